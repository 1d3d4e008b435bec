/*
 * Binder interface for delivering an event name and a parameter string across processes, with the
 * usual stub/proxy split. The receiving side extends Stub, which unpacks incoming transactions and
 * calls onAppmCallback. Callers on the other side use asInterface, which returns the local object
 * in-process or a Proxy that writes the two strings into a Parcel and makes a blocking transact.
 * If the remote end does not handle the call, the Proxy falls back to a process-wide default
 * implementation registered once through setDefaultImpl. Default is a no-op implementation.
 */
package com.transsion.hubsdk.api.appm;

import android.os.Binder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ITranAppmCallbackWrapper extends IInterface {
    //tips  用来向manager报告信息
    void onAppmCallback(String event, String params) throws RemoteException;

    /**
     * Local-side IPC implementation stub class.
     */
    abstract class Stub extends Binder implements ITranAppmCallbackWrapper {
        /**
         * Written as the interface token by the Proxy and checked by enforceInterface in
         * onTransact, so both sides must use the identical string.
         */
        private static final String DESCRIPTOR = "com.transsion.hubsdk.api.appm.ITranAppmCallbackWrapper";

        /**
         * Construct the stub at attach it to the interface.
         */
        public Stub() {
            // Registering this object under DESCRIPTOR lets queryLocalInterface find it, so
            // asInterface in the same process returns the object itself instead of a proxy.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an ITranAppmCallbackWrapper interface,
         * generating a proxy if needed.
         */
        public static ITranAppmCallbackWrapper asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // A non-null local interface means the binder lives in this process; any other binder,
            // including one with a different descriptor, is wrapped in a Proxy.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof ITranAppmCallbackWrapper))) {
                return ((ITranAppmCallbackWrapper) iin);
            }
            return new ITranAppmCallbackWrapper.Stub.Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            String descriptor = DESCRIPTOR;
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(descriptor);
                    return true;
                }
                case TRANSACTION_onAppmCallback: {
                    // Throws SecurityException if the caller's interface token does not match
                    // DESCRIPTOR, before any argument is read.
                    data.enforceInterface(descriptor);
                    java.lang.String _arg0;
                    // Strings are read in the same order the Proxy writes them: event first, then
                    // params.
                    _arg0 = data.readString();
                    java.lang.String _arg1;
                    _arg1 = data.readString();
                    this.onAppmCallback(_arg0, _arg1);
                    // Marks the reply as successful so the Proxy's readException returns normally.
                    reply.writeNoException();
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        public static class Proxy implements ITranAppmCallbackWrapper {
            private android.os.IBinder mRemote;

            public Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            public java.lang.String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void onAppmCallback(java.lang.String event, java.lang.String params) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(event);
                    data.writeString(params);
                    // Flags 0 make this a two-way call that blocks until the reply Parcel is
                    // filled.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_onAppmCallback, data, reply, 0);
                    // A false status means the remote binder did not handle the code; the
                    // registered default implementation then receives the call, and the reply is
                    // not read.
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onAppmCallback(event, params);
                        return;
                    }
                    // Rethrows on this side any exception the remote side recorded in the reply.
                    reply.readException();
                } finally {
                    // Recycling in finally returns both parcels to the pool even when transact or
                    // readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Static, so one fallback is shared by every Proxy instance.
             */
            public static ITranAppmCallbackWrapper sDefaultImpl;
        }

        /**
         * Transaction code shared by Stub and Proxy; FIRST_CALL_TRANSACTION + 0 identifies
         * onAppmCallback.
         */
        public static final int TRANSACTION_onAppmCallback = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);

        /**
         * Allows a single registration: once a default is stored, any further call throws, while
         * passing null before that stores nothing and returns false.
         */
        public static boolean setDefaultImpl(ITranAppmCallbackWrapper impl) {
            if (ITranAppmCallbackWrapper.Stub.Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl != null) {
                ITranAppmCallbackWrapper.Stub.Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static ITranAppmCallbackWrapper getDefaultImpl() {
            return ITranAppmCallbackWrapper.Stub.Proxy.sDefaultImpl;
        }
    }

    /**
     * Default implementation for ITranAppmCallbackWrapper.
     */
    //android 方法占位
    class Default implements ITranAppmCallbackWrapper {
        /**
         * Ignores the event and its parameters.
         */
        @Override
        public void onAppmCallback(java.lang.String event, java.lang.String params) throws android.os.RemoteException {
        }

        @Override
        public android.os.IBinder asBinder() {
            // Returns null because there is no binder behind this implementation.
            return null;
        }
    }
}
