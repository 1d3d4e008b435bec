// Stand-in for the vendor system-SDK's AOSP back-end (com.transsion.hubsdk, not served): app data folders on external storage through android.os.Environment.
package com.transsion.hubsdk.aosp.os;

import android.os.Environment;
import java.io.File;

import com.transsion.hubsdk.interfaces.os.ITranEnvironmentAdapter;

public class TranAospEnvironment implements ITranEnvironmentAdapter {
    @Override
    public File[] buildExternalStorageAppDataDirs(String packageName) {
        return Environment.buildExternalStorageAppDataDirs(packageName);
    }
}
