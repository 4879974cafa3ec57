package com.quaderia.common.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String values in the SharedPreferences file named by Utils.initSpFileName.
 */
public class SPUtil {

    private static SharedPreferences sp() {
        return Utils.getContext().getSharedPreferences(Utils.getSpFileName(), Context.MODE_PRIVATE);
    }

    /**
     * The stored value, or "" when there is none.
     */
    public static String getString(String key) {
        return sp().getString(key, "");
    }

    public static void putString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    /**
     * Removes the key.
     */
    public static void clean(String key) {
        sp().edit().remove(key).apply();
    }
}
