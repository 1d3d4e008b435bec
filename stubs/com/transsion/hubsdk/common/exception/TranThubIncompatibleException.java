// Stand-in for the vendor system-SDK's "no Thub core for this call" error (com.transsion.hubsdk, not served).
package com.transsion.hubsdk.common.exception;

public class TranThubIncompatibleException extends Exception {
    public TranThubIncompatibleException(String message) {
        super(message);
    }
}
