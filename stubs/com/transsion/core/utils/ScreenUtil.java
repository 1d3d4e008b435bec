// Stand-in for the vendor core library's screen helper (com.transsion.core), not served: the display size in pixels
// from the SDK context's resources (0 before the context is set).
package com.transsion.core.utils;

import android.content.Context;
import android.util.DisplayMetrics;

import com.transsion.core.SdkContext;

public class ScreenUtil {
    private static DisplayMetrics metrics() {
        Context context = SdkContext.getContext();
        return context == null ? null : context.getResources().getDisplayMetrics();
    }

    public static int getScreenWidth() {
        DisplayMetrics dm = metrics();
        return dm == null ? 0 : dm.widthPixels;
    }

    public static int getScreenHeight() {
        DisplayMetrics dm = metrics();
        return dm == null ? 0 : dm.heightPixels;
    }
}
