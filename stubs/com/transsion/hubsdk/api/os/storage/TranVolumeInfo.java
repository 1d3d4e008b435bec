// Stand-in for the vendor system-SDK's volume value (com.transsion.hubsdk, not served): it carries the framework's
// android.os.storage.VolumeInfo that TranAospStorageManager reads and describes.
package com.transsion.hubsdk.api.os.storage;

import android.os.storage.VolumeInfo;

public class TranVolumeInfo {
    public final VolumeInfo volume;

    public TranVolumeInfo(VolumeInfo volume) {
        this.volume = volume;
    }
}
