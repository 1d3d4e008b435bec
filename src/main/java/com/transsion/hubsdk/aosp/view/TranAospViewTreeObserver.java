/*
 * Connects the SDK's compute-internal-insets listeners to a ViewTreeObserver through
 * TranViewTreeObserverExt. Each listener that is added is wrapped in an inner adapter that
 * forwards the Region callback. The wrapper is stored in a map keyed by the original listener, so
 * removal can unregister the exact object that was registered.
 */
package com.transsion.hubsdk.aosp.view;

import android.graphics.Region;
import android.util.ArrayMap;
import android.view.ViewTreeObserver;

import com.transsion.hubsdk.api.view.TranViewTreeObserver;
import com.transsion.hubsdk.interfaces.view.ITranViewTreeObserverAdapter;

public class TranAospViewTreeObserver implements ITranViewTreeObserverAdapter{
    /**
     * Adding the same listener again overwrites its entry with the new wrapper, so a later remove
     * unregisters only the newest wrapper.
     */
    private final ArrayMap<TranViewTreeObserver.ITranOnComputeInternalInsetsListener,TranAospComputeInternalInsertsListener> mListenerMap =new ArrayMap<>();
    private TranViewTreeObserverExt mViewTreeObserverExt;

    public TranAospViewTreeObserver() {
        mViewTreeObserverExt=new TranViewTreeObserverExt();
    }

    @Override
    public void addOnComputeInternalInsetsListener( ViewTreeObserver viewTreeObserver,
            TranViewTreeObserver.ITranOnComputeInternalInsetsListener listener) {

        TranAospComputeInternalInsertsListener insetsListener=new TranAospComputeInternalInsertsListener(listener);
        // Recording the wrapper here is what lets remove find the same instance, since the
        // observer knows only the wrapper.
        mListenerMap.put(listener,insetsListener);
        mViewTreeObserverExt.registerListener(viewTreeObserver,insetsListener);
    }

    @Override
    public void removeOnComputeInternalInsetsListener( ViewTreeObserver viewTreeObserver,
            TranViewTreeObserver.ITranOnComputeInternalInsetsListener listener) {

        TranAospComputeInternalInsertsListener insetsListener=mListenerMap.get(listener);
        // A listener that was never added, or was already removed, gives null, and the call does
        // nothing.
        if(insetsListener!=null){
            mViewTreeObserverExt.unregisterListener(viewTreeObserver,insetsListener);
            mListenerMap.remove(listener);
        }
    }

    public class TranAospComputeInternalInsertsListener implements TranViewTreeObserverExt.ITranOnComputeInternalInsetsListenerExt {

        public TranViewTreeObserver.ITranOnComputeInternalInsetsListener mListener;

        public TranAospComputeInternalInsertsListener( TranViewTreeObserver.ITranOnComputeInternalInsetsListener listener) {
            mListener = listener;
        }

        @Override
        public void onComputeInternalInsets( Region region) {
                // Forwards the same Region object, unchanged, to the wrapped SDK listener.
                mListener.onComputeInternalInsets(region);
        }
    }
}
