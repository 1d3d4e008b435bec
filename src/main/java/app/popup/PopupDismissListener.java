/*
 * When the popup it is registered on is dismissed, it restores the window's opacity to full by
 * calling the view's setWindowAlpha with the activity captured at construction.
 */
package app.popup;

import android.app.Activity;
import android.widget.PopupWindow;

import com.transsion.weather.app.ui.home.fragment.home.SettingImageView;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {

    public final SettingImageView view;
    public final Activity activity;

    public PopupDismissListener(SettingImageView view, Activity activity) {
        this.view = view;
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        final SettingImageView that = this.view;
        final Activity it = this.activity;
        final int i = SettingImageView.DEFAULT_STATE;
        // Restore full window opacity once the popup closes
        that.setWindowAlpha(it, 1.0f);
    }
}
