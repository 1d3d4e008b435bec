/*
 * Click handler that opens a system settings screen chosen by the int given at construction: 1 or
 * 3 opens this app's details page, and 2 opens the location source settings.
 */
package app.settings;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

public final class SettingsClickListener implements View.OnClickListener {
    public final int target;

    public SettingsClickListener(int type) {
        this.target = type;
    }

    @Override
    public final void onClick(View view) {
        int i = target;
        // The details intent targets this app through a "package:" URI; if starting it fails, the
        // error is logged and the click returns.
        if (i == 1 || i == 3) {
            Context context = view.getContext();
            try {
                Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.parse("package:" + context.getPackageName()));
                context.startActivity(intent);
                return;
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("WeatherPro", "gotoAppSettings: failed");
                return;
            }
        }
        if (i == 2) {
            Context context2 = view.getContext();
            try {
                // As in the app settings branch, a failed start is logged and the click ends
                // quietly.
                context2.startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS").addFlags(268435456));
                return;
            } catch (Exception e2) {
                e2.printStackTrace();
                Log.e("WeatherPro", "gotoGpsSettings: failed");
                return;
            }
        }
        // Any other target, such as 0 or 4, is rejected only here at click time, not when the
        // listener is built.
        throw new RuntimeException("the type is invalid !");
    }
}
