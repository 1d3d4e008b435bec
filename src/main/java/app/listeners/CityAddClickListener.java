/*
 * One click listener serves the city add screen. Kind 0 sends the click to the back handler, and
 * any other kind sends it to the helper that clears the search text.
 */
package app.listeners;

import android.view.View;

import com.transsion.weather.app.ui.city.CityAddActivity;

public final class CityAddClickListener implements View.OnClickListener {
    public final int kind;
    public final CityAddActivity activity;

    public CityAddClickListener(CityAddActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: CityAddActivity.onBackClick(activity, view); break;
            default: CityAddActivity.clearSearchText(activity, view);
        }
    }
}
