/*
 * Carries a one-way callback that delivers an integer event type and a string payload across
 * processes through Binder. Stub is the receiving side: a subclass implements onEvent, and
 * onTransact unpacks each incoming parcel into that call. asInterface gives a caller either the
 * local Stub or a Proxy that packs the same two fields into a parcel and sends it. Proxy and Stub
 * must agree on the transaction code and the field order, and Default is a do-nothing
 * implementation.
 */
package com.transsion.hubsdk.api.resmonitor;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ITranResMonitorCallback extends IInterface {
    void onEvent(int eventType, String data) throws RemoteException;

    public static abstract class Stub extends Binder implements ITranResMonitorCallback {
        /**
         * Proxy writes this string as the interface token and Stub checks it, so a parcel built
         * for another interface is rejected.
         */
        private static final String DESCRIPTOR = "com.transsion.hubsdk.api.resmonitor.ITranResMonitorCallback";
        public static final int TRANSACTION_onEvent = 1;

        public Stub() {
            // Registers this object under DESCRIPTOR so that queryLocalInterface in asInterface
            // can return it directly within the same process.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null. A same-process Stub is returned as is, with no parcel round
         * trip. Any other binder is wrapped in a new Proxy.
         */
        public static ITranResMonitorCallback asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (queryLocalInterface != null && (queryLocalInterface instanceof ITranResMonitorCallback)) {
                return (ITranResMonitorCallback) queryLocalInterface;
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
                onEvent(data.readInt(), data.readString());
                return true;
            } else if (i != 1598968902) {
                return super.onTransact(i, data, reply, flags);
            } else {
                reply.writeString(DESCRIPTOR);
                return true;
            }
        }

        public static class Proxy implements ITranResMonitorCallback {
            /**
             * Shared by all proxies of this interface and set at most once, through
             * setDefaultImpl.
             */
            public static ITranResMonitorCallback sDefaultImpl;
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

            @Override // com.transsion.hubsdk.api.resmonitor.ITranResMonitorCallback
            public void onEvent(int eventType, String data) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(eventType);
                    _data.writeString(data);
                    // No reply parcel is passed, so nothing is read back. If transact returns
                    // false and a default implementation is set, the event is delivered to that
                    // object locally instead.
                    if (this.mRemote.transact(1, _data, null, 1) || Stub.getDefaultImpl() == null) {
                        return;
                    }
                    Stub.getDefaultImpl().onEvent(eventType, data);
                } finally {
                    // Recycling in finally returns the parcel even when transact throws.
                    _data.recycle();
                }
            }
        }

        /**
         * A second non-null registration throws. Passing null returns false and leaves the slot
         * empty, which still allows a later registration.
         */
        public static boolean setDefaultImpl(ITranResMonitorCallback impl) {
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static ITranResMonitorCallback getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }
    }

    /**
     * Ignores every event, and asBinder returns null because the object is not backed by any
     * binder.
     */
    public static class Default implements ITranResMonitorCallback {
        @Override // android.os.IInterface
        public IBinder asBinder() {
            return null;
        }

        @Override // com.transsion.hubsdk.api.resmonitor.ITranResMonitorCallback
        public void onEvent(int eventType, String data) throws RemoteException {
        }
    }
}
