/*
 * Binder interface for receiving an update made of a name, a flag and a value across processes.
 * Stub is the receiving side: onTransact unpacks transaction 1 into onUpdate and answers interface
 * queries with the descriptor. asInterface returns the local object when the binder lives in this
 * process and otherwise wraps it in a Proxy. A process-wide default implementation can be set once
 * through setDefaultImpl.
 */
package app.teltevik;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface UpdateCallback extends IInterface {
    void onUpdate(String name, boolean enabled, String value) throws RemoteException;

    public static abstract class Stub extends Binder implements UpdateCallback {
        private static final String DESCRIPTOR = "com.transsion.log.teltevik.ITelteVikCallback";
        public static final int TRANSACTION_onUpdate = 1;

        public Stub() {
            attachInterface(this, "com.transsion.log.teltevik.ITelteVikCallback");
        }

        /**
         * A null binder gives null; a local UpdateCallback is returned directly, so same-process
         * calls skip parceling.
         */
        public static UpdateCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface("com.transsion.log.teltevik.ITelteVikCallback");
            if (localInterface == null || !(localInterface instanceof UpdateCallback)) {
                return new Proxy(binder);
            }
            return (UpdateCallback) localInterface;
        }

        /**
         * Passing null returns false without storing anything, so a later call may still set the
         * default; a second non-null call throws.
         */
        public static boolean setDefaultImpl(UpdateCallback updateCallback) {
            if (Proxy.defaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (updateCallback == null) {
                return false;
            }
            Proxy.defaultImpl = updateCallback;
            return true;
        }

        @Override // android.os.Binder
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == 1) {
                data.enforceInterface("com.transsion.log.teltevik.ITelteVikCallback");
                // Reads must follow the caller's write order: string, int, string; any non-zero
                // int becomes true. No reply is written for this call.
                onUpdate(data.readString(), data.readInt() != 0, data.readString());
                return true;
            } else if (code != 1598968902) {
                return super.onTransact(code, data, reply, flags);
            } else {
                // INTERFACE_TRANSACTION: report the descriptor
                reply.writeString("com.transsion.log.teltevik.ITelteVikCallback");
                return true;
            }
        }

        public static UpdateCallback getDefaultImpl() {
            return Proxy.defaultImpl;
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }

        public static final class Proxy implements UpdateCallback {
            /**
             * Static, so one default is shared by every Proxy in the process.
             */
            public static UpdateCallback defaultImpl;
            public IBinder remote;

            public Proxy(IBinder binder) {
                this.remote = binder;
            }

            @Override // app.teltevik.UpdateCallback
            public void onUpdate(String name, boolean enabled, String value) throws RemoteException {
            }

            @Override // android.os.IInterface
            public final IBinder asBinder() {
                return this.remote;
            }
        }
    }
}
