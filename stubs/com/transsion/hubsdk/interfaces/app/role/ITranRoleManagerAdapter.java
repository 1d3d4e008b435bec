// Stand-in for the vendor system-SDK's adapter contract (com.transsion.hubsdk, not served): the calls TranRoleManager makes.
package com.transsion.hubsdk.interfaces.app.role;

import android.os.RemoteCallback;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.function.Consumer;

public interface ITranRoleManagerAdapter {
    void addRoleHolderAsUser(String roleName, String packageName, int flags, int userId);

    void addRoleHolderAsUserExt(String roleName, String packageName, int flags, int userId, RemoteCallback.OnResultListener callback);

    boolean addRoleHolderFromController(String roleName, String packageName);

    List<String> getRoleHolders(String roleName);

    void isApplicationVisibleForRole(String roleName, String packageName, Executor executor, Consumer<Boolean> result);

    boolean removeRoleHolderFromController(String roleName, String packageName);
}
