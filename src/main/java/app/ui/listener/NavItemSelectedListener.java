/*
 * Serves either as a bottom-navigation item listener that forwards to `NavigationUI.d` with a
 * `NavController`, or as a runnable that sends feedback through `TranThubTrancareManager`. A
 * single constructor takes an untyped target, so the caller decides which role applies.
 */
package app.ui.listener;

import android.view.MenuItem;

import androidx.navigation.NavController;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.navigation.NavigationBarView;
import com.transsion.hubsdk.bp.TranTimeOutOrExceptionExecute;
import com.transsion.hubsdk.core.trancare.TranThubTrancareManager;

public final class NavItemSelectedListener implements NavigationBarView.OnItemSelectedListener, TranTimeOutOrExceptionExecute.TimeOutAndExceptionRunnable {

    /**
     * Despite its name, in the runnable role this holds the `String` argument for `callFeedBack`.
     */
    public final Object navController;

    /**
     * The boolean passed to whichever call this instance performs.
     */
    public final boolean saveState;


    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        return NavigationUI.d((NavController) this.navController, this.saveState, item);
    }

    @Override
    public final Object run() {
        return TranThubTrancareManager.callFeedBack((String) this.navController, this.saveState);
    }


    public NavItemSelectedListener(Object target, boolean z) {
        this.navController = target;
        this.saveState = z;
    }
}
