// Stand-in for the vendor system-SDK's Thub back-end (com.transsion.hubsdk, a vendor system service, not served):
// no Thub core exists here (TranVersion says so), so the facade never picks it; each call refuses.
package com.transsion.hubsdk.core.content;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.UserHandle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.transsion.hubsdk.interfaces.content.ITranContextAdapter;

public class TranThubContext implements ITranContextAdapter {
    @Override
    public boolean bindServiceAsUser(Context context, @NonNull Intent intent, @NonNull ServiceConnection conn, int flags, @NonNull UserHandle user) {
        throw new UnsupportedOperationException("no Thub core");
    }

    @Override
    public Context createPackageContextAsUser(Context context, @NonNull String packageName, int flags, @NonNull UserHandle user) {
        throw new UnsupportedOperationException("no Thub core");
    }

    @Override
    public int getDisplayId(Context context) {
        throw new UnsupportedOperationException("no Thub core");
    }

    @Override
    public Intent registerReceiverAsUser(Context context, BroadcastReceiver receiver, UserHandle user, IntentFilter filter, @Nullable String broadcastPermission, @Nullable Handler scheduler) {
        throw new UnsupportedOperationException("no Thub core");
    }

    @Override
    public void sendBroadcastAsUser(Context context, Intent intent, UserHandle user) {
        throw new UnsupportedOperationException("no Thub core");
    }

    @Override
    public void startActivityAsUser(Context context, @NonNull Intent intent, @NonNull UserHandle user) {
        throw new UnsupportedOperationException("no Thub core");
    }

    @Override
    public void startActivityAsUser(Context context, @NonNull Intent intent, @Nullable Bundle options, @NonNull UserHandle user) {
        throw new UnsupportedOperationException("no Thub core");
    }
}
