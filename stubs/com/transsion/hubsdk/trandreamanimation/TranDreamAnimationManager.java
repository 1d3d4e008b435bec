// Stand-in for the vendor "Thub" core's dream-animation service (com.transsion.hubsdk.trandreamanimation, not served):
// no Thub core exists here (TranVersion says so), so TranThubDreamAnimationManager is never picked; each call refuses.
package com.transsion.hubsdk.trandreamanimation;

public class TranDreamAnimationManager {
    public interface CallBack {
        void onDreamAnimationEvent(int eventType);
    }

    public boolean isFeatureEnabled() {
        throw new UnsupportedOperationException("no Thub core");
    }

    public void registerCallback(CallBack callback) {
        throw new UnsupportedOperationException("no Thub core");
    }

    public void unRegisterCallback(CallBack callback) {
        throw new UnsupportedOperationException("no Thub core");
    }
}
