// Stand-in for the vendor system-SDK's AOSP back-end (com.transsion.hubsdk, not served): NFC on/off through android.nfc.NfcAdapter.
package com.transsion.hubsdk.aosp.nfc;

import android.content.Context;
import android.nfc.NfcAdapter;
import com.transsion.hubsdk.TranHubSdkManager;

import com.transsion.hubsdk.interfaces.nfc.ITranNfcManagerAdapter;

public class TranAospNfcManager implements ITranNfcManagerAdapter {
    private final Context context = TranHubSdkManager.getContext();

    @Override
    public boolean disable() {
        return NfcAdapter.getDefaultAdapter(context).disable();
    }

    @Override
    public boolean enable() {
        return NfcAdapter.getDefaultAdapter(context).enable();
    }
}
