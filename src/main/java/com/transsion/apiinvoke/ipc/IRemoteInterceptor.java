/*
 * Defines the Binder interface through which a local chain, converted to a ParcelInvokeChain, is
 * handed to a remote process to run its interceptors, returning either a boolean or a
 * ParcelResponse. Stub is the receiving side: onTransact checks the interface token, unpacks the
 * chain, calls the implementation and writes the result into the reply. Proxy is the calling side:
 * it writes the token and the chain, transacts on the remote binder and reads the result back,
 * falling back to a process-wide default implementation when the transaction reports it was not
 * handled. Both sides use the same parcel layout, an int presence flag followed by the object when
 * it is non-null.
 */
package com.transsion.apiinvoke.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Remote service call interception
 */
public interface IRemoteInterceptor extends IInterface {

    /**
     * Local执行的InvokeChain内容转换所需的格式转发给Remote后，
     * 与最终顺序排列的拦截器交由Remote触发，返回流程执行结果
     *
     * @param chain {@link ParcelInvokeChain}
     * @return 拦截继续的返回ture，否则返回false
     * @throws RemoteException
     */
    boolean processChain(ParcelInvokeChain chain) throws RemoteException;


    /**
     * 与{@link #processChain(ParcelInvokeChain) processChain} 区别在于返回一个Api调用结果
     *
     * @param chain {@link ParcelInvokeChain}
     * @return {@link ParcelResponse}
     * @throws RemoteException
     */
    ParcelResponse processChainV2(ParcelInvokeChain chain) throws RemoteException;

    /** Default implementation for IRemoteInterceptor. */
    class Default implements IRemoteInterceptor {
        /**
         * Denies every chain, and processChainV2 returns no response. asBinder returns null, so
         * this instance is not backed by any Binder.
         */
        public boolean processChain(ParcelInvokeChain chain) throws RemoteException {
            return false;
        }

        public ParcelResponse processChainV2(ParcelInvokeChain chain) throws RemoteException {
            return null;
        }

        public IBinder asBinder() {
            return null;
        }
    }

    /** Local-side IPC implementation stub class. */
    abstract class Stub extends Binder implements IRemoteInterceptor {
        private static final String DESCRIPTOR = "com.transsion.apiinvoke.ipc.IRemoteInterceptor";

        /** Construct the stub at attach it to the interface. */
        public Stub() {
            // Registers this object under DESCRIPTOR so that queryLocalInterface on this binder
            // returns it directly, which lets asInterface skip the proxy within the same process.
            attachInterface(this, DESCRIPTOR);
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * Cast an IBinder object into an IRemoteInterceptor interface,
         * generating a proxy if needed.
         */
        public static IRemoteInterceptor asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // A matching local interface means the binder lives in this process, so calls go
            // straight to the object without parceling.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IRemoteInterceptor))) {
                return ((IRemoteInterceptor) iin);
            }
            return new Proxy(obj);
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    // Answers the descriptor query without checking a token.
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_processChain: {
                    // Throws SecurityException if the caller's token differs from DESCRIPTOR,
                    // which rejects parcels meant for another interface.
                    data.enforceInterface(DESCRIPTOR);
                    ParcelInvokeChain _arg0;
                    // A 0 flag means the caller sent a null chain, and the implementation then
                    // receives null.
                    if ((0 != data.readInt())) {
                        _arg0 = ParcelInvokeChain.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    boolean _result = this.processChain(_arg0);
                    // A status header precedes the result, and Proxy reads it with readException
                    // before it reads the value.
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_processChainV2: {
                    data.enforceInterface(DESCRIPTOR);
                    ParcelInvokeChain _arg0;
                    if ((0 != data.readInt())) {
                        _arg0 = ParcelInvokeChain.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    ParcelResponse _result = this.processChainV2(_arg0);
                    reply.writeNoException();
                    // A null response is sent as flag 0 alone, and Proxy turns it back into null.
                    if ((_result != null)) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                default: {
                    // Unknown codes go to Binder, which handles its own framework transactions and
                    // reports any other code as unhandled.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        public static class Proxy implements IRemoteInterceptor {
            public static IRemoteInterceptor sDefaultImpl;
            private IBinder mRemote;

            public Proxy(IBinder remote) {
                mRemote = remote;
            }

            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            public boolean processChain(ParcelInvokeChain chain) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (chain != null) {
                        _data.writeInt(1);
                        chain.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // transact returns false when the remote side did not handle the code. Only
                    // then, and only if a default implementation is set, is the call answered
                    // locally.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_processChain, _data, _reply, 0);
                    if (!_status && IRemoteInterceptor.Stub.getDefaultImpl() != null) {
                        return IRemoteInterceptor.Stub.getDefaultImpl().processChain(chain);
                    }
                    // Rethrows any exception that the remote side wrote into the reply header
                    // before the result is read.
                    _reply.readException();
                    _result = 0 != _reply.readInt();
                } finally {
                    // Both parcels are recycled even when transact or a read throws, which returns
                    // them to the pool that Parcel.obtain draws from.
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            public ParcelResponse processChainV2(ParcelInvokeChain chain) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                ParcelResponse _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (chain != null) {
                        _data.writeInt(1);
                        chain.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    boolean _status = mRemote.transact(Stub.TRANSACTION_processChainV2, _data, _reply, 0);
                    // Uses the same fallback as processChain: an unhandled transaction goes to the
                    // default implementation when one is set.
                    if (!_status && IRemoteInterceptor.Stub.getDefaultImpl() != null) {
                        return IRemoteInterceptor.Stub.getDefaultImpl().processChainV2(chain);
                    }
                    _reply.readException();
                    if ((0 != _reply.readInt())) {
                        _result = ParcelResponse.CREATOR.createFromParcel(_reply);
                    } else {
                        _result = null;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }

        /**
         * Each method has its own code above FIRST_CALL_TRANSACTION. onTransact and Proxy must use
         * the same values, or a call reaches the wrong branch.
         */
        public static final int TRANSACTION_processChain = (IBinder.FIRST_CALL_TRANSACTION + 0);
        public static final int TRANSACTION_processChainV2 = (IBinder.FIRST_CALL_TRANSACTION + 1);

        public static boolean setDefaultImpl(IRemoteInterceptor impl) {
            // Only one user of this interface can use this function
            // at a time. This is a heuristic to detect if two different
            // users in the same process use this function.
            if (Proxy.sDefaultImpl != null) {
                // This throws even when the second call passes null, because the check runs before
                // impl is examined.
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            // A null impl leaves the default unset and returns false.
            return false;
        }

        public static IRemoteInterceptor getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }


    }
}
