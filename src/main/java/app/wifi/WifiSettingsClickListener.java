/*
 * Click listener, shared through one static instance, that opens the system Wi-Fi settings screen
 * using the clicked view's context.
 */
package app.wifi;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

public final class WifiSettingsClickListener implements View.OnClickListener {
    public static final WifiSettingsClickListener INSTANCE = new WifiSettingsClickListener();


    @Override
    public final void onClick(View view) {
        Context context = view.getContext();

        try {
            Intent intent = new Intent();
            String func = "android.settings.WIFI_SETTINGS";
            intent.setAction(func);
            // A failure to start the activity, such as no activity handling the action, is caught
            // and logged instead of escaping the click handler.
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("WeatherPro", "gotoPhoneSettings: failed");
        }
    }
}
