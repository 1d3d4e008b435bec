/*
 * Adapts the SDK's public uevent observer to an AOSP-side manager that does the actual observing.
 * createObserver wraps the caller's observer in an inner callback that forwards each onUEvent,
 * keeps that wrapper in a field and registers it with the manager. startObserving and
 * stopObserving pass straight through to the manager.
 */
package com.transsion.hubsdk.aosp.os;

import com.transsion.hubsdk.api.os.TranUEventObserverManager;
import com.transsion.hubsdk.interfaces.os.ITranUEventObserverAdapter;

public class TranAospUEventObserver implements ITranUEventObserverAdapter {

    private TranAospUEventObserverManagerExt mTranAospUEventObserverManagerExt;
    private TranAospUEventObserverManagerExt.ITranUEventObserver mObserver;

    public TranAospUEventObserver() {
        mTranAospUEventObserverManagerExt = new TranAospUEventObserverManagerExt();
    }

    @Override
    public void createObserver(final TranUEventObserverManager.ITranUEventObserver outerObserver) {
        if (mTranAospUEventObserverManagerExt != null) {
            final TranAospUEventObserverManagerExt.ITranUEventObserver observer =
                    new TranAospUEventObserverManagerExt.ITranUEventObserver() {
                        @Override
                        public void onUEvent() {
                            dispatchUEvent(outerObserver);
                        }
                    };
            // Only the latest wrapper is kept, so a second createObserver call replaces the
            // reference to the first.
            mObserver = observer;
            mTranAospUEventObserverManagerExt.createObserver(mObserver);
        }
    }

    @Override
    public void startObserving(String match) {
        if (mTranAospUEventObserverManagerExt != null) {
            mTranAospUEventObserverManagerExt.startObserving(match);
        }
    }

    @Override
    public void stopObserving() {
        if (mTranAospUEventObserverManagerExt != null) {
            mTranAospUEventObserverManagerExt.stopObserving();
        }
    }

    /**
     * Forwards the event with no payload, since the inner callback carries none.
     */
    private static void dispatchUEvent(TranUEventObserverManager.ITranUEventObserver outerObserver) {
        outerObserver.onUEvent();
    }
}
