// Stand-in for the vendor system-SDK's adapter contract (com.transsion.hubsdk, not served): the calls
// TranThubDreamAnimationManager implements.
package com.transsion.hubsdk.interfaces.trandreamanimation;

import com.transsion.hubsdk.api.trandreamanimation.TranDreamAnimationManager;

public interface ITranDreamAnimationManagerAdapter {
    boolean isFeatureEnabled();

    void registerCallback(TranDreamAnimationManager.CallBack cb);

    void registerCallback(TranDreamAnimationManager.CallBack cb, int userId);

    void unRegisterCallback(TranDreamAnimationManager.CallBack callback);

    void unRegisterCallback(TranDreamAnimationManager.CallBack callback, int userId);
}
