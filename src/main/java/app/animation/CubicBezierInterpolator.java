/*
 * Maps animation progress through a cubic Bezier curve from (0,0) to (1,1) whose control points
 * default to (0.33,0) and (0.66,1). getInterpolation scans 4096 evenly spaced curve parameters for
 * the first whose x reaches the input, then returns the curve's y at that parameter. lastIndex
 * keeps the last matching sample so rising inputs resume the scan there. The scan restarts from
 * zero when the input falls below the cached x or when the output reaches 1.
 */
package app.animation;

import android.graphics.PointF;
import android.view.animation.Interpolator;

public final class CubicBezierInterpolator implements Interpolator {
    public final PointF controlPoint1;
    public final PointF controlPoint2;
    public int lastIndex;

    // Cubic Bezier with start point 0 and end point 1
    public static double bezier(double t, double p1, double p2) {
        double u = 1.0d - t;
        double tt = t * t;
        double uu = u * u;
        // The start point 0 contributes nothing and the end point 1 takes the t cubed weight, so
        // only the two control values shape the middle of the curve.
        return tt * t * 1.0d + (u * 3.0d * tt * p2 + (uu * 3.0d * t * p1 + uu * u * 0.0d));
    }

    public CubicBezierInterpolator() {
        PointF point1 = new PointF();
        this.controlPoint1 = point1;
        PointF point2 = new PointF();
        this.controlPoint2 = point2;
        this.lastIndex = 0;
        point1.x = 0.33f;
        point1.y = 0.0f;
        point2.x = 0.66f;
        point2.y = 1.0f;
    }

    @Override // android.animation.TimeInterpolator
    public final float getInterpolation(float f) {
        float t = f;
        // A smaller input than last time, as when an animation is reversed or restarted, would
        // never be found by scanning forward, so the cache is reset.
        if (bezier((this.lastIndex * 1.0f) / 4096.0f, this.controlPoint1.x, this.controlPoint2.x) > f) {
            this.lastIndex = 0;
        }
        // Search the curve parameter whose x reaches the input, resuming from the last match
        for (int index = this.lastIndex; index < 4096; index++) {
            t = (index * 1.0f) / 4096.0f;
            if (bezier(t, this.controlPoint1.x, this.controlPoint2.x) >= f) {
                this.lastIndex = index;
                break;
            }
        }
        // If no sample reaches the input, for example f = 1.0, t keeps the last sample 4095/4096
        // and the result is then snapped to 1 below.
        double value = bezier(t, this.controlPoint1.y, this.controlPoint2.y);
        if (value > 0.999d) {
            value = 1.0d;
            this.lastIndex = 0;
        }
        return (float) value;
    }
}
