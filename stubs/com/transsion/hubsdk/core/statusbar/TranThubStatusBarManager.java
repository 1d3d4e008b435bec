// Stand-in for the vendor system-SDK's Thub back-end (com.transsion.hubsdk, a vendor system service, not served):
// no Thub core exists here (TranVersion says so), so the facade never picks it; each call refuses.
package com.transsion.hubsdk.core.statusbar;


import com.transsion.hubsdk.interfaces.statusbar.ITranStatusBarManagerAdapter;

public class TranThubStatusBarManager implements ITranStatusBarManagerAdapter {
    @Override
    public void collapsePanels() {
        throw new UnsupportedOperationException("no Thub core");
    }

    @Override
    public void disable(int flags) {
        throw new UnsupportedOperationException("no Thub core");
    }

    @Override
    public void setIcon(String slot, int iconId, int iconLevel, String contentDescription) {
        throw new UnsupportedOperationException("no Thub core");
    }

    @Override
    public void setIconVisibility(String slot, boolean visible) {
        throw new UnsupportedOperationException("no Thub core");
    }

    @Override
    public void showPinningEscapeToast() {
        throw new UnsupportedOperationException("no Thub core");
    }
}
