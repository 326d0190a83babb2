/*
 * Stores and reads single values in one private preferences file, where the value's type picks the
 * typed call.
 */
package com.quatavio.weipai.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtil {

    private static final String FILE_NAME = "share_data";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else {
            // Any other type is stored as its toString text, so a Long 5 is saved as the string
            // "5" and must be read back with a String default.
            editor.putString(key, object == null ? null : object.toString());
        }
        // apply writes to disk in the background and returns at once.
        editor.apply();
    }

    /**
     * The type of the default picks which getter runs, so it must match how the value was stored;
     * a null default reads a string.
     */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = sp(context);
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        }
        return sp.getString(key, defaultObject == null ? null : defaultObject.toString());
    }
}
