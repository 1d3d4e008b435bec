// Stand-in for the vendor system-SDK's adapter contract (com.transsion.hubsdk, not served): the calls TranStatusBarManager makes.
package com.transsion.hubsdk.interfaces.statusbar;


public interface ITranStatusBarManagerAdapter {
    void collapsePanels();
    void disable(int flags);
    void setIcon(String slot, int iconId, int iconLevel, String contentDescription);
    void setIconVisibility(String slot, boolean visible);
    void showPinningEscapeToast();
}
