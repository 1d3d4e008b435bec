// Stand-in for the vendor system-SDK's adapter contract (com.transsion.hubsdk, not served): the call TranPreferenceFragment makes.
package com.transsion.hubsdk.interfaces.preference;

import android.preference.PreferenceFragment;
import android.widget.ListView;

public interface ITranPreferenceFragmentAdapter {
    ListView getListView(PreferenceFragment fragment);
}
