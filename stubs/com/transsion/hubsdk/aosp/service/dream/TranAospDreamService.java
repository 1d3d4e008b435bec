// Stand-in for the vendor system-SDK's AOSP back-end (com.transsion.hubsdk, not served): dream calls through the hidden IDreamManager, and the
// wrapper is an IDreamService binder that forwards attach/detach/wakeUp to the given service.
package com.transsion.hubsdk.aosp.service.dream;

import android.os.IBinder;
import android.os.IRemoteCallback;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.service.dreams.DreamService;
import android.service.dreams.IDreamManager;
import android.service.dreams.IDreamService;
import android.view.Display;
import com.transsion.hubsdk.aosp.dream.TranAospDreamServiceWrapperExt;

import com.transsion.hubsdk.interfaces.service.dream.ITranDreamServiceAdapter;

public class TranAospDreamService implements ITranDreamServiceAdapter {
    private static IDreamManager dreams() {
        return IDreamManager.Stub.asInterface(ServiceManager.getService(DreamService.DREAM_SERVICE));
    }

    @Override
    public void finishSelf(IBinder token, boolean immediate) {
        try {
            dreams().finishSelf(token, immediate);
        } catch (RemoteException e) {
            throw e.rethrowFromSystemServer();
        }
    }

    @Override
    public IBinder getTranDreamServiceWrapper(TranAospDreamServiceWrapperExt.ITranDreamService service) {
        return new IDreamService.Stub() {
            @Override
            public void attach(IBinder windowToken, boolean canDoze, boolean isPreviewMode, IRemoteCallback started) {
                service.attach(windowToken, canDoze, bundle -> {
                    try {
                        started.sendResult(bundle);
                    } catch (RemoteException e) {
                        throw e.rethrowFromSystemServer();
                    }
                });
            }
        
            @Override
            public void detach() {
                service.detach();
            }
        
            @Override
            public void wakeUp() {
                service.wakeUp();
            }
        
            @Override
            public void comeToFront() {
                // the wrapped service has no such call
            }
        };
    }

    @Override
    public void startDozing(IBinder token, int screenState, int screenBrightness) {
        try {
            dreams().startDozing(token, screenState, Display.STATE_REASON_UNKNOWN, screenBrightness);
        } catch (RemoteException e) {
            throw e.rethrowFromSystemServer();
        }
    }

    @Override
    public void stopDozing(IBinder token) {
        try {
            dreams().stopDozing(token);
        } catch (RemoteException e) {
            throw e.rethrowFromSystemServer();
        }
    }
}
