// Stand-in for the vendor system-SDK's Thub back-end (com.transsion.hubsdk, a vendor system service, not served):
// no Thub core exists here (TranVersion says so), so the facade never picks it; each call refuses.
package com.transsion.hubsdk.core.os.storage;

import android.os.storage.StorageVolume;
import com.transsion.hubsdk.api.os.storage.TranStorageManager;
import com.transsion.hubsdk.api.os.storage.TranVolumeInfo;
import java.util.List;

import com.transsion.hubsdk.interfaces.os.storage.ITranStorageManagerAdapter;

public class TranThubStorageManager implements ITranStorageManagerAdapter {
    @Override
    public String[] getVolumePaths() {
        throw new UnsupportedOperationException("no Thub core");
    }

    @Override
    public long getStorageLowBytes() {
        throw new UnsupportedOperationException("no Thub core");
    }

    @Override
    public List<TranVolumeInfo> getVolumes() {
        throw new UnsupportedOperationException("no Thub core");
    }

    @Override
    public String getVolumeState(String volumeId) {
        throw new UnsupportedOperationException("no Thub core");
    }

    @Override
    public StorageVolume[] getVolumeList(int userId) {
        throw new UnsupportedOperationException("no Thub core");
    }

    @Override
    public long getPrimaryStorageSize() {
        throw new UnsupportedOperationException("no Thub core");
    }

    @Override
    public TranVolumeInfo findVolumeByUuid(String fsUuid) {
        throw new UnsupportedOperationException("no Thub core");
    }

    @Override
    public void registerListener(TranStorageManager.TranStorageEventListener l) {
        throw new UnsupportedOperationException("no Thub core");
    }

    @Override
    public void unregisterListener(TranStorageManager.TranStorageEventListener l) {
        throw new UnsupportedOperationException("no Thub core");
    }

    @Override
    public String getBestVolumeDescription(TranVolumeInfo vol) {
        throw new UnsupportedOperationException("no Thub core");
    }
}
