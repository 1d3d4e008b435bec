/*
 * Defines a Binder callback with a success call and a failure call carrying an int code, plus the
 * stub and proxy pair that carries it between processes. A holder of an IBinder calls
 * Stub.asInterface and gets either the local object or a Proxy. The Proxy writes each call into a
 * Parcel tagged with DESCRIPTOR and a transaction code, and the receiving Stub's onTransact checks
 * that tag and dispatches to onSuccess or onFailure. When transact returns false, a default
 * implementation stored in the static Proxy.sDefaultImpl handles the call if one has been set.
 */
package com.transsion.hubsdk.api.net.wifi;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ITranActionListener extends IInterface {
    void onFailure(int i) throws RemoteException;

    void onSuccess() throws RemoteException;

    /**
     * No-op implementation whose asBinder returns null; its calls do nothing, so it can be handed
     * to setDefaultImpl as a fallback.
     */
    class Default implements ITranActionListener {
        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void onFailure(int reason) throws RemoteException {
        }

        @Override
        public void onSuccess() throws RemoteException {
        }
    }

    abstract class Stub extends Binder implements ITranActionListener {
        /**
         * Both sides must use this exact string: Proxy writes it as the interface token and
         * enforceInterface in onTransact rejects parcels whose token differs.
         */
        private static final String DESCRIPTOR = "com.transsion.hubsdk.api.net.wifi.ITranActionListener";
        /**
         * These codes are the wire contract between Proxy and Stub, so a peer built with different
         * values would dispatch to the wrong method.
         */
        public static final int TRANSACTION_onFailure = 2;
        public static final int TRANSACTION_onSuccess = 1;

        /**
         * Registering the descriptor lets queryLocalInterface in the same process return this
         * object, so asInterface skips marshalling.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null. A binder in the same process gives the object itself. Any
         * other binder is wrapped in a new Proxy.
         */
        public static ITranActionListener asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (queryLocalInterface != null && (queryLocalInterface instanceof ITranActionListener)) {
                return (ITranActionListener) queryLocalInterface;
            }
            return new Proxy(iBinder);
        }

        public static ITranActionListener getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        /**
         * The default can be set only once. When one is already stored, the call throws
         * IllegalStateException even if the argument is null. A null argument while nothing is
         * stored returns false and stores nothing.
         */
        public static boolean setDefaultImpl(ITranActionListener iTranActionListener) {
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (iTranActionListener != null) {
                Proxy.sDefaultImpl = iTranActionListener;
                return true;
            }
            return false;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Code 1 goes to onSuccess and code 2 to onFailure. The interface query code replies
            // with the descriptor, and any other code goes to Binder's own handling.
            if (code != TRANSACTION_onSuccess) {
                if (code != TRANSACTION_onFailure) {
                    // INTERFACE_TRANSACTION
                    if (code != 1598968902) {
                        return super.onTransact(code, data, reply, flags);
                    }
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                // Reads happen in the same order as the Proxy's writes: interface token first,
                // then the single int reason.
                data.enforceInterface(DESCRIPTOR);
                onFailure(data.readInt());
                reply.writeNoException();
                return true;
            }
            data.enforceInterface(DESCRIPTOR);
            onSuccess();
            reply.writeNoException();
            return true;
        }

        public static class Proxy implements ITranActionListener {
            /**
             * Static, so one default is shared by every Proxy and by getDefaultImpl and
             * setDefaultImpl.
             */
            public static ITranActionListener sDefaultImpl;
            private IBinder mRemote;

            public Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return Stub.DESCRIPTOR;
            }

            @Override
            public void onFailure(int reason) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(reason);
                    // A false result from transact reaches the default implementation, when one is
                    // set, and skips readException. With no default, readException runs on the
                    // reply as is.
                    if (!mRemote.transact(TRANSACTION_onFailure, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onFailure(reason);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onSuccess() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (!mRemote.transact(TRANSACTION_onSuccess, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onSuccess();
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
