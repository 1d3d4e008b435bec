// Stand-in for the OS over-scroll library's base over-scroll handle (not served): holds the listener
// told of the over-scroll distance.
package overscroll.damping.decor.base;

import scroll.DampingListener;
import scroll.ScrollAccessor;

public class DampingScrollAccessor implements ScrollAccessor {
    public DampingListener dampingListener;
}
