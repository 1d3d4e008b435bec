/*
 * A Lottie view that sizes itself from the loaded composition's bounds and the width the parent
 * offers. In full-width mode it takes the whole offered width, derives the height from the
 * composition's aspect ratio and scales the animation to fit. Otherwise it sizes from a fixed
 * reference width of 2250 multiplied by windowScale, and it leaves the animation scale unchanged.
 * Without a composition or bounds it measures as a plain LottieAnimationView.
 */
package com.velsatec.weathers.meffect;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;

public class MotionLottieView extends LottieAnimationView {
    protected boolean fullWidth = true;
    protected float windowScale = 1.0F;
    private float lastScale = -1.0F;

    public MotionLottieView(Context context) {
        super(context);
    }

    public MotionLottieView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MotionLottieView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setFullWidth(boolean full) {
        fullWidth = full;
    }

    public void setWindowScale(float scale) {
        windowScale = scale;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final LottieComposition mComposition = getComposition();
        if (mComposition == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        final Rect bounds = mComposition.getBounds();
        if (bounds == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        final int width = bounds.width();
        final int height = bounds.height();
        // Falls back only when both dimensions are non-positive.
        if (width <= 0 && height <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        final int size = MeasureSpec.getSize(widthMeasureSpec);
        if (fullWidth) {
            // Example: bounds 750x1334 and offered width 1080 give 1334*1080/750 = 1920 after
            // integer division, and a scale of 1080/750 = 1.44.
            final int fittedHeight = height * size / width;
            setMeasuredDimension(size, fittedHeight);
            final float fitScale = size * 1.0f / width;
            Log.d("MotionLottieView", "setMeasuredDimension:" + size + ", " + fittedHeight + "::" + fitScale);
            applyScale(fitScale);
        } else {
            // size*width is an int product divided as float; e.g. 1080*750/2250 = 360, then with
            // windowScale 1.0 the height is 360*1334/750 = 640.
            final int baseWidth = (int) (size * width / 2250.0f);
            final int scaledWidth = (int) (baseWidth * windowScale);
            final int scaledHeight = scaledWidth * height / width;
            setMeasuredDimension(scaledWidth, scaledHeight);
            Log.d("MotionLottieView", "setMeasuredDimension:" + size + ", mScale:" + windowScale + ", width:" + width + "," + height + ",::::" + scaledWidth + ", " + scaledHeight + "::" + (scaledWidth * 1.0f / width));
            Log.d("MotionLottieView", "setMeasuredDimension2:" + getWidth() + ", height:" + getHeight());
        }
    }

    /**
     * Skips setScale when the scale is unchanged; lastScale starts at -1, so the first call always
     * applies.
     */
    void applyScale(final float lastScale) {
        if (this.lastScale == lastScale) {
            return ;
        }
        this.lastScale = lastScale;
        setScale(lastScale);

    }
}
