/*
 * Routes a click to one of two static SettingActivity handlers, chosen by the id given at
 * construction: 0 goes to onNotificationClick, any other value to onServiceLinkClick.
 */
package app.ui.setting;

import android.view.View;

import com.transsion.weather.app.ui.setting.SettingActivity;

public final class SettingOptionClickListener implements View.OnClickListener {
    public final int id;
    public final SettingActivity activity;

    public SettingOptionClickListener(SettingActivity settingActivity, int i) {
        this.id = i;
        this.activity = settingActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                SettingActivity.onNotificationClick(this.activity, view);
                return;
            // There is no range check, so every id other than 0, negative ones included, lands
            // here.
            default:
                SettingActivity.onServiceLinkClick(this.activity, view);
                return;
        }
    }
}
