/*
 * Holds a binder interface and registers a death recipient on its binder. When the remote side
 * dies, the held interface is cleared and the optional callback is told. After that, isConnected
 * returns false and getInterface returns null.
 */
package com.transsion.apiinvoke.ipc.connect;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public class ApiIInterfaceProxy<T extends IInterface> {

    private T hookInterFace;

    public Callback mCallback;

    /**
     * The binder must be non-null, because asBinder is called on it before anything else.
     */
    public ApiIInterfaceProxy(T binder) {
        this.hookInterFace = binder;
        IBinder iBinder = binder.asBinder();
        try {
            iBinder.linkToDeath(new MyDeathRecipient(), 0);
        } catch (RemoteException e) {
        }
    }

    public ApiIInterfaceProxy(T binder, Callback callback) {
        this(binder);
        this.mCallback = callback;
    }

    synchronized public void remove() {
        this.hookInterFace = null;
    }

    synchronized public T getInterface() {
        return hookInterFace;
    }

    public boolean isConnected() {
        return hookInterFace != null;
    }

    public class MyDeathRecipient implements IBinder.DeathRecipient {
        private MyDeathRecipient() {
        }

        @Override
        public void binderDied() {
            remove();
            if (mCallback != null)
                mCallback.binderDied();
        }
    }

    public interface Callback {
        void binderDied();
    }
}
