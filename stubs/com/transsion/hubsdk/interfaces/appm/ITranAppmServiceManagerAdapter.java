// Stand-in for the vendor system-SDK's adapter contract (com.transsion.hubsdk, not served): the calls TranThubAppmServiceManager implements.
package com.transsion.hubsdk.interfaces.appm;

import com.transsion.hubsdk.api.appm.ITranAppmCallbackWrapper;

public interface ITranAppmServiceManagerAdapter {
    void notifyClient(String observer, String message);

    String getPolicyVersion(String observer);

    void sendEvent(String event, String bundleArgument);

    void registerAppmCallback(ITranAppmCallbackWrapper callback);

    void unregisterAppmCallback(ITranAppmCallbackWrapper callback);
}
