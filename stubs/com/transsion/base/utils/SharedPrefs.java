// Stand-in for the vendor base library's named preferences (com.transsion.base), not served: one SharedPreferences file
// per name, in the SdkContext's application.
package com.transsion.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.transsion.core.SdkContext;

public class SharedPrefs {
    private final SharedPreferences prefs;

    private SharedPrefs(String name) {
        prefs = SdkContext.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static SharedPrefs get(String name) {
        return new SharedPrefs(name);
    }

    public int getInt(String key, int def) { return prefs.getInt(key, def); }
    public long getLong(String key, long def) { return prefs.getLong(key, def); }
    public String getString(String key, String def) { return prefs.getString(key, def); }
    public void putLong(String key, long value) { prefs.edit().putLong(key, value).apply(); }
}
