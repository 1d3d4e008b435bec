/*
 * Routes storage queries and storage-event listener registration to one of two adapters, chosen
 * per call by getService from a fixed core version constant for each operation. Each adapter is
 * created lazily the first time it is selected and kept in its field, so later calls reuse it.
 * Listener calls first pass through mListenerMap, which acts as a membership set so that a
 * listener reaches the adapter at most once per registration.
 */
package com.transsion.hubsdk.api.os.storage;

import android.os.storage.StorageVolume;
import android.util.ArrayMap;

import com.transsion.hubsdk.aosp.os.storage.TranAospStorageManager;
import com.transsion.hubsdk.common.annotation.TranLevel;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.core.os.storage.TranThubStorageManager;
import com.transsion.hubsdk.interfaces.os.storage.ITranStorageManagerAdapter;

import java.util.List;

public class TranStorageManager {
    private static final String TAG = TranStorageManager.class.getSimpleName();

    private TranAospStorageManager mAospService;
    private TranThubStorageManager mThubService;
    /**
     * Used as a set: only the keys matter and every stored value is null. It stops
     * registerListener and unregisterListener from forwarding duplicate or unknown listeners to
     * the adapter.
     */
    private final ArrayMap<TranStorageEventListener, String> mListenerMap = new ArrayMap<>();

    /**
     * Asks TranVersion whether the given core version counts as integrated; if so it returns the
     * cached Thub adapter, otherwise the cached AOSP adapter, building either one only while its
     * field is still null. The two fields are independent, so both can end up populated when
     * different methods pass versions that select different branches.
     */
    public ITranStorageManagerAdapter getService(String coreVersion) {
        if (TranVersion.isIntegratedThubCore(coreVersion)) {
            TranSdkLog.i(TAG, "TranThubStorageManager");
            if (mThubService == null) {
                mThubService = new TranThubStorageManager();
            }
            return mThubService;
        } else {
            TranSdkLog.i(TAG, "TranAospStorageManager");
            if (mAospService == null) {
                mAospService = new TranAospStorageManager();
            }
            return mAospService;
        }
    }

    public String[] getVolumePaths() {
        return getService(TranVersion.Core.VERSION_33161).getVolumePaths();
    }

    public long getStorageLowBytes() {
        return getService(TranVersion.Core.VERSION_33161).getStorageLowBytes();
    }

    @TranLevel(level = 0)
    public List<TranVolumeInfo> getVolumes() {
        return getService(TranVersion.Core.VERSION_33101).getVolumes();
    }

    public String getVolumeState(String volumeId) {
        return getService(TranVersion.Core.VERSION_33161).getVolumeState(volumeId);
    }

    public StorageVolume[] getVolumeList(int userId) {
        return getService(TranVersion.Core.VERSION_33161).getVolumeList(userId);
    }

    public long getPrimaryStorageSize() {
        return getService(TranVersion.Core.VERSION_33171).getPrimaryStorageSize();
    }

    public TranVolumeInfo findVolumeByUuid(String fsUuid) {
        return getService(TranVersion.Core.VERSION_33181).findVolumeByUuid(fsUuid);
    }

    public void registerListener(TranStorageEventListener l) {
        // A listener that is already present is not forwarded again, so registering the same
        // listener twice results in only one adapter registration.
        if (mListenerMap.containsKey(l)) {
            return;
        }

        mListenerMap.put(l, null);

        getService(TranVersion.Core.VERSION_33141).registerListener(l);
    }

    public void unregisterListener(TranStorageEventListener l) {
        // Unknown listeners are ignored; this method passes the same version constant as
        // registerListener, so the removal goes through the same adapter selection as the
        // registration.
        if (!mListenerMap.containsKey(l)) {
            return;
        }

        mListenerMap.remove(l);

        getService(TranVersion.Core.VERSION_33141).unregisterListener(l);
    }

    public String getBestVolumeDescription(TranVolumeInfo vol) {
        return getService(TranVersion.Core.VERSION_33181).getBestVolumeDescription(vol);
    }

    public interface TranStorageEventListener {
        /**
         *  Called when a {@link StorageVolume} changes state.
         */
        void onVolumeStateChanged(TranVolumeInfo volInfo, int oldState, int newState);

        /**
         * Called when the mount state of a {@link StorageVolume} changes.
         */
        void onStorageStateChanged(String uuid, String oldState, String newState);
    }
}
