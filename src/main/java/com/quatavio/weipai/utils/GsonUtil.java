/*
 * Serializes objects to JSON through one shared Gson with default settings.
 */
package com.quatavio.weipai.utils;

import com.google.gson.Gson;

public class GsonUtil {

    private static final Gson GSON = new Gson();

    public static String toJsonStr(Object obj) {
        return GSON.toJson(obj);
    }
}
