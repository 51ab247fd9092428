/*
 * Serialises objects to JSON with one shared Gson instance, which may be reused across threads.
 */
package com.pelmenex.ble_module.utils;

import com.google.gson.Gson;

/**
 * JSON for what the watch reports to the app.
 */
public class JsonTool {
    private static final Gson GSON = new Gson();

    public static String toJson(Object o) {
        return GSON.toJson(o);
    }
}
