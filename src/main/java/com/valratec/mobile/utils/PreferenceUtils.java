/*
 * Reads and writes strings and booleans in the private preferences file "lhwl_sdk". Reads fall
 * back to "" or false when a key is absent. Writes use apply, which updates memory at once and
 * saves to disk in the background.
 */
package com.valratec.mobile.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtils {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("lhwl_sdk", Context.MODE_PRIVATE);
    }

    public static String getStringKeyForValue(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    /**
     * Despite its name, this reads a boolean, not a string.
     */
    public static Boolean getStringKeyForBoolValue(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    public static void setSharePreferences(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void setSharePreferences(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }
}
