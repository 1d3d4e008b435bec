/*
 * Runnable that clears a pressed state on the settings screen binding, chosen by the id given at
 * construction. Id 0 hands the binding to SettingActivity.clearSecondPressed; any other value
 * un-presses the check-version item directly.
 */
package app.ui.setting;

import com.transsion.weather.app.ui.setting.SettingActivity;
import com.transsion.weather.app.ui.setting.SettingCheckVersionAction;
import com.transsion.weather.databinding.ActivitySettingBinding;

import kotlin.jvm.internal.Intrinsics;

public final class SettingResetPressedRunnable implements Runnable {
    public final int id;
    public final ActivitySettingBinding binding;

    public SettingResetPressedRunnable(ActivitySettingBinding activitySettingBinding, int i) {
        this.id = i;
        this.binding = activitySettingBinding;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.id) {
            case 0:
                SettingActivity.clearSecondPressed(this.binding);
                return;
            default:
                ActivitySettingBinding activitySettingBinding = this.binding;
                int i = SettingCheckVersionAction.DEFAULT_VALUE;
                // Throws if the binding given to the constructor was null, before any view is
                // touched.
                Intrinsics.checkNotNullParameter(activitySettingBinding, "$this_apply");
                // Only the pressed highlight is reset; nothing else on the item changes.
                activitySettingBinding.checkVersionItem.setPressed(false);
                return;
        }
    }
}
