/*
 * Reacts to a selection change in the temperature unit dialog by reading whether its Celsius
 * button is checked, and applies the unit only when that differs from the current TemperatureUnits
 * value. The new unit is set in TemperatureUnits, logged as an analytics event and written to the
 * preferences held by TemperatureUnitStartup. It is then pushed to each tracked activity that
 * implements TemperatureUnitListener and to every fragment of each FragmentActivity, then
 * published through AppSettings before city observers are refreshed. The checked id argument is
 * not read.
 */
package app.ui.setting;

import android.app.Activity;
import android.content.SharedPreferences;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.transsion.weather.app.AppSettings;
import com.transsion.weather.app.config.initial.TemperatureUnitStartup;
import com.transsion.weather.app.ui.setting.SettingTemperatureUnitDialog;

import app.weather.analytics.WeatherAthenaUtils;
import app.city.CityObserverRegistry;
import app.lifecycle.ActivityLifecycleTracker;
import weather.temperature.TemperatureUnits;
import app.weather.units.TemperatureUnitListener;

import kotlin.Pair;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Objects;

public final class TemperatureUnitCheckedListener implements RadioGroup.OnCheckedChangeListener {
    public final SettingTemperatureUnitDialog dialog;

    public TemperatureUnitCheckedListener(SettingTemperatureUnitDialog settingTemperatureUnitDialog) {
        this.dialog = settingTemperatureUnitDialog;
    }

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        SettingTemperatureUnitDialog settingTemperatureUnitDialog = this.dialog;
        int i2 = SettingTemperatureUnitDialog.DEFAULT_UNIT;
        Intrinsics.checkNotNullParameter(settingTemperatureUnitDialog, "this$0");
        CompoundButton celsiusButton = settingTemperatureUnitDialog.getCelsiusButton();
        // A missing Celsius button counts as unchecked, so z is false and the non-Celsius unit is
        // chosen.
        boolean z = celsiusButton != null && celsiusButton.isChecked();
        // Reselecting the current unit skips logging, writing and notifying entirely.
        if (TemperatureUnits.INSTANCE.getCelsius() != z) {
            TemperatureUnits.INSTANCE.setCelsius(z);
            // The analytics type is "0" for Celsius and "1" otherwise.
            String str = z ? "0" : "1";
            // Report the unit switch to Athena analytics.
            WeatherAthenaUtils.logEvent("wth_setting_temp_switch", new Pair<>("wth_type", str));
            // Persist the selected unit.
            TemperatureUnitStartup.Companion companion = TemperatureUnitStartup.Companion;
            boolean celsius = TemperatureUnits.INSTANCE.getCelsius();
            Objects.requireNonNull(companion);
            SharedPreferences preferences = TemperatureUnitStartup.spTemperatureUnit;
            // spTemperatureUnit must be initialized before this listener fires, or an
            // uninitialized-property exception is thrown.
            if (preferences == null) {
                Intrinsics.throwUninitializedPropertyAccessException("spTemperatureUnit");
                throw null;
            }
            // apply() writes asynchronously, so the notifications below can run before the value
            // reaches disk.
            preferences.edit().putBoolean("sp_temperature_unit_celsius", celsius).apply();
            for (Activity activity : ActivityLifecycleTracker.Companion.getActivities()) {
                boolean z2 = activity instanceof TemperatureUnitListener;
                if (z2) {
                    ((TemperatureUnitListener) activity).onTemperatureUnitChanged(celsius);
                }
                // Not an else branch: an activity that is both a listener and a FragmentActivity
                // gets the direct call and the per-fragment notifications.
                if (activity instanceof FragmentActivity) {
                    List<Fragment> fragments = ((FragmentActivity) activity).getSupportFragmentManager().getFragments();
                    Intrinsics.checkNotNullExpressionValue(fragments, "it.supportFragmentManager.fragments");
                    for (Fragment fragment : fragments) {
                        TemperatureUnitStartup.Companion startupCompanion = TemperatureUnitStartup.Companion;
                        Intrinsics.checkNotNullExpressionValue(fragment, "it");
                        startupCompanion.notifyTemperatureUnitChanged(fragment, celsius);
                    }
                }
            }
            // Published after the direct notifications, so observers of unitChanged read the
            // already-updated TemperatureUnits value.
            AppSettings.INSTANCE.getUnitChanged().setValue(celsius);
            CityObserverRegistry.INSTANCE.refreshObservers();
        }
    }
}
