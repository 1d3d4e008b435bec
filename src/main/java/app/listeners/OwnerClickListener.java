/*
 * A click listener that casts its owner according to the kind. Kind 0 treats the owner as the city
 * manager screen and passes on the select-all click. Any other kind treats it as the temperature
 * unit dialog.
 */
package app.listeners;

import android.view.View;

import com.transsion.weather.app.ui.city.CityMgrActivity;
import com.transsion.weather.app.ui.setting.SettingTemperatureUnitDialog;

import kotlin.jvm.internal.Intrinsics;

public final class OwnerClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;

    @Override
    public final void onClick(View view) {
        Object fld;
        switch (kind) {
            case 0: CityMgrActivity.selectAllClick((CityMgrActivity) owner, view); break;
            default:
                fld = owner;
                // An owner of the wrong type for its kind fails here with ClassCastException.
                SettingTemperatureUnitDialog dialog = (SettingTemperatureUnitDialog) fld;
                int defaultUnit = SettingTemperatureUnitDialog.DEFAULT_UNIT;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                View celsiusButton = dialog.getCelsiusButton();
                // If the dialog has a Celsius button, clicking it applies that unit before
                // closing. The dialog is dismissed either way.
                if (celsiusButton != null) {
                    celsiusButton.performClick();
                }
                dialog.dismiss();
        }
    }

    public OwnerClickListener(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }
}
