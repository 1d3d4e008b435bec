// Stand-in for the vendor system-SDK's adapter contract (com.transsion.hubsdk, not served): the calls TranDreamService makes.
package com.transsion.hubsdk.interfaces.service.dream;

import android.os.IBinder;
import com.transsion.hubsdk.aosp.dream.TranAospDreamServiceWrapperExt;

public interface ITranDreamServiceAdapter {
    void finishSelf(IBinder token, boolean immediate);

    IBinder getTranDreamServiceWrapper(TranAospDreamServiceWrapperExt.ITranDreamService service);

    void startDozing(IBinder token, int screenState, int screenBrightness);

    void stopDozing(IBinder token);
}
