/*
 * Draws a skip button: a background image with a "SKIP n" countdown label, driven by a
 * SkipCountdownTimer. setStartTime builds the timer, attaching to a window starts it, and
 * detaching cancels it. Ticks, the finish and clicks are forwarded to an optional
 * CountDownListener.
 */
package com.zero.ta.common.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.zero.ta.common.R;

public class CountTimeView extends View implements View.OnClickListener{

    private long countDownMillis = 6;

    private SkipCountdownTimer countDownTimer;
    /**
     * Shown until the first tick replaces it.
     */
    private String countText = "5s";

    private Paint textPaint;
    private Paint bgPaint;
    private Bitmap bgBitmap;
    private Rect rect = new Rect();
    private int textSize;

    public CountTimeView(Context context) {
        this(context, null);
    }

    public CountTimeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountTimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnClickListener(this);
        // Read before initPaints, which uses it for the text paint size.
        textSize =
                context.getResources().getDimensionPixelSize(R.dimen.ad_skip_text_size);
        initPaints();
    }

    private void initPaints() {
        bgPaint = new Paint();

        bgPaint.setAntiAlias(true);
        bgPaint.setDither(true);
        bgPaint.setStyle(Paint.Style.FILL);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(textSize);
        textPaint.setStrokeWidth(8f);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setStartTime(int time) {
        // Adds 400 ms to the whole seconds. With time 5 the timer runs 5400 ms, and any remaining
        // value from 5400 down to 5000 still shows SKIP 5 because onTick divides by 1000 with
        // integer truncation.
        countDownMillis = time * 1000 + 400L;
        createTimer();
    }

    private CountDownListener countDownListener;
    public void setCountDownTimerListener(CountDownListener listener) {
        countDownListener = listener;
    }

    private void createTimer() {
        // Each tick rewrites the label and redraws; the finish is passed on only if a listener is
        // set.
        countDownTimer = new SkipCountdownTimer(countDownMillis, 1000) {
            @Override
            public void onTick(long l) {
                countText = "SKIP " + l / 1000;
                invalidate();
            }

            @Override
            public void onFinish() {
                if (countDownListener != null) {
                    countDownListener.onFinish();
                }
            }
        };
    }

    public void cancel() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!TextUtils.isEmpty(countText)) {
            // The background is built on the first draw and reused by later draws.
            if(bgBitmap == null) {
                bgBitmap = getBg();
            }
            // Source and destination are the same rect, so the bitmap is drawn at its own pixel
            // size from the top-left and is not stretched to the view.
            Rect destRect = new Rect(0,0,bgBitmap.getWidth(), bgBitmap.getHeight());
            canvas.drawBitmap(bgBitmap, destRect, destRect, bgPaint);

            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            // Centres the text vertically as (top + bottom - fm.bottom - fm.top) / 2. For a 60 px
            // tall view with fm.top -30 and fm.bottom 8 this gives (60 - 8 + 30) / 2 = 41. rect
            // stays empty until onSizeChanged sets it.
            int baseY = (int)(rect.bottom + rect.top - fontMetrics.bottom - fontMetrics.top) / 2;


            canvas.drawText(countText ,rect.centerX(), baseY, textPaint);
        }

    }

    private Bitmap getBg() {
        Drawable d = getResources().getDrawable(R.drawable.ad_skip_button);
        // A BitmapDrawable supplies its bitmap directly; any other drawable is rasterized into a
        // new ARGB_8888 bitmap at its intrinsic size.
        if(d instanceof BitmapDrawable) {
            bgBitmap = ((BitmapDrawable) d).getBitmap();
        } else {
            bgBitmap = Bitmap.createBitmap(d.getIntrinsicWidth(), d.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bgBitmap);
            d.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            d.draw(canvas);
        }
        return bgBitmap;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        rect.set(0,0, getWidth(), getHeight());
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public void onClick(View v) {
        if(countDownListener != null) {
            countDownListener.onClick();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // setStartTime must run before the view is attached, because the timer is started here
        // without a null check. The listener gets onStart after the timer starts.
        countDownTimer.startTimer();
        if (countDownListener != null) {
            countDownListener.onStart();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling on detach keeps the timer from running after the view is removed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    public interface CountDownListener {
        void onFinish();
        void onStart();
        void onClick();
    }
}
