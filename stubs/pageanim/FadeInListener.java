// Stand-in for the OS UI library's page fade-in listener (pageanim, not served), written from its one
// caller, OSViewPager: the new page ends fully shown, also when its fade is cancelled.
package pageanim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class FadeInListener extends AnimatorListenerAdapter {
    public final View view;

    public FadeInListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        view.setAlpha(1f);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.setAlpha(1f);
    }
}
