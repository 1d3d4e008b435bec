// Stand-in for the vendor system-SDK's adapter contract (com.transsion.hubsdk, not served): the call TranSELinux makes.
package com.transsion.hubsdk.interfaces.os;

import java.io.File;

public interface ITranSELinuxAdapter {
    boolean restorecon(File file);
}
