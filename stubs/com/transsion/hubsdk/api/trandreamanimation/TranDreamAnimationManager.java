// Stand-in for the vendor system-SDK's dream-animation facade (com.transsion.hubsdk.api, not served): the callback
// contract that TranThubDreamAnimationManager forwards to.
package com.transsion.hubsdk.api.trandreamanimation;

public class TranDreamAnimationManager {
    public interface CallBack {
        void onDreamAnimationEvent(int eventType);
    }
}
