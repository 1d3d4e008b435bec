/*
 * Lets the bus report channel connections back to a client over binder. The client implements Stub
 * and the bus holds a Proxy from asInterface, whose onConnected writes an optional Bundle plus the
 * service binder and whose onDisconnected writes the channel name. onTransact picks the method by
 * transaction code, reads the fields in the order the Proxy wrote them and replies with an empty
 * exception header, so the bus's call returns only after the client method has run.
 */
package com.transsion.apiinvoke.ipc;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder callback (the form aidl generates) through which the bus tells a client that the API
 * service of a channel is connected, handing over its service interface, or gone.
 */
public interface IRemoteAPIConnection extends IInterface {

    void onConnected(Bundle bundle, ICommonServiceInterface inter) throws RemoteException;

    void onDisconnected(String channel) throws RemoteException;

    abstract class Stub extends Binder implements IRemoteAPIConnection {
        private static final String DESCRIPTOR = "com.transsion.apiinvoke.ipc.IRemoteAPIConnection";
        static final int TRANSACTION_onConnected = IBinder.FIRST_CALL_TRANSACTION;
        /**
         * Codes are assigned in declaration order from FIRST_CALL_TRANSACTION; both sides must
         * agree, or a call lands on the wrong method or falls through to Binder's default
         * handling.
         */
        static final int TRANSACTION_onDisconnected = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns the local Stub when the binder lives in this process, so no parcels are used;
         * otherwise it wraps the binder in a Proxy. A null binder gives null.
         */
        public static IRemoteAPIConnection asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IRemoteAPIConnection) {
                return (IRemoteAPIConnection) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_onConnected:
                    data.enforceInterface(DESCRIPTOR);
                    // A 0 marks a null Bundle; otherwise the Bundle's own creator reads it.
                    Bundle bundle = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                    // The service binder is turned into an ICommonServiceInterface here, so the
                    // client can call serviceCall on it directly.
                    onConnected(bundle, ICommonServiceInterface.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onDisconnected:
                    data.enforceInterface(DESCRIPTOR);
                    onDisconnected(data.readString());
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IRemoteAPIConnection {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onConnected(Bundle bundle, ICommonServiceInterface inter) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (bundle != null) {
                        data.writeInt(1);
                        bundle.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // A null interface goes as a null binder and is read back as null by
                    // asInterface.
                    data.writeStrongBinder(inter != null ? inter.asBinder() : null);
                    remote.transact(TRANSACTION_onConnected, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onDisconnected(String channel) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(channel);
                    remote.transact(TRANSACTION_onDisconnected, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
