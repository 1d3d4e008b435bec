/*
 * Serves two unrelated roles, depending on the constructor used. With a `NavController` and
 * `NavigationView`, it answers drawer item selections through `NavigationUI.e`. With a power
 * manager and a string, it runs a power call with a flag. Both roles share the same three fields,
 * so only the callback that matches the constructor may be used.
 */
package app.ui.listener;

import android.view.MenuItem;

import androidx.navigation.NavController;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.navigation.NavigationView;
import com.transsion.hubsdk.bp.TranTimeOutOrExceptionExecute;
import com.transsion.hubsdk.core.os.TranThubPowerManager;

public final class NavDrawerListener implements NavigationView.OnNavigationItemSelectedListener, TranTimeOutOrExceptionExecute.TimeOutAndExceptionRunnable {

    /**
     * Holds the `NavController` or the `TranThubPowerManager`, depending on the constructor.
     */
    public final Object target;

    /**
     * The boolean passed through to whichever call this instance performs.
     */
    public final boolean animate;

    /**
     * Holds the `NavigationView` in the navigation role, or the `String` argument in the
     * power-call role.
     */
    public final Object view;

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        return NavigationUI.e((androidx.navigation.NavController) this.target, this.animate, (NavigationView) this.view, item);
    }

    @Override
    public final Object run() {
        return TranThubPowerManager.runPowerCallWithFlag((TranThubPowerManager) this.target, (String) this.view, this.animate);
    }

    public NavDrawerListener(NavController navController, boolean z, NavigationView navigationView) {
        this.target = navController;
        this.animate = z;
        this.view = navigationView;
    }

    public NavDrawerListener(TranThubPowerManager tranThubPowerManager, String str, boolean z) {
        this.target = tranThubPowerManager;
        this.view = str;
        this.animate = z;
    }

}
