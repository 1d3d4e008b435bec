// Stand-in for the vendor system-SDK's adapter contract (com.transsion.hubsdk, not served): the methods that `TranAospContext` implements.
package com.transsion.hubsdk.interfaces.content;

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

public interface ITranContextAdapter {
    boolean bindServiceAsUser(Context context, @NonNull Intent intent, @NonNull ServiceConnection conn, int flags, @NonNull UserHandle user);
    Context createPackageContextAsUser(Context context, @NonNull String packageName, int flags, @NonNull UserHandle user);
    int getDisplayId(Context context);
    Intent registerReceiverAsUser(Context context, BroadcastReceiver receiver, UserHandle user, IntentFilter filter, @Nullable String broadcastPermission, @Nullable Handler scheduler);
    void sendBroadcastAsUser(Context context, Intent intent, UserHandle user);
    void startActivityAsUser(Context context, @NonNull Intent intent, @NonNull UserHandle user);
    void startActivityAsUser(Context context, @NonNull Intent intent, @Nullable Bundle options, @NonNull UserHandle user);
}
