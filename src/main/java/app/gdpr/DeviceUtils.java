/*
 * Answers two device questions: whether split embedding is supported with a smallest side of at
 * least 600 dp, and whether the ro.tranos.version system property, read by reflection, is
 * non-empty.
 */
package app.gdpr;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.window.embedding.SplitController;

public final class DeviceUtils {

    public static boolean isTabletLayout(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService("window")).getDefaultDisplay().getRealMetrics(displayMetrics);
        // Smallest side in dp is pixels divided by densityDpi/160; for example, 1600 px at 320 dpi
        // gives 800 dp, while 1080 px at 440 dpi gives about 393.
        return SplitController.getInstance().isSplitSupported() && Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels) / (((float) displayMetrics.densityDpi) / 160.0f) >= 600.0f;
    }

    public static boolean isTranOsDevice() {
        String str;
        try {
            Class<?> cls = Class.forName("android.os.SystemProperties");
            str = (String) cls.getMethod("get", String.class).invoke(cls, "ro.tranos.version");
        } catch (Exception e) {
            e.printStackTrace();
            str = null;
        }
        return !TextUtils.isEmpty(str);
    }
}
