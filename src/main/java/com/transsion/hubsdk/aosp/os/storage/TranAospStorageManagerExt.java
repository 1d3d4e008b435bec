/*
 * Bridges platform storage events to callers that implement ITranAospStorageEventListenerExt.
 * registerListener wraps each caller listener in a TranAospStorageEventListener, records the pair
 * in mListenerMap and registers the wrapper with the StorageManager obtained in the constructor.
 * unregisterListener uses the same caller listener to find and detach that wrapper. Volume changes
 * arrive as VolumeInfo and are copied into a VolumeInfoExt before being forwarded, while
 * storage-state changes pass through unchanged.
 */
package com.transsion.hubsdk.aosp.os.storage;

import android.content.Context;
import android.os.storage.StorageEventListener;
import android.os.storage.StorageManager;
import android.os.storage.VolumeInfo;
import android.util.ArrayMap;

public class TranAospStorageManagerExt {
    private static final String TAG = "TranAospStorageManagerExt";
    private StorageManager mStorageManager;
    /**
     * Keys are caller listeners and values are their wrappers, so unregisterListener can find the
     * exact object that was handed to StorageManager.
     */
    private final ArrayMap<ITranAospStorageEventListenerExt, TranAospStorageEventListener> mListenerMap = new ArrayMap<>();

    public TranAospStorageManagerExt(Context context) {
        mStorageManager = context.getSystemService(StorageManager.class);
    }

    public void registerListener(ITranAospStorageEventListenerExt listener) {
        TranAospStorageEventListener aospListener = new TranAospStorageEventListener(listener);
        mListenerMap.put(listener, aospListener);
        mStorageManager.registerListener(aospListener);
    }

    public void unregisterListener(ITranAospStorageEventListenerExt listener) {
        // A listener that was never registered, or was already removed, finds no wrapper, and the
        // call does nothing.
        TranAospStorageEventListener aospListener = mListenerMap.get(listener);
        if (aospListener != null) {
            mStorageManager.unregisterListener(aospListener);
            mListenerMap.remove(listener);
        }
    }

    /**
     * This is a non-static inner class, so each instance is tied to the enclosing
     * TranAospStorageManagerExt.
     */
    public class TranAospStorageEventListener extends StorageEventListener {
        private ITranAospStorageEventListenerExt iListener;

        public TranAospStorageEventListener(ITranAospStorageEventListenerExt listener) {
            iListener = listener;
        }

        public void onVolumeStateChanged(VolumeInfo vol, int oldState, int newState) {
            // Events with a null volume are dropped rather than forwarded.
            if (vol != null) {
                VolumeInfoExt volumeInfo = new VolumeInfoExt(vol.getId(),vol.getType(),vol.getFsUuid(),vol.path);
                volumeInfo.setDescription(vol.getDescription());
                // The state is read from vol when the callback runs, separately from the oldState
                // and newState arguments passed alongside it.
                volumeInfo.setState(vol.state);
                iListener.onVolumeStateChanged(volumeInfo,oldState,newState);
            }
        }
        public void onStorageStateChanged(String path, String oldState, String newState) {
            iListener.onStorageStateChanged(path,oldState,newState);
        }
    }

    /**
     * Holds a copy of selected VolumeInfo fields, so callers never receive the platform VolumeInfo
     * itself.
     */
    public class VolumeInfoExt {
        public String id;
        public int type;
        public String description;
        public int state;
        public String fsUuid;
        public String path;

        public VolumeInfoExt(String id,int type,String fsUuid,String path) {
            this.id = id;
            this.type = type;
            this.fsUuid = fsUuid;
            this.path = path;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getDescription() {
            return description;
        }

        public String getFsUuid() {
            return fsUuid;
        }

        public String getId() {
            return id;
        }

        public int getType() {
            return type;
        }
    }

    /**
     * Callers must pass the same instance to unregisterListener that they gave to
     * registerListener, because the map is keyed by it.
     */
    public interface ITranAospStorageEventListenerExt {
        void onVolumeStateChanged(VolumeInfoExt vol, int oldState, int newState);
        void onStorageStateChanged(String path, String oldState, String newState);
    }
}
