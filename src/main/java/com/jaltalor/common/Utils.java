/*
 * Parses JSON into a new instance of the given class via Gson.
 */
package com.jaltalor.common;

import com.google.gson.Gson;

public class Utils {
    public static Object json2Object2(String json, Class<?> cls) {
        return new Gson().fromJson(json, cls);
    }
}
