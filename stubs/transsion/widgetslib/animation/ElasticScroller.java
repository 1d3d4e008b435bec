// Stand-in for the OS UI library's list stretch scroller (transsion.widgetslib.animation, not served),
// written from its one caller, ElasticityListView: springBack eases the view's vertical scale back to 1,
// bounce stretches it to the given scale and eases it back; computeScale applies the current frame.
package transsion.widgetslib.animation;

import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

public final class ElasticScroller {
    private static final float DURATION = 150f;

    private final Interpolator interpolator = new DecelerateInterpolator();
    private View target;
    private float from;
    private float to;
    private boolean thenBack;
    private long startTime;
    private boolean finished = true;

    public ElasticScroller(Context context) {
    }

    public boolean isFinished() {
        return finished;
    }

    public void finish() {
        finished = true;
    }

    public void springBack(View view, float scale, float pivotY) {
        start(view, scale, 1.0f, pivotY, false);
    }

    public void bounce(View view, float scale, float pivotY) {
        start(view, view.getScaleY(), scale, pivotY, true);
    }

    /** Applies the scale of this frame; false once the scale is back at rest. */
    public boolean computeScale() {
        if (finished) {
            return false;
        }
        float progress = Math.min((AnimationUtils.currentAnimationTimeMillis() - startTime) / DURATION, 1.0f);
        target.setScaleY(from + (to - from) * interpolator.getInterpolation(progress));
        if (progress < 1.0f) {
            return true;
        }
        if (thenBack) {
            start(target, to, 1.0f, target.getPivotY(), false);
            return true;
        }
        finished = true;
        return false;
    }

    private void start(View view, float fromScale, float toScale, float pivotY, boolean back) {
        target = view;
        from = fromScale;
        to = toScale;
        thenBack = back;
        view.setPivotY(pivotY);
        startTime = AnimationUtils.currentAnimationTimeMillis();
        finished = false;
    }
}
