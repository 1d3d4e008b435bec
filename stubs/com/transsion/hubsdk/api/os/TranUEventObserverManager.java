// Stand-in for the vendor system-SDK's kernel-event facade (com.transsion.hubsdk.api, not served): the observer contract
// that TranAospUEventObserver notifies.
package com.transsion.hubsdk.api.os;

public class TranUEventObserverManager {
    public interface ITranUEventObserver {
        void onUEvent();
    }
}
