/*
 * Converts objects to and from JSON with one shared Gson instance, which Gson allows to be used
 * across threads.
 */
package com.pelmenex.lib_common.network.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * JSON to and from objects.
 */
public class JsonUtils {
    private static final Gson GSON = new Gson();

    public static String toJson(Object o) {
        return GSON.toJson(o);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    /**
     * TypeToken.getParameterized builds the List-of-type at runtime, so Gson creates elements of
     * type rather than generic maps.
     */
    public static <T> List<T> getListJson(String json, Class<T> type) {
        return GSON.fromJson(json, TypeToken.getParameterized(List.class, type).getType());
    }
}
