// Stand-in for the vendor system-SDK's AOSP kernel-event helper (com.transsion.hubsdk, not served): one hidden
// android.os.UEventObserver whose events reach the created observer.
package com.transsion.hubsdk.aosp.os;

import android.os.UEventObserver;

public class TranAospUEventObserverManagerExt {
    private UEventObserver mObserver;

    public interface ITranUEventObserver {
        void onUEvent();
    }

    public void createObserver(ITranUEventObserver observer) {
        mObserver = new UEventObserver() {
            @Override
            public void onUEvent(UEvent event) {
                observer.onUEvent();
            }
        };
    }

    public void startObserving(String match) {
        mObserver.startObserving(match);
    }

    public void stopObserving() {
        mObserver.stopObserving();
    }
}
