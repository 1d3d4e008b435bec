/*
 * Receives damping distances from the list's overscroll accessor, which createListView wires up,
 * and moves o to match. It acts only when o is set and n is true, and it adjusts rect p by the
 * sign of the distance before laying o out at p.
 */
package dialog;

import android.graphics.Rect;
import android.view.View;

import com.transsion.widgetslib.view.damping.OSScrollbarLayout;

import scroll.DampingListener;

public final class ScrollbarDampingListener implements DampingListener {
    public final OSScrollbarLayout scrollbarLayout;

    public ScrollbarDampingListener(OSScrollbarLayout layout) {
        scrollbarLayout = layout;
    }

    @Override
    public void onDamping(float distance) {
        if (scrollbarLayout.o != null && scrollbarLayout.n) {
            scrollbarLayout.a(scrollbarLayout.q);
            float _dDistance = distance;

            if (scrollbarLayout.o.getAlpha() != 1.0F) {
                scrollbarLayout.o.setAlpha(1.0F);
            }

            _dDistance = Math.abs(_dDistance);
            if (distance > 0.0F) {
                scrollbarLayout.h(_dDistance);
            } else if (distance < 0.0F) {
                // Example with l 10, d 40, m 100 and distance -70: top becomes 80, and 80 + 40
                // passes 100, so top is pulled back by 20 to 60, keeping top + d at m.
                scrollbarLayout.p.top = (int) _dDistance + scrollbarLayout.l;
                if (scrollbarLayout.p.top + scrollbarLayout.d >= scrollbarLayout.m) {
                    Rect scrollRect = scrollbarLayout.p;
                    scrollRect.top = scrollRect.top + (scrollbarLayout.m - (scrollbarLayout.p.top + scrollbarLayout.d));
                }
            } else {
                // A zero distance restores top to l and bottom to m, then calls e.
                scrollbarLayout.p.top = scrollbarLayout.l;
                scrollbarLayout.p.bottom = scrollbarLayout.m;
                scrollbarLayout.e();
            }

            View scrollbarView = scrollbarLayout.o;
            Rect scrollRect = scrollbarLayout.p;
            scrollbarView.layout(scrollRect.left, scrollRect.top, scrollRect.right, scrollRect.bottom);
        }

    }
}
