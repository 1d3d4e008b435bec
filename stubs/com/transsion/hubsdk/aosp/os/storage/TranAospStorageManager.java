// Stand-in for the vendor system-SDK's AOSP back-end (com.transsion.hubsdk, not served): storage calls through the hidden members of
// android.os.storage.StorageManager; listeners are bridged to its StorageEventListener.
package com.transsion.hubsdk.aosp.os.storage;

import android.os.Environment;
import android.os.storage.StorageEventListener;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.os.storage.VolumeInfo;
import com.transsion.hubsdk.TranHubSdkManager;
import com.transsion.hubsdk.api.os.storage.TranStorageManager;
import com.transsion.hubsdk.api.os.storage.TranVolumeInfo;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.transsion.hubsdk.interfaces.os.storage.ITranStorageManagerAdapter;

public class TranAospStorageManager implements ITranStorageManagerAdapter {
    private final Map<TranStorageManager.TranStorageEventListener, StorageEventListener> listeners = new HashMap<>();

    private static StorageManager storage() {
        return TranHubSdkManager.getContext().getSystemService(StorageManager.class);
    }

    @Override
    public String[] getVolumePaths() {
        return storage().getVolumePaths();
    }

    @Override
    public long getStorageLowBytes() {
        return storage().getStorageLowBytes(Environment.getDataDirectory());
    }

    @Override
    public List<TranVolumeInfo> getVolumes() {
        List<TranVolumeInfo> volumes = new ArrayList<>();
        for (VolumeInfo vol : storage().getVolumes()) {
            volumes.add(new TranVolumeInfo(vol));
        }
        return volumes;
    }

    @Override
    public String getVolumeState(String volumeId) {
        return storage().getVolumeState(volumeId);
    }

    @Override
    public StorageVolume[] getVolumeList(int userId) {
        return StorageManager.getVolumeList(userId, 0);
    }

    @Override
    public long getPrimaryStorageSize() {
        return storage().getPrimaryStorageSize();
    }

    @Override
    public TranVolumeInfo findVolumeByUuid(String fsUuid) {
        VolumeInfo vol = storage().findVolumeByUuid(fsUuid);
        return vol == null ? null : new TranVolumeInfo(vol);
    }

    @Override
    public void registerListener(TranStorageManager.TranStorageEventListener l) {
        StorageEventListener listener = new StorageEventListener() {
            @Override
            public void onVolumeStateChanged(VolumeInfo vol, int oldState, int newState) {
                l.onVolumeStateChanged(new TranVolumeInfo(vol), oldState, newState);
            }
        
            @Override
            public void onStorageStateChanged(String path, String oldState, String newState) {
                l.onStorageStateChanged(path, oldState, newState);
            }
        };
        listeners.put(l, listener);
        storage().registerListener(listener);
    }

    @Override
    public void unregisterListener(TranStorageManager.TranStorageEventListener l) {
        StorageEventListener listener = listeners.remove(l);
        if (listener != null) {
            storage().unregisterListener(listener);
        }
    }

    @Override
    public String getBestVolumeDescription(TranVolumeInfo vol) {
        return storage().getBestVolumeDescription(vol.volume);
    }
}
