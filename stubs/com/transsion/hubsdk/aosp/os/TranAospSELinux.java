// Stand-in for the vendor system-SDK's AOSP back-end (com.transsion.hubsdk, not served): SELinux labels through android.os.SELinux.
package com.transsion.hubsdk.aosp.os;

import android.os.SELinux;
import java.io.File;

import com.transsion.hubsdk.interfaces.os.ITranSELinuxAdapter;

public class TranAospSELinux implements ITranSELinuxAdapter {
    @Override
    public boolean restorecon(File file) {
        return SELinux.restorecon(file);
    }
}
