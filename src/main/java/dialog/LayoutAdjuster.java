/*
 * Rearranges a RelativeLayout dialog body for a DialogController. When the given container is
 * shorter than the controller's list container, or the custom-view container is shorter than its
 * measured height, the custom view is pinned to the bottom and the container is stretched between
 * the title and the custom view.
 */
package dialog;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.transsion.widgetslib.R;

public final class LayoutAdjuster implements Runnable {
    public final DialogController owner;
    public final ViewGroup container;

    public LayoutAdjuster(DialogController owner, ViewGroup container) {
        this.owner = owner;
        this.container = container;
    }

    // Pins the custom view to the bottom and places the container between title and custom view,
    // unless everything already fits.
    @Override
    public final void run() {
        // Example: with container 400, list 300 and measured 250, a custom view of 250 returns
        // early, while a custom view of 200 falls through to the adjustment.
        if (container.getHeight() >= owner.listContainer.getHeight()) {
            int measuredHeight = owner.measuredViewHeight;
            // A non-positive measured height means there is nothing to compare against, so no
            // change is made.
            if (measuredHeight <= 0) {
                return;
            }
            int cth = owner.customViewContainer.getHeight();

            if (cth >= owner.measuredViewHeight) {
                return;
            }
        }

        int alignbottom = RelativeLayout.ALIGN_PARENT_BOTTOM;
        int titleId = R.id.os_module_dialog_damping_layout_title;
        int belowrule = RelativeLayout.BELOW;
        int aboveRule = RelativeLayout.ABOVE;
        int customViewId = R.id.os_module_dialog_custom_view;

        RelativeLayout.LayoutParams layout1 = (RelativeLayout.LayoutParams)owner.customViewContainer.getLayoutParams();
        // Dropping BELOW and adding ALIGN_PARENT_BOTTOM moves the custom view from under the title
        // to the bottom edge.
        layout1.removeRule(belowrule);
        layout1.addRule(alignbottom);
        owner.customViewContainer.setLayoutParams(layout1);
        RelativeLayout.LayoutParams layout2 = (RelativeLayout.LayoutParams)container.getLayoutParams();
        layout1.removeRule(RelativeLayout.BELOW);
        // The container is bound below the title and above the custom view, so it takes the space
        // between them.
        layout2.addRule(belowrule, titleId);
        layout2.addRule(aboveRule, customViewId);
        container.setLayoutParams(layout2);
    }
}
