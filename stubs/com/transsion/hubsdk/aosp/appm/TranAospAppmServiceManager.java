// Stand-in for the vendor system-SDK's AOSP back-end (com.transsion.hubsdk, not served): the app-management service is
// vendor-only with no framework member, so the policy version answers null and the other calls refuse.
package com.transsion.hubsdk.aosp.appm;

import com.transsion.hubsdk.api.appm.ITranAppmCallbackWrapper;
import com.transsion.hubsdk.interfaces.appm.ITranAppmServiceManagerAdapter;

public class TranAospAppmServiceManager implements ITranAppmServiceManagerAdapter {
    @Override
    public void notifyClient(String observer, String message) {
        throw new UnsupportedOperationException("no framework member");
    }

    @Override
    public String getPolicyVersion(String observer) {
        return null;
    }

    @Override
    public void sendEvent(String event, String bundleArgument) {
        throw new UnsupportedOperationException("no framework member");
    }

    @Override
    public void registerAppmCallback(ITranAppmCallbackWrapper callback) {
        throw new UnsupportedOperationException("no framework member");
    }

    @Override
    public void unregisterAppmCallback(ITranAppmCallbackWrapper callback) {
        throw new UnsupportedOperationException("no framework member");
    }
}
