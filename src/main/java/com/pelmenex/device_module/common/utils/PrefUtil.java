/*
 * Every read and write goes to the one private preferences file named by NAME, so all of the
 * module's keys share one namespace.
 */
package com.pelmenex.device_module.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The device module's key-value settings, kept in the wristband preferences file.
 */
public class PrefUtil {
    public static final String NAME = "COM.ZERONER_WRISTBAND_SHAREDPREFERENCES";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * A missing key gives "", 0 or false. A key written with one type and read with another makes
     * SharedPreferences throw ClassCastException.
     */
    public static String getString(Context context, String key) {
        return sp(context).getString(key, "");
    }

    public static long getLong(Context context, String key) {
        return sp(context).getLong(key, 0L);
    }

    public static boolean getBoolean(Context context, String key) {
        return sp(context).getBoolean(key, false);
    }

    /**
     * apply updates the in-memory copy at once and writes to disk in the background, so a read
     * right after the save sees the new value.
     */
    public static void save(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    public static void save(Context context, String key, long value) {
        sp(context).edit().putLong(key, value).apply();
    }

    public static void save(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }
}
