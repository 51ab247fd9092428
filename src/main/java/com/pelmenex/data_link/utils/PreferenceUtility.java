/*
 * Wraps one private SharedPreferences file that holds the signed-in user's values, with a typed
 * write and a typed read for long, String and int. Writes go through apply(), so a read made right
 * after a write sees the new value in memory while the disk write finishes later.
 */
package com.pelmenex.data_link.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in user's values (uid, email, login status...), kept in the app's user preferences.
 */
public class PreferenceUtility {
    public static final String NAME = "com.pelmenex.user_preferences";
    private final SharedPreferences preferences;

    public PreferenceUtility(Context context) {
        preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public void updateLongValueWithKey(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public void updateStrValueWithKey(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void updateIntValueWithKey(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    /**
     * A missing key reads as 0 here and in the int read, and as "" for strings, so an absent value
     * can't be told apart from a stored zero or empty value.
     */
    public long fetchLongValueWithKey(String key) {
        return preferences.getLong(key, 0L);
    }

    public String fetchStrValueWithKey(String key) {
        return preferences.getString(key, "");
    }

    public int fetchIntValueWithKey(String key) {
        return preferences.getInt(key, 0);
    }
}
