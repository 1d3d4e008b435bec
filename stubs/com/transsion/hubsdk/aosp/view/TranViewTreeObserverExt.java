// Stand-in for the vendor system-SDK's AOSP view-tree helper (com.transsion.hubsdk, not served): the hidden
// ViewTreeObserver internal-insets listener; the listener fills the window's touchable region, which is then used as
// the touchable insets.
package com.transsion.hubsdk.aosp.view;

import android.graphics.Region;
import android.util.ArrayMap;
import android.view.ViewTreeObserver;

public class TranViewTreeObserverExt {
    private final ArrayMap<ITranOnComputeInternalInsetsListenerExt, ViewTreeObserver.OnComputeInternalInsetsListener>
            mListeners = new ArrayMap<>();

    public interface ITranOnComputeInternalInsetsListenerExt {
        void onComputeInternalInsets(Region region);
    }

    public void registerListener(ViewTreeObserver viewTreeObserver, ITranOnComputeInternalInsetsListenerExt listener) {
        ViewTreeObserver.OnComputeInternalInsetsListener insetsListener = info -> {
            info.setTouchableInsets(ViewTreeObserver.InternalInsetsInfo.TOUCHABLE_INSETS_REGION);
            listener.onComputeInternalInsets(info.touchableRegion);
        };
        mListeners.put(listener, insetsListener);
        viewTreeObserver.addOnComputeInternalInsetsListener(insetsListener);
    }

    public void unregisterListener(ViewTreeObserver viewTreeObserver, ITranOnComputeInternalInsetsListenerExt listener) {
        ViewTreeObserver.OnComputeInternalInsetsListener insetsListener = mListeners.remove(listener);
        if (insetsListener != null) {
            viewTreeObserver.removeOnComputeInternalInsetsListener(insetsListener);
        }
    }
}
