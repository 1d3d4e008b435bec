// Stand-in for the vendor system-SDK's AOSP back-end (com.transsion.hubsdk, not served): the preference fragment's hidden list view.
package com.transsion.hubsdk.aosp.preference;

import android.preference.PreferenceFragment;
import android.widget.ListView;

import com.transsion.hubsdk.interfaces.preference.ITranPreferenceFragmentAdapter;

public class TranAospPreferenceFragment implements ITranPreferenceFragmentAdapter {
    @Override
    public ListView getListView(PreferenceFragment fragment) {
        return fragment.getListView();
    }
}
