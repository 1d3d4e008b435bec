/*
 * Drives an animated check-mark drawable from a ValueAnimator by writing each frame's values
 * straight into the drawable's fields. Each update stores the animated fraction and reads three
 * named animated values. It moves the border bounds and corner radius from their start values by
 * the given deltas, then samples the tick and check paths at their current positions. From those
 * samples it rebuilds the connecting line and the rounded border path, then invalidates the
 * drawable so it redraws.
 */
package app.animation2;

import android.animation.ValueAnimator;
import android.graphics.Path;

public final class PathAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    public final CheckMarkFactory drawable;

    /**
     * Each start/delta pair yields start + delta * border value; for example, startLeft -20 with
     * deltaLeft 10 at a border value of 0.5 gives left -15.
     */
    public final int startLeft;
    public final int deltaLeft;
    public final int startTop;
    public final int deltaTop;
    public final int startRight;
    public final int deltaRight;
    public final float startRadius;
    public final float deltaRadius;

    public PathAnimatorListener(
            CheckMarkFactory drawable,
            int startLeft,
            int deltaLeft,
            int startTop,
            int deltaTop,
            int startRight,
            int deltaRight,
            float startRadius,
            float deltaRadius
    ) {
        this.drawable = drawable;

        this.startLeft = startLeft;
        this.deltaLeft = deltaLeft;
        this.startTop = startTop;
        this.deltaTop = deltaTop;
        this.startRight = startRight;
        this.deltaRight = deltaRight;
        this.startRadius = startRadius;
        this.deltaRadius = deltaRadius;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        drawable.animatedFraction = animation.getAnimatedFraction();
        Object border = animation.getAnimatedValue("pvh_border");
        Object tick = animation.getAnimatedValue("pvh_tick");
        Object path = animation.getAnimatedValue("pvh_path_start");
        // getAnimatedValue returns null for a property name the animator lacks, which fails this
        // check, so the bounds keep their previous values.
        if (border instanceof Float) {
            float currentValue = (float) border;
            drawable.left = (int) (startLeft + deltaLeft * currentValue);
            drawable.top = (int) (startTop + deltaTop * currentValue);
            drawable.right = (int) (startRight + deltaRight * currentValue);
            // The float result is truncated to int before it is stored, so 3.9 becomes 3.
            drawable.radius = (int) (startRadius + deltaRadius * currentValue);
        }
        if (tick instanceof Float) {
            drawable.tickPosition = (float) tick;
        }
        if (path instanceof Float) {
            drawable.pathPosition = (float) path;
        }
        // Both calls fill the drawable's shared position and tangent arrays, and the line logic
        // below compares those results.
        drawable.tickPath.getPosTan(drawable.tickPosition, drawable.tickPos, drawable.tickTan);
        drawable.checkPath.getPosTan(drawable.pathPosition, drawable.pos, drawable.tan);
        drawable.linePath.reset();
        // Only draw the line segment when start and tick points differ on both axes
        if (Math.abs(drawable.pos[0] - drawable.tickPos[0]) > 1e-7f && Math.abs(drawable.pos[1] - drawable.tickPos[1]) > 1e-7f) {
            drawable.linePath.moveTo(drawable.pos[0], drawable.pos[1]);
            // The corner point is added only when the two tangents differ by at least 1e-7 on some
            // axis; otherwise the line runs straight from pos to tickPos.
            if (!(Math.abs(drawable.tan[0] - drawable.tickTan[0]) < 1e-7f && Math.abs(drawable.tan[1] - drawable.tickTan[1]) < 1e-7f)) {
                drawable.linePath.lineTo(drawable.cornerX, drawable.cornerY);
            }
            drawable.linePath.lineTo(drawable.tickPos[0], drawable.tickPos[1]);
        }
        drawable.roundRectPath.reset();
        // Border is symmetric around the origin
        if (drawable.left < -drawable.left && drawable.top < -drawable.top) {
            drawable.roundRectPath.addRoundRect(
                    drawable.left,
                    drawable.top,
                    -drawable.left,
                    -drawable.top,
                    drawable.radius,
                    drawable.radius,
                    Path.Direction.CCW
            );
        }
        // The drawable is invalidated on every frame, including frames that skip the line or the
        // border.
        drawable.invalidateSelf();
    }
}
