// Stand-in for the OS UI library's overflow-menu dot animator (not served), written from its one caller,
// ToolBarOverflowMenu: it keeps the centre, direction and dots it is given; selecting the menu redraws
// it without the library's dot animation, so state stays 0 (idle) and update() only redraws.
package transsion.widgetslib.widget.elasticitylistView;

import android.view.View;

import java.util.List;

import transsion.widgetslib.animation.OverflowDot;

public final class OverflowMenuAnimator {
    public final View view;
    public int state;
    private int layoutDirection;
    private int centerX;
    private int centerY;
    private List<OverflowDot> dots;

    public OverflowMenuAnimator(View view) {
        this.view = view;
    }

    public void setLayoutDirection(int layoutDirection) {
        this.layoutDirection = layoutDirection;
    }

    public void setCenter(int x, int y) {
        centerX = x;
        centerY = y;
    }

    public void setDots(List<OverflowDot> dots) {
        this.dots = dots;
    }

    public void animateSelected(boolean selected, int layoutDirection) {
        this.layoutDirection = layoutDirection;
        view.invalidate();
    }

    public void update() {
        view.invalidate();
    }
}
