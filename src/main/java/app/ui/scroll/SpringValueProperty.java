/*
 * Lets the SpringAnimation in SplineScroller read and write the scroller's integer current
 * position. getValue hands the present position to the spring as its start, and setValue truncates
 * each frame's float value.
 */
package app.ui.scroll;

import android.util.Log;

import androidx.dynamicanimation.animation.FloatPropertyCompat;

import java.util.Objects;

public final class SpringValueProperty extends FloatPropertyCompat<SplineOverScroller.SplineScroller> {
    public SpringValueProperty() {
        super("splineOverScrollerSpring");
    }

    @Override
    public final float getValue(SplineOverScroller.SplineScroller splineScroller) {
        return splineScroller.current;
    }

    @Override
    public final void setValue(SplineOverScroller.SplineScroller splineScroller, float f) {
        Objects.requireNonNull(splineScroller);
        splineScroller.current = (int) f;
        // Logs every spring frame under the OverScroller tag.
        Log.d("OverScroller", "setValue: 卡顿过滤 SPRING_PROPERTY value = " + f);
    }
}
