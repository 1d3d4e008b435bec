/*
 * Carries one router request over binder. A caller gets an ICommonServiceInterface through
 * Stub.asInterface: in the serving process that is the Stub itself, elsewhere a Proxy that writes
 * the request and the callback binder into a parcel and transacts. The Stub's onTransact reads
 * them back in the same order and calls serviceCall, whose boolean travels back in the reply; the
 * actual answer arrives later through IRemoteCallback.
 */
package com.transsion.apiinvoke.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of the router service (the form aidl generates): a caller sends a request and
 * gets the answer through its callback.
 */
public interface ICommonServiceInterface extends IInterface {

    boolean serviceCall(ParcelRequest request, IRemoteCallback callback) throws RemoteException;

    abstract class Stub extends Binder implements ICommonServiceInterface {
        /**
         * Both ends must use this exact string; enforceInterface rejects a transaction whose token
         * differs.
         */
        private static final String DESCRIPTOR = "com.transsion.apiinvoke.ipc.ICommonServiceInterface";
        static final int TRANSACTION_serviceCall = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            // Registers this object under DESCRIPTOR so queryLocalInterface finds it within the
            // same process.
            attachInterface(this, DESCRIPTOR);
        }

        public static ICommonServiceInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof ICommonServiceInterface) {
                return (ICommonServiceInterface) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == TRANSACTION_serviceCall) {
                data.enforceInterface(DESCRIPTOR);
                // A leading int of 0 stands for a null request, matching what Proxy writes.
                ParcelRequest request = data.readInt() != 0 ? ParcelRequest.CREATOR.createFromParcel(data) : null;
                IRemoteCallback callback = IRemoteCallback.Stub.asInterface(data.readStrongBinder());
                boolean result = serviceCall(request, callback);
                reply.writeNoException();
                reply.writeInt(result ? 1 : 0);
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements ICommonServiceInterface {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public boolean serviceCall(ParcelRequest request, IRemoteCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (request != null) {
                        data.writeInt(1);
                        request.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // A null callback is sent as a null binder, which the receiving asInterface
                    // turns back into null.
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    // Flags 0 make the call synchronous: it blocks until the other side has
                    // written the reply.
                    remote.transact(TRANSACTION_serviceCall, data, reply, 0);
                    // Reads the exception header written on the other side, throwing if it carries
                    // one, before the result int is read.
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
