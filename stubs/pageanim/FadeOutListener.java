// Stand-in for the OS UI library's page fade-out listener (pageanim, not served), written from its one
// caller, OSViewPager: when the old page has faded out it is off screen, so the given view gets its full
// alpha back for the next time it is shown (OSViewPager fades a page in only from full alpha).
package pageanim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class FadeOutListener extends AnimatorListenerAdapter {
    public final View outView;
    public final View inView;
    public final View target;

    public FadeOutListener(View outView, View inView, View target) {
        this.outView = outView;
        this.inView = inView;
        this.target = target;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        target.setAlpha(1f);
    }
}
