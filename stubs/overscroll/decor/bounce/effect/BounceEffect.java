// Stand-in for the OS over-scroll library's bounce effect (not served): the list keeps the platform's
// over-scroll and never leaves the idle state; it has the members the app reads while a row is dragged.
package overscroll.decor.bounce.effect;

import android.view.View;

import overscroll.damping.decor.base.DampingScrollAccessor;

public class BounceEffect extends DampingScrollAccessor {
    public interface Target {
        View view();
    }

    /** The idle state. */
    public final Object expected = new Object();
    public Object state = expected;
    public final Target target;

    public BounceEffect(View view) {
        target = () -> view;
    }

    public void release() {
        state = expected;
    }
}
