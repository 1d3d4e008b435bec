// Stand-in for the vendor system-SDK's Thub back-end (com.transsion.hubsdk, a vendor system service, not served):
// no Thub core exists here (TranVersion says so), so the facade never picks it; each call refuses.
package com.transsion.hubsdk.core.preference;

import android.preference.PreferenceFragment;
import android.widget.ListView;

import com.transsion.hubsdk.interfaces.preference.ITranPreferenceFragmentAdapter;

public class TranThubPreferenceFragment implements ITranPreferenceFragmentAdapter {
    @Override
    public ListView getListView(PreferenceFragment fragment) {
        throw new UnsupportedOperationException("no Thub core");
    }
}
