// Stand-in for the vendor system-SDK's Thub back-end (com.transsion.hubsdk, a vendor system service, not served):
// no Thub core exists here (TranVersion says so), so the facade never picks it; each call refuses.
package com.transsion.hubsdk.core.app.role;

import android.os.RemoteCallback;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.function.Consumer;

import com.transsion.hubsdk.interfaces.app.role.ITranRoleManagerAdapter;

public class TranThubRoleManager implements ITranRoleManagerAdapter {
    @Override
    public void addRoleHolderAsUser(String roleName, String packageName, int flags, int userId) {
        throw new UnsupportedOperationException("no Thub core");
    }

    @Override
    public void addRoleHolderAsUserExt(String roleName, String packageName, int flags, int userId, RemoteCallback.OnResultListener callback) {
        throw new UnsupportedOperationException("no Thub core");
    }

    @Override
    public boolean addRoleHolderFromController(String roleName, String packageName) {
        throw new UnsupportedOperationException("no Thub core");
    }

    @Override
    public List<String> getRoleHolders(String roleName) {
        throw new UnsupportedOperationException("no Thub core");
    }

    @Override
    public void isApplicationVisibleForRole(String roleName, String packageName, Executor executor, Consumer<Boolean> result) {
        throw new UnsupportedOperationException("no Thub core");
    }

    @Override
    public boolean removeRoleHolderFromController(String roleName, String packageName) {
        throw new UnsupportedOperationException("no Thub core");
    }
}
