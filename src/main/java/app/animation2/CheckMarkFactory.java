/*
 * Draws an animated multi-choice box: each change of the checked state starts a short
 * ValueAnimator whose three named values (pvh_border, pvh_tick, pvh_path_start) a
 * PathAnimatorListener turns into roundRectPath and linePath. draw only strokes those two paths
 * around the bounds' centre, so they must be filled before the first draw, which the constructor
 * does through apply. Every path is built around the origin and only translated at draw time.
 */
package app.animation2;

import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * Multi choice mark: a rounded box (centred on the origin) that shrinks away while a tick is drawn
 * along the check path when the row is checked, and back when it is unchecked. PathAnimatorListener
 * moves the fields on each frame.
 */
public final class CheckMarkFactory extends Drawable {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final int size;
    public float animatedFraction;
    public int left;
    public int top;
    public int right;
    public int radius;
    public float tickPosition;
    public float pathPosition;
    public final PathMeasure tickPath;
    public final PathMeasure checkPath;
    public final float[] tickPos = new float[2];
    public final float[] tickTan = new float[2];
    public final float[] pos = new float[2];
    public final float[] tan = new float[2];
    public final Path linePath = new Path();
    public final Path roundRectPath = new Path();
    public final float cornerX;
    public final float cornerY;
    public final int half;
    public final int boxRadius;
    public boolean checked;
    public ValueAnimator animator;

    public CheckMarkFactory(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        // At density 2: size 48 px, half 18 px (half the box side), boxRadius 4 px.
        size = (int) (24 * density);
        half = (int) (9 * density);
        boxRadius = (int) (2 * density);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * density);
        paint.setColor(context.getColor(com.velsatec.weathers.R.color.os_platform_basic_color_xos));
        // The tick's bend; with half 18 it sits at (-3.6, 8.1).
        cornerX = -half * 0.2f;
        cornerY = half * 0.45f;
        Path check = new Path();
        // With half 18 the check runs from (-11.7, 0) to (-3.6, 8.1) and on to (12.6, -9), centred
        // on the origin like the box.
        check.moveTo(-half * 0.65f, 0);
        check.lineTo(cornerX, cornerY);
        check.lineTo(half * 0.7f, -half * 0.5f);
        // Both measures are built on the same check path, so their lengths agree.
        checkPath = new PathMeasure(check, false);
        tickPath = new PathMeasure(check, false);
        // Sets the unchecked look before any state arrives: border 0 (the full box) and a tick
        // distance of 0.
        apply(0f, 0f, 0f);
    }

    public static CheckMarkFactory create(Context context) {
        return new CheckMarkFactory(context);
    }

    /** Runs the listener once with the given values, so the paths match them. */
    private void apply(float border, float tick, float start) {
        // Each holder starts and ends at the same value, so the frame yields exactly these values
        // at any fraction.
        ValueAnimator frame = ValueAnimator.ofPropertyValuesHolder(
                PropertyValuesHolder.ofFloat("pvh_border", border, border),
                PropertyValuesHolder.ofFloat("pvh_tick", tick, tick),
                PropertyValuesHolder.ofFloat("pvh_path_start", start, start));
        frame.setCurrentFraction(0f);
        // The listener reads the frame and updates the fields at once, without running an
        // animation.
        listener().onAnimationUpdate(frame);
    }

    private PathAnimatorListener listener() {
        // The border goes from the full box (value 0) to nothing (value 1).
        return new PathAnimatorListener(this, -half, half, -half, half, half, -half, boxRadius, -boxRadius);
    }

    @Override
    public boolean isStateful() {
        return true;
    }

    @Override
    protected boolean onStateChange(int[] state) {
        boolean now = false;
        for (int s : state) {
            now |= s == android.R.attr.state_checked;
        }
        if (now == checked) {
            return false;
        }
        checked = now;
        // The tick animates over the full length: 0 to length when checking and length to 0 when
        // unchecking, while the border goes 0 to 1 or 1 to 0.
        float length = checkPath.getLength();
        // Only one animator writes the fields at a time; a new one starts from the far end, not
        // from where the cancelled one stopped.
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofPropertyValuesHolder(
                PropertyValuesHolder.ofFloat("pvh_border", now ? 0f : 1f, now ? 1f : 0f),
                PropertyValuesHolder.ofFloat("pvh_tick", now ? 0f : length, now ? length : 0f),
                PropertyValuesHolder.ofFloat("pvh_path_start", 0f, 0f));
        // Each change animates for 200 ms.
        animator.setDuration(200);
        animator.addUpdateListener(listener());
        animator.start();
        return true;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        // Paths are centred on the origin, so the canvas is moved to the exact centre of the
        // bounds.
        canvas.translate(getBounds().exactCenterX(), getBounds().exactCenterY());
        // The box is stroked first and the tick over it, with the same paint.
        canvas.drawPath(roundRectPath, paint);
        canvas.drawPath(linePath, paint);
        canvas.restore();
    }

    @Override
    public int getIntrinsicWidth() {
        return size;
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
