/*
 * Returns a router answer to the process that made the call. The caller passes a Stub as the
 * callback in serviceCall, and the serving side gets a Proxy for it and calls response. The Proxy
 * writes a presence int and the ParcelResponse, and onTransact in the caller's process reads them
 * back and runs its response method.
 */
package com.transsion.apiinvoke.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder callback (the form aidl generates) that carries the answer of a router call back to the
 * caller.
 */
public interface IRemoteCallback extends IInterface {

    void response(ParcelResponse response) throws RemoteException;

    abstract class Stub extends Binder implements IRemoteCallback {
        private static final String DESCRIPTOR = "com.transsion.apiinvoke.ipc.IRemoteCallback";
        /**
         * This is the only transaction code; any other code goes to Binder's default handling.
         */
        static final int TRANSACTION_response = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Within one process the Stub is returned as it is, and response runs without any
         * parceling.
         */
        public static IRemoteCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IRemoteCallback) {
                return (IRemoteCallback) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == TRANSACTION_response) {
                data.enforceInterface(DESCRIPTOR);
                // A presence flag of 0 delivers null to response, so an implementation sees null
                // whenever the sender passed null.
                response(data.readInt() != 0 ? ParcelResponse.CREATOR.createFromParcel(data) : null);
                reply.writeNoException();
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IRemoteCallback {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void response(ParcelResponse response) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (response != null) {
                        data.writeInt(1);
                        response.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // The transact is synchronous: the sender waits until the caller's response
                    // method has returned or thrown.
                    remote.transact(TRANSACTION_response, data, reply, 0);
                    // An exception written by the receiving side is rethrown here.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
