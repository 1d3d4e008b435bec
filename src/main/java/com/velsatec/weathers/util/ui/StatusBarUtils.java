/*
 * initStatusBar sets the bar's color and layout once. getStatusBarStyle reads the night mode, and
 * applyStatusBarStyle turns that style into the light-status-bar flag. Passing one's result to the
 * other gives a night screen light icons and any other mode dark ones.
 */
package com.velsatec.weathers.util.ui;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status-bar helpers of the old terms screen, written from its calls: the bar's color (drawn
 * over by the content when asked) and dark or light icons, the style following the night mode.
 */
public final class StatusBarUtils {
    /** Dark icons, for a light screen. */
    public static final int STYLE_DARK_ICONS = 0;
    /** Light icons, for a dark (night) screen. */
    public static final int STYLE_LIGHT_ICONS = 1;

    private StatusBarUtils() {
    }

    public static void initStatusBar(Activity activity, boolean drawBehind, int color) {
        Window window = activity.getWindow();
        // The window must draw the system bar backgrounds for setStatusBarColor to have any
        // effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        if (drawBehind) {
            View decor = window.getDecorView();
            // The layout flags are ORed into the existing ones so other system UI flags survive,
            // and the content then starts under the status bar.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    public static void setStatusBarLightMode(Activity activity, boolean light) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // The light-status-bar flag means dark icons, so true sets that one bit and false clears
        // only that bit.
        decor.setSystemUiVisibility(light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public static int getStatusBarStyle(Activity activity) {
        int night = activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return night == Configuration.UI_MODE_NIGHT_YES ? STYLE_LIGHT_ICONS : STYLE_DARK_ICONS;
    }

    public static void applyStatusBarStyle(Activity activity, int style) {
        setStatusBarLightMode(activity, style == STYLE_DARK_ICONS);
    }
}
