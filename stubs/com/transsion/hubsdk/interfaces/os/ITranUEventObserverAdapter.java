// Stand-in for the vendor system-SDK's adapter contract (com.transsion.hubsdk, not served): the calls TranAospUEventObserver implements.
package com.transsion.hubsdk.interfaces.os;

import com.transsion.hubsdk.api.os.TranUEventObserverManager;

public interface ITranUEventObserverAdapter {
    void createObserver(TranUEventObserverManager.ITranUEventObserver observer);

    void startObserving(String match);

    void stopObserving();
}
