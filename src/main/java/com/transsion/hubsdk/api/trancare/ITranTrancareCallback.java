/*
 * Implements a Binder callback with no arguments, in the standard AIDL layout of Default, Stub and
 * Proxy. A sender gets a Proxy via Stub.asInterface and calls onTidChange, which parcels only the
 * interface token and sends transaction 1. The receiver's Stub verifies the token in onTransact
 * and then invokes its own onTidChange. When transact returns false, the call goes to the default
 * implementation registered through setDefaultImpl, if there is one.
 */
package com.transsion.hubsdk.api.trancare;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder callback with a single argument-free notification, sent one-way like
 * ITranTelteVikCallback.
 */
public interface ITranTrancareCallback extends IInterface {
    void onTidChange() throws RemoteException;

    /**
     * No-op implementation with no Binder, suitable as a placeholder or as the fallback passed to
     * setDefaultImpl.
     */
    public static class Default implements ITranTrancareCallback {
        @Override
        public void onTidChange() throws RemoteException {
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }

    public static abstract class Stub extends Binder implements ITranTrancareCallback {
        private static final String DESCRIPTOR = "com.transsion.hubsdk.api.trancare.ITranTrancareCallback";
        public static final int TRANSACTION_onTidChange = 1;

        public static class Proxy implements ITranTrancareCallback {
            public static ITranTrancareCallback sDefaultImpl;
            private IBinder mRemote;

            public Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return Stub.DESCRIPTOR;
            }

            @Override
            public void onTidChange() throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // Flag 1 makes the call one-way with a null reply, so the sender never blocks
                    // on the receiver. The fallback runs only when transact returns false.
                    if (this.mRemote.transact(1, _data, null, 1) || Stub.getDefaultImpl() == null) {
                        return;
                    }
                    Stub.getDefaultImpl().onTidChange();
                } finally {
                    // Runs even if transact throws, so the pooled Parcel is always returned.
                    _data.recycle();
                }
            }
        }

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns the local Stub for an in-process Binder, a Proxy for a remote one, and null for
         * null.
         */
        public static ITranTrancareCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin == null || !(iin instanceof ITranTrancareCallback)) {
                return new Proxy(obj);
            }
            return (ITranTrancareCallback) iin;
        }

        public static ITranTrancareCallback getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == 1) {
                data.enforceInterface(DESCRIPTOR);
                onTidChange();
                return true;
            } else if (code != 1598968902) {
                return super.onTransact(code, data, reply, flags);
            } else {
                reply.writeString(DESCRIPTOR);
                return true;
            }
        }

        /**
         * A second call throws even with null. A first call with null returns false and leaves no
         * default set.
         */
        public static boolean setDefaultImpl(ITranTrancareCallback impl) {
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (impl == null) {
                return false;
            } else {
                Proxy.sDefaultImpl = impl;
                return true;
            }
        }
    }
}
