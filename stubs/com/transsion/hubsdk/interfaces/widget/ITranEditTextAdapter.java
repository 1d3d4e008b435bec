// Stand-in for the vendor system-SDK's adapter contract (com.transsion.hubsdk, not served): the calls TranEditText makes.
package com.transsion.hubsdk.interfaces.widget;

import android.widget.EditText;

public interface ITranEditTextAdapter {
    void setSupportCommonPhrase(EditText view, boolean support);
}
