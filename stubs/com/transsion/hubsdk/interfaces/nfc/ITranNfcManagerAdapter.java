// Stand-in for the vendor system-SDK's adapter contract (com.transsion.hubsdk, not served): the calls TranNfcManager makes.
package com.transsion.hubsdk.interfaces.nfc;


public interface ITranNfcManagerAdapter {
    boolean disable();
    boolean enable();
}
