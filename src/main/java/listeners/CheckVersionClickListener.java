/*
 * Builds a market: view intent from the running package's own name and starts it from the clicked
 * view's context.
 */
package listeners;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.transsion.weather.app.ui.setting.SettingCheckVersionAction;

/**
 * Click on the settings version row while an update is shown: opens the app's page in the store.
 */
public final class CheckVersionClickListener implements View.OnClickListener {
    public final SettingCheckVersionAction action;
    public final int id;

    public CheckVersionClickListener(SettingCheckVersionAction action, int id) {
        this.action = action;
        this.id = id;
    }

    @Override
    public void onClick(View view) {
        Context context = view.getContext();
        // The package name is read from the context at click time, so the page opened always
        // matches the installed package.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        // NEW_TASK lets startActivity work even when the view's context is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // When no app handles the market: scheme, the click does nothing beyond printing the
            // stack trace.
            e.printStackTrace();
        }
    }
}
