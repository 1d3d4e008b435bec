/*
 * Treats its owner as the temperature unit dialog. It passes the click to that dialog's Fahrenheit
 * button when there is one, then always dismisses the dialog.
 */
package task;

import android.view.View;

import com.transsion.weather.app.ui.setting.SettingTemperatureUnitDialog;

/**
 * Kind 3: the Fahrenheit row of the temperature unit dialog; clicks the Fahrenheit button when one
 * exists, then dismisses the dialog.
 */
public final class HomeActionListener implements View.OnClickListener {
    public final Object owner;
    public final int kind;

    public HomeActionListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // The cast throws ClassCastException if owner is of any other type.
        SettingTemperatureUnitDialog dialog = (SettingTemperatureUnitDialog) owner;
        View fahrenheitButton = dialog.getFahrenheitButton();
        if (fahrenheitButton != null) {
            fahrenheitButton.performClick();
        }
        // Dismissal comes after the passed-on click, so the button's handler runs while the dialog
        // is still showing.
        dialog.dismiss();
    }
}
