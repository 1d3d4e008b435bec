// Stand-in for the TAN ad SDK's string helper (com.zero.tan), absent from the first commit: whether a string is a JSON
// object or array.
package com.zero.tan.d;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StrUtils {
    public static boolean isJson(String s) {
        if (s == null) return false;
        try {
            new JSONObject(s);
            return true;
        } catch (JSONException e) {
            try {
                new JSONArray(s);
                return true;
            } catch (JSONException e2) {
                return false;
            }
        }
    }
}
