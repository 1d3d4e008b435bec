/*
 * Consumes every touch on the mask and calls performClick() on ACTION_UP (1) or ACTION_CANCEL (3),
 * so a gesture that ends either way counts as a click.
 */
package app.ui.listener2;

import android.view.MotionEvent;
import android.view.View;

import com.transsion.weather.app.ui.view.MaskView;

public final class MaskTouchListener implements View.OnTouchListener {
    public final /* synthetic */ MaskView maskView;

    public /* synthetic */ MaskTouchListener(MaskView maskView) {
        this.maskView = maskView;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        int i10 = MaskView.DEFAULT_FLAG;
        if (event.getAction() == 3 || event.getAction() == 1) {
            this.maskView.performClick();
        }
        return true;
    }
}
