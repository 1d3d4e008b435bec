// Stand-in for the OS UI library's list-stretch animation state (animation.ScaleAnimator, not served):
// the fields ElasticityListView reads and writes; the list view itself steps the animation in onDraw.
// state: 0 idle, 1 easing back to fromScale -> toScale, 2 stretching before easing back.
package animation;

import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

public final class ScaleAnimator {
    public View target;
    public float fromScale = 1.0f;
    public float toScale = 1.0f;
    public float pivotY;
    public int state;
    public long startTime;
    public float duration;
    public final Interpolator interpolator = new DecelerateInterpolator();
}
