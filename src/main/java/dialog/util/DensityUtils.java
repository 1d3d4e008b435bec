/*
 * Static checks over the package manager, configuration and framework resources, each answered
 * fresh on every call with nothing cached. A device without the hinge sensor is neither folded nor
 * unfolded; on a foldable exactly one of the two holds, split at a smallest width of 600 dp.
 */
package dialog.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.util.TypedValue;

/** Screen facts the dialogs size and style themselves by. */
public final class DensityUtils {
    /** Set when the over-scroll scrollbar is not wired to dialog lists. */
    public static boolean disabled;

    public static final String[] ENTRIES = new String[0];

    private DensityUtils() {
    }

    /** A device with a hinge sensor folds. */
    public static boolean isFoldDevice(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_SENSOR_HINGE_ANGLE);
    }

    /** Folded: a foldable showing less than 600 dp of width. */
    public static boolean isFolded(Context context) {
        return isFoldDevice(context) && context.getResources().getConfiguration().smallestScreenWidthDp < 600;
    }

    public static boolean isUnfolded(Context context) {
        return isFoldDevice(context) && context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static int convertDpToPx(Context context, int dp) {
        // The result is truncated: at density 2.75, 10 dp is 27.5 px and becomes 27.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static boolean hasRoundedCorners(Context context) {
        Resources res = context.getResources();
        // getIdentifier returns 0 when there is no such resource, so a missing entry reads as
        // false instead of throwing.
        int id = res.getIdentifier("rounded_corner_radius", "dimen", "android");
        return id > 0 && res.getDimensionPixelSize(id) > 0;
    }

    public static boolean hasNavigationBar(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && res.getBoolean(id);
    }
}
