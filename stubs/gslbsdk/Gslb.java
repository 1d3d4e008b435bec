package gslbsdk;

import android.content.Context;
import gslbcore.GslbManager;
import java.util.Map;

/**
 * Plain stand-in for the vendor GSLB (server-selection DNS) SDK, which cannot be had: host names
 * resolve through the system as usual.
 */
public final class Gslb {
    public static Context context;
    public static GslbManager client;

    public interface InitListener {
        void onInitFail(String s);

        void onInitSuccess(Map<String, String> map);
    }
}
