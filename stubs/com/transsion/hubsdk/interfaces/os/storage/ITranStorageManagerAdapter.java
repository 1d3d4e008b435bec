// Stand-in for the vendor system-SDK's adapter contract (com.transsion.hubsdk, not served): the calls TranStorageManager makes.
package com.transsion.hubsdk.interfaces.os.storage;

import android.os.storage.StorageVolume;
import com.transsion.hubsdk.api.os.storage.TranStorageManager;
import com.transsion.hubsdk.api.os.storage.TranVolumeInfo;
import java.util.List;

public interface ITranStorageManagerAdapter {
    String[] getVolumePaths();

    long getStorageLowBytes();

    List<TranVolumeInfo> getVolumes();

    String getVolumeState(String volumeId);

    StorageVolume[] getVolumeList(int userId);

    long getPrimaryStorageSize();

    TranVolumeInfo findVolumeByUuid(String fsUuid);

    void registerListener(TranStorageManager.TranStorageEventListener l);

    void unregisterListener(TranStorageManager.TranStorageEventListener l);

    String getBestVolumeDescription(TranVolumeInfo vol);
}
