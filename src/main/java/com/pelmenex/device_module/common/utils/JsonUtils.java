/*
 * Wraps one shared Gson. Every parse failure turns into a null result instead of an exception, so
 * callers must null-check what they get back.
 */
package com.pelmenex.device_module.common.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * JSON to and from the device module's objects; text that does not parse gives null.
 */
public class JsonUtils {
    /**
     * One Gson is reused for every call. A Gson instance keeps no per-call state.
     */
    private static final Gson GSON = new Gson();

    public static String toJson(Object o) {
        return GSON.toJson(o);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        try {
            return GSON.fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static <T> List<T> getListJson(String json, Class<T> type) {
        try {
            // getParameterized builds List<T> at runtime. Passing only List.class would give a
            // list of maps instead of objects of type T.
            return GSON.fromJson(json, TypeToken.getParameterized(List.class, type).getType());
        } catch (RuntimeException e) {
            return null;
        }
    }
}
