// Stand-in for the vendor system-SDK's adapter contract (com.transsion.hubsdk, not served): the methods that `TranAospUiModeManager` implements.
package com.transsion.hubsdk.interfaces.app;

public interface ITranUiModeManagerAdapter {
    boolean setNightModeActivated(boolean active);
}
