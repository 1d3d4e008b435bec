package app.remote;

import android.os.RemoteException;

/**
 * Binder callback stub whose only method ignores the change and never throws.
 */
public class TidChangeCallback extends ITidChangeCallback.Stub {
    @Override
    public void onTidChange() throws RemoteException {
        // Nothing to do when the TID changes.
    }
}
