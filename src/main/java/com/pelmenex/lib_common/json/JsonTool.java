/*
 * Converts objects to and from JSON through one shared Gson. getListJson builds the List-of-type
 * at runtime with TypeToken, since a Class alone cannot carry the element type Gson needs to
 * create the elements.
 */
package com.pelmenex.lib_common.json;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * JSON of the app's stored data.
 */
public class JsonTool {
    private static final Gson GSON = new Gson();

    public static String toJson(Object o) {
        return GSON.toJson(o);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    /** The JSON list as a list of type; null for null or empty text. */
    public static <T> List<T> getListJson(String json, Class<T> type) {
        return GSON.fromJson(json, TypeToken.getParameterized(List.class, type).getType());
    }
}
