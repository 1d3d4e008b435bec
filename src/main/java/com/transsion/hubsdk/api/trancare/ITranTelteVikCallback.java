/*
 * Defines a Binder callback that carries one notification: a string key, a success flag and a
 * reason string. It follows the standard AIDL layout, with a no-op Default, a Stub that receivers
 * extend, and a Proxy that senders get from Stub.asInterface. The Proxy writes the interface token
 * and the arguments into a Parcel and sends transaction 1 one-way, so no reply is read. The Stub
 * checks the token and reads the arguments back in the same order before calling onUpdate. When
 * transact returns false, the call goes to a process-wide default implementation set through
 * setDefaultImpl.
 */
package com.transsion.hubsdk.api.trancare;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ITranTelteVikCallback extends IInterface {
    void onUpdate(String key, boolean isSuccessInt, String reason) throws RemoteException;

    /**
     * No-op implementation whose asBinder returns null, so it has no Binder of its own.
     */
    public static class Default implements ITranTelteVikCallback {
        @Override
        public void onUpdate(String key, boolean isSuccessInt, String reason) throws RemoteException {
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }

    public static abstract class Stub extends Binder implements ITranTelteVikCallback {
        private static final String DESCRIPTOR = "com.transsion.hubsdk.api.trancare.ITranTelteVikCallback";
        public static final int TRANSACTION_onUpdate = 1;

        public static class Proxy implements ITranTelteVikCallback {
            /**
             * Fallback shared by every Proxy of this interface, used only when transact reports
             * the call as not handled.
             */
            public static ITranTelteVikCallback sDefaultImpl;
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
            public void onUpdate(String key, boolean isSuccessInt, String reason) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    // The token must come first, because onTransact calls enforceInterface on it
                    // before reading any argument.
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeString(key);
                    // The flag is sent as an int, 1 for true and 0 for false; the receiving side
                    // treats any non-zero value as true.
                    _data.writeInt(isSuccessInt ? 1 : 0);
                    _data.writeString(reason);
                    // Flag 1 is IBinder.FLAG_ONEWAY, so the reply is null and the sender does not
                    // wait for the receiver. The call reaches the default implementation only when
                    // transact returns false and a default has been set.
                    if (this.mRemote.transact(1, _data, null, 1) || Stub.getDefaultImpl() == null) {
                        return;
                    }
                    Stub.getDefaultImpl().onUpdate(key, isSuccessInt, reason);
                } finally {
                    // Recycling in finally returns the Parcel to the pool even when transact
                    // throws.
                    _data.recycle();
                }
            }
        }

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * An in-process Binder makes queryLocalInterface find the descriptor attached in the Stub
         * constructor, so the Stub itself is returned. Otherwise obj is wrapped in a Proxy. Null
         * in gives null out.
         */
        public static ITranTelteVikCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin == null || !(iin instanceof ITranTelteVikCallback)) {
                return new Proxy(obj);
            }
            return (ITranTelteVikCallback) iin;
        }

        public static ITranTelteVikCallback getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            boolean _arg1 = false;
            if (code == 1) {
                data.enforceInterface(DESCRIPTOR);
                String _arg0 = data.readString();
                if (data.readInt() != 0) {
                    _arg1 = true;
                }
                onUpdate(_arg0, _arg1, data.readString());
                return true;
            } else if (code != 1598968902) {
                return super.onTransact(code, data, reply, flags);
            } else {
                reply.writeString(DESCRIPTOR);
                return true;
            }
        }

        /**
         * Throws once any default is already set, even when impl is null. Otherwise it returns
         * false for null, or stores impl and returns true.
         */
        public static boolean setDefaultImpl(ITranTelteVikCallback impl) {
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
