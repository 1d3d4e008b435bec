/*
 * Formats epoch milliseconds as "yyyy-MM-dd HH:mm:ss" in the default time zone with the English
 * locale, using a new formatter for each call. Any exception is logged and yields an empty string.
 */
package com.zero.common.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {
    public static String formatTime(long time) {
        try {
            String date_pattern = "yyyy-MM-dd HH:mm:ss";
            SimpleDateFormat formatter = new SimpleDateFormat(date_pattern, Locale.ENGLISH);
            return formatter.format(new Date(time));
        } catch (Throwable e) {
            AdLogUtil.Log().e("TimeUtil", "exception:" + e.getMessage());
            return "";
        }
    }
}
