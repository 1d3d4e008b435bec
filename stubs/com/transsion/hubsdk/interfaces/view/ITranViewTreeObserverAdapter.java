// Stand-in for the vendor system-SDK's adapter contract (com.transsion.hubsdk, not served): the calls TranAospViewTreeObserver implements.
package com.transsion.hubsdk.interfaces.view;

import android.view.ViewTreeObserver;
import com.transsion.hubsdk.api.view.TranViewTreeObserver;

public interface ITranViewTreeObserverAdapter {
    void addOnComputeInternalInsetsListener(ViewTreeObserver viewTreeObserver,
                                            TranViewTreeObserver.ITranOnComputeInternalInsetsListener listener);

    void removeOnComputeInternalInsetsListener(ViewTreeObserver viewTreeObserver,
                                               TranViewTreeObserver.ITranOnComputeInternalInsetsListener listener);
}
