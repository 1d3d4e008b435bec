// Stand-in for the vendor system-SDK's AOSP back-end (com.transsion.hubsdk, not served): role calls through android.app.role.RoleManager.
package com.transsion.hubsdk.aosp.app.role;

import android.app.role.RoleManager;
import android.content.Context;
import android.os.Bundle;
import android.os.RemoteCallback;
import android.os.UserHandle;
import com.transsion.hubsdk.TranHubSdkManager;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.function.Consumer;

import com.transsion.hubsdk.interfaces.app.role.ITranRoleManagerAdapter;

public class TranAospRoleManager implements ITranRoleManagerAdapter {
    private final Context context = TranHubSdkManager.getContext();

    private RoleManager roles() {
        return context.getSystemService(RoleManager.class);
    }

    @Override
    public void addRoleHolderAsUser(String roleName, String packageName, int flags, int userId) {
        roles().addRoleHolderAsUser(roleName, packageName, flags, UserHandle.of(userId), context.getMainExecutor(), successful -> { });
    }

    @Override
    public void addRoleHolderAsUserExt(String roleName, String packageName, int flags, int userId, RemoteCallback.OnResultListener callback) {
        // as the framework's role controller reports it: a result bundle on success, null on failure
        roles().addRoleHolderAsUser(roleName, packageName, flags, UserHandle.of(userId), context.getMainExecutor(),
                successful -> callback.onResult(successful ? new Bundle() : null));
    }

    @Override
    public boolean addRoleHolderFromController(String roleName, String packageName) {
        return roles().addRoleHolderFromController(roleName, packageName);
    }

    @Override
    public List<String> getRoleHolders(String roleName) {
        return roles().getRoleHolders(roleName);
    }

    @Override
    public void isApplicationVisibleForRole(String roleName, String packageName, Executor executor, Consumer<Boolean> result) {
        roles().isApplicationVisibleForRole(roleName, packageName, executor, result);
    }

    @Override
    public boolean removeRoleHolderFromController(String roleName, String packageName) {
        return roles().removeRoleHolderFromController(roleName, packageName);
    }
}
