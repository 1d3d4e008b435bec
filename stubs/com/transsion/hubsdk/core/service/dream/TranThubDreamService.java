// Stand-in for the vendor system-SDK's Thub back-end (com.transsion.hubsdk, a vendor system service, not served):
// no Thub core exists here (TranVersion says so), so the facade never picks it; each call refuses.
package com.transsion.hubsdk.core.service.dream;

import android.os.IBinder;
import com.transsion.hubsdk.aosp.dream.TranAospDreamServiceWrapperExt;

import com.transsion.hubsdk.interfaces.service.dream.ITranDreamServiceAdapter;

public class TranThubDreamService implements ITranDreamServiceAdapter {
    @Override
    public void finishSelf(IBinder token, boolean immediate) {
        throw new UnsupportedOperationException("no Thub core");
    }

    @Override
    public IBinder getTranDreamServiceWrapper(TranAospDreamServiceWrapperExt.ITranDreamService service) {
        throw new UnsupportedOperationException("no Thub core");
    }

    @Override
    public void startDozing(IBinder token, int screenState, int screenBrightness) {
        throw new UnsupportedOperationException("no Thub core");
    }

    @Override
    public void stopDozing(IBinder token) {
        throw new UnsupportedOperationException("no Thub core");
    }
}
