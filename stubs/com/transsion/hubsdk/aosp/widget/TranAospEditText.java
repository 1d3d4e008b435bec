// Stand-in for the vendor system-SDK's AOSP back-end (com.transsion.hubsdk, not served): common phrases are a vendor EditText feature with no framework member, so the call refuses.
package com.transsion.hubsdk.aosp.widget;

import android.widget.EditText;

import com.transsion.hubsdk.interfaces.widget.ITranEditTextAdapter;

public class TranAospEditText implements ITranEditTextAdapter {
    @Override
    public void setSupportCommonPhrase(EditText view, boolean support) {
        throw new UnsupportedOperationException("no framework member");
    }
}
