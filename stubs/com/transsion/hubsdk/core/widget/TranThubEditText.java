// Stand-in for the vendor system-SDK's Thub back-end (com.transsion.hubsdk, a vendor system service, not served):
// no Thub core exists here (TranVersion says so), so the facade never picks it; each call refuses.
package com.transsion.hubsdk.core.widget;

import android.widget.EditText;

import com.transsion.hubsdk.interfaces.widget.ITranEditTextAdapter;

public class TranThubEditText implements ITranEditTextAdapter {
    @Override
    public void setSupportCommonPhrase(EditText view, boolean support) {
        throw new UnsupportedOperationException("no Thub core");
    }
}
