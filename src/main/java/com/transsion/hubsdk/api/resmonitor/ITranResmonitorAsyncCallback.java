/*
 * Carries two one-way callbacks across processes through Binder, each keyed by an integer callback
 * id: one delivers a string result and the other a Bundle. Stub is the receiving side, whose
 * onTransact chooses a method by transaction code and unpacks the parcel in the order Proxy packed
 * it. asInterface returns either the local Stub or a Proxy that sends the calls to a remote
 * binder. When a transaction is not handled, Proxy can pass it to a process-wide default
 * implementation, and Default is a do-nothing implementation.
 */
package com.transsion.hubsdk.api.resmonitor;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ITranResmonitorAsyncCallback extends IInterface {
    void onAsyncCallback(int callbackid, String result) throws RemoteException;

    void onBundleAsyncCallback(int callbackid, Bundle bundle) throws RemoteException;

    public static abstract class Stub extends Binder implements ITranResmonitorAsyncCallback {
        /**
         * Sent as the interface token by both Proxy methods and checked by Stub before it reads
         * any field.
         */
        private static final String DESCRIPTOR = "com.transsion.hubsdk.api.resmonitor.ITranResmonitorAsyncCallback";
        /**
         * These codes must match the first argument of each Proxy transact call. Code 1 carries a
         * string and code 2 carries a Bundle.
         */
        public static final int TRANSACTION_onAsyncCallback = 1;
        public static final int TRANSACTION_onBundleAsyncCallback = 2;

        public Stub() {
            // Registering under DESCRIPTOR lets asInterface hand back this object itself to
            // callers in the same process.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null. A same-process Stub is returned directly. Any other binder is
         * wrapped in a new Proxy, so calls become parcels.
         */
        public static ITranResmonitorAsyncCallback asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (queryLocalInterface != null && (queryLocalInterface instanceof ITranResmonitorAsyncCallback)) {
                return (ITranResmonitorAsyncCallback) queryLocalInterface;
            }
            return new Proxy(iBinder);
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }

        @Override // android.os.Binder
        public boolean onTransact(int i, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (i == 1) {
                data.enforceInterface(DESCRIPTOR);
                onAsyncCallback(data.readInt(), data.readString());
                return true;
            } else if (i == 2) {
                data.enforceInterface(DESCRIPTOR);
                // The int after the callback id is a presence marker: zero yields a null Bundle,
                // and any other value means a Bundle follows in the parcel. For example, a Proxy
                // call with id 7 and a null bundle writes 7 and then 0, so the receiver gets
                // onBundleAsyncCallback(7, null).
                onBundleAsyncCallback(data.readInt(), data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
                return true;
            } else if (i != 1598968902) {
                return super.onTransact(i, data, reply, flags);
            } else {
                reply.writeString(DESCRIPTOR);
                return true;
            }
        }

        public static class Proxy implements ITranResmonitorAsyncCallback {
            /**
             * Static, so one default implementation is shared by every proxy of this interface.
             */
            public static ITranResmonitorAsyncCallback sDefaultImpl;
            private IBinder mRemote;

            public Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return Stub.DESCRIPTOR;
            }

            @Override // com.transsion.hubsdk.api.resmonitor.ITranResmonitorAsyncCallback
            public void onAsyncCallback(int callbackid, String result) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(callbackid);
                    _data.writeString(result);
                    // Nothing is read back because no reply parcel is passed. If transact returns
                    // false and a default is registered, the same result is delivered to it
                    // locally.
                    if (this.mRemote.transact(1, _data, null, 1) || Stub.getDefaultImpl() == null) {
                        return;
                    }
                    Stub.getDefaultImpl().onAsyncCallback(callbackid, result);
                } finally {
                    _data.recycle();
                }
            }

            @Override // com.transsion.hubsdk.api.resmonitor.ITranResmonitorAsyncCallback
            public void onBundleAsyncCallback(int callbackid, Bundle bundle) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(callbackid);
                    // The presence marker keeps the reader's field order fixed whether or not a
                    // Bundle follows.
                    if (bundle != null) {
                        _data.writeInt(1);
                        bundle.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // The fallback passes the original bundle object, not a copy read back from
                    // the parcel.
                    if (this.mRemote.transact(2, _data, null, 1) || Stub.getDefaultImpl() == null) {
                        return;
                    }
                    Stub.getDefaultImpl().onBundleAsyncCallback(callbackid, bundle);
                } finally {
                    // The parcel is recycled in finally, so it goes back to the pool even on a
                    // RemoteException.
                    _data.recycle();
                }
            }
        }

        /**
         * Only the first non-null implementation is accepted. A later non-null call throws, and
         * null returns false without changing anything.
         */
        public static boolean setDefaultImpl(ITranResmonitorAsyncCallback impl) {
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static ITranResmonitorAsyncCallback getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }
    }

    /**
     * Both callbacks ignore their arguments, and asBinder returns null because no binder backs
     * this object.
     */
    public static class Default implements ITranResmonitorAsyncCallback {
        @Override // android.os.IInterface
        public IBinder asBinder() {
            return null;
        }

        @Override // com.transsion.hubsdk.api.resmonitor.ITranResmonitorAsyncCallback
        public void onAsyncCallback(int callbackid, String result) throws RemoteException {
        }

        @Override // com.transsion.hubsdk.api.resmonitor.ITranResmonitorAsyncCallback
        public void onBundleAsyncCallback(int callbackid, Bundle bundle) throws RemoteException {
        }
    }
}
