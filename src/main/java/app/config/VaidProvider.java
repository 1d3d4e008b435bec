/*
 * Returns a device identifier read from the identity SDK client and caches the first non-empty
 * result in a static field. When the provider is disabled, the client is absent or the lookup
 * throws, it returns the empty string.
 */
package app.config;

import android.text.TextUtils;

import com.transsion.sdk.oneid.OneIdClient;
import com.transsion.sdk.oneid.OneIdSdk;
import com.transsion.sdk.oneid.data.GroupFpInfo;

public final class VaidProvider {
    public static String cachedVaid = "";
    public static boolean enabled;

    public static String getVaid() {
        if (!TextUtils.isEmpty(cachedVaid)) {
            return cachedVaid;
        }
        LogHelper.logger.info("OneID isEnable = true");
        String vaid = "";
        if (enabled) {
            OneIdClient client = (OneIdClient) OneIdSdk.holder.value;
            if (client != null) {
                try {
                    GroupFpInfo fpInfo = client.groupFpInfo;
                    if (fpInfo != null) {
                        vaid = fpInfo.vaid;
                    }
                } catch (Exception e) {
                }
            }
        }
        // An empty result is stored as well, but the check at the top treats it as a cache miss,
        // so later calls query the client again.
        cachedVaid = vaid;
        return vaid;
    }
}
