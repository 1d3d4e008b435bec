/*
 * Dispatches a click to a SettingActivity handler picked by the constructor id: 0 calls
 * onBackClick, any other id calls onEmptyClick, each receiving the activity and the clicked view.
 */
package app.ui.setting;

import android.view.View;

import com.transsion.weather.app.ui.setting.SettingActivity;

public final class SettingToggleClickListener implements View.OnClickListener {
    public final int id;
    public final SettingActivity activity;

    public SettingToggleClickListener(SettingActivity settingActivity, int i) {
        this.id = i;
        this.activity = settingActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                SettingActivity.onBackClick(this.activity, view);
                return;
            // Every id other than 0 takes this branch.
            default:
                SettingActivity.onEmptyClick(this.activity, view);
                return;
        }
    }
}
