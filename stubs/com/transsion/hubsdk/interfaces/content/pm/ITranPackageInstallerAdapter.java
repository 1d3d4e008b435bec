// Stand-in for the vendor system-SDK's adapter contract (com.transsion.hubsdk, not served): the methods that `TranAospPackageInstaller` implements.
package com.transsion.hubsdk.interfaces.content.pm;

import android.content.pm.PackageInstaller;

public interface ITranPackageInstallerAdapter {
    void setDontKillApp(PackageInstaller.SessionParams sessionParam, boolean param);
}
