// Stand-in for the ad mediation SDK's content filter (com.zero), absent from the first commit: an ad whose title or
// description holds one of the stored sensitive keywords (comma-separated, under CommonConstants.KEY_WORDS) is sensitive.
package com.zero.common.utils;

import com.zero.common.bean.CommonConstants;
import com.zero.common.bean.TAdNativeInfo;

public class SensitiveUtil {
    public static boolean isSensitive(TAdNativeInfo info) {
        String words = SpUtil.getInstance().getString(CommonConstants.KEY_WORDS, "");
        for (String word : words.split(",")) {
            word = word.trim();
            if (word.isEmpty()) continue;
            if (contains(info.getTitle(), word) || contains(info.getDescription(), word)) return true;
        }
        return false;
    }

    private static boolean contains(String text, String word) {
        return text != null && text.toLowerCase().contains(word.toLowerCase());
    }
}
