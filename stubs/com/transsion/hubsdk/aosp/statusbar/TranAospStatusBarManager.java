// Stand-in for the vendor system-SDK's AOSP back-end (com.transsion.hubsdk, not served): the status bar through android.app.StatusBarManager's hidden calls (the pinning toast through its IStatusBarService).
package com.transsion.hubsdk.aosp.statusbar;

import android.app.StatusBarManager;
import android.os.RemoteException;
import com.android.internal.statusbar.IStatusBarService;
import com.transsion.hubsdk.TranHubSdkManager;
import com.transsion.hubsdk.common.reflect.TranDoorMan;
import com.transsion.hubsdk.common.util.TranSdkLog;

import com.transsion.hubsdk.interfaces.statusbar.ITranStatusBarManagerAdapter;

public class TranAospStatusBarManager implements ITranStatusBarManagerAdapter {
    private static final String TAG = "TranAospStatusBarManager";
    private final StatusBarManager manager = TranHubSdkManager.getContext().getSystemService(StatusBarManager.class);

    @Override
    public void collapsePanels() {
        manager.collapsePanels();
    }

    @Override
    public void disable(int flags) {
        manager.disable(flags);
    }

    @Override
    public void setIcon(String slot, int iconId, int iconLevel, String contentDescription) {
        manager.setIcon(slot, iconId, iconLevel, contentDescription);
    }

    @Override
    public void setIconVisibility(String slot, boolean visible) {
        manager.setIconVisibility(slot, visible);
    }

    @Override
    public void showPinningEscapeToast() {
        IStatusBarService service = (IStatusBarService) TranDoorMan.invokeMethod(TranDoorMan.getMethod(StatusBarManager.class, "getService"), manager);
        try {
            if (service != null) service.showPinningEscapeToast();
        } catch (RemoteException e) {
            TranSdkLog.e(TAG, "showPinningEscapeToast fail " + e);
        }
    }
}
