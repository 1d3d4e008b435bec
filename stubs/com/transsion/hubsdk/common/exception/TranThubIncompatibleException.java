// Stand-in for the vendor system-SDK's checked exception (com.transsion.hubsdk, not served): thrown by a back-end
// when a call needs the vendor Thub core, which does not exist here.
package com.transsion.hubsdk.common.exception;

public class TranThubIncompatibleException extends Exception {
    public TranThubIncompatibleException(String message) {
        super(message);
    }
}
