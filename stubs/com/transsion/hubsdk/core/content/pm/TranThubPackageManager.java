// Stand-in for the vendor system-SDK's Thub package back-end (com.transsion.hubsdk, a vendor system service, not
// served): only the Thub call body that ThubDelegateRunnable runs; no Thub core exists here, so the call refuses.
package com.transsion.hubsdk.core.content.pm;

import java.util.List;

public class TranThubPackageManager {
    public static Object packageListAction(TranThubPackageManager manager, List packages) {
        throw new UnsupportedOperationException("no Thub core");
    }
}
