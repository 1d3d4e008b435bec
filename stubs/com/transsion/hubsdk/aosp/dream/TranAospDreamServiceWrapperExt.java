// Stand-in for the vendor system-SDK's dream-service wrapper types (com.transsion.hubsdk, not served): the two
// callback contracts TranDreamService bridges; TranAospDreamService builds the binder over them.
package com.transsion.hubsdk.aosp.dream;

import android.os.Bundle;
import android.os.IBinder;

public class TranAospDreamServiceWrapperExt {
    public interface ITranDreamService {
        void attach(IBinder windowToken, boolean canDoze, ITranRemoteCallback remoteCallback);

        void detach();

        void wakeUp();

        void notifyAodAction(int state);
    }

    public interface ITranRemoteCallback {
        void sendResult(Bundle bundle);
    }
}
