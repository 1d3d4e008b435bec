/*
 * Closes the temperature unit dialog on click by casting owner to SettingTemperatureUnitDialog and
 * calling dismiss, so owner must be that dialog or onClick throws ClassCastException.
 */
package click;

import android.view.View;

import com.transsion.weather.app.ui.setting.SettingTemperatureUnitDialog;

/**
 * Kind 4: the cancel button of the temperature unit dialog; dismisses it unchanged.
 */
public final class CancelClickListener implements View.OnClickListener {
    public final Object owner;
    public final int kind;

    public CancelClickListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        ((SettingTemperatureUnitDialog) owner).dismiss();
    }
}
