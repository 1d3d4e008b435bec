/*
 * Lets one class serve as a transport critical section, a drawer item listener or a runnable, all
 * built from two untyped objects and a selector. `execute` and `onNavigationItemSelected` ignore
 * `kind` and cast the objects directly. Only `run` branches on it. The stored object types must
 * match the callback the instance is given to.
 */
package app.ui.listener;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.navigation.ui.NavigationUI;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.material.navigation.NavigationView;
import com.transsion.hubsdk.bp.TranTimeOutOrExceptionExecute;
import com.transsion.hubsdk.core.resmonitor.TranThubResMonitorManager;
import com.transsion.hubsdk.core.trancare.TranThubTrancareNative;

import java.util.Map;

public final class NavTaskListener implements NavigationView.OnNavigationItemSelectedListener, SynchronizationGuard.CriticalSection, TranTimeOutOrExceptionExecute.TimeOutAndExceptionRunnable {

    public final int kind;

    public final Object first;

    public final Object second;

    @Override
    public final Object execute() {
        return Uploader.c((Uploader) this.first, (Map) this.second);
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        return NavigationUI.b((androidx.navigation.NavController) this.first, (NavigationView) this.second, item);
    }

    @Override
    public final Object run() {
        // Kind 2 runs the bundle call. Any other kind treats both objects as strings for the
        // native call.
        switch (this.kind) {
            case 2:
                return TranThubResMonitorManager.runBundleCall((Bundle) this.first, (Bundle[]) this.second);
            default:
                return TranThubTrancareNative.runStringCall((String) this.first, (java.lang.String) this.second);
        }
    }

    public NavTaskListener(Object var1, Object var2, int var3) {
        this.kind = var3;

        this.first = var1;

        this.second = var2;
    }
}
