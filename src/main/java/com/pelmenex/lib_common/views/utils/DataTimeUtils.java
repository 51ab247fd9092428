/*
 * Formats millisecond times as hour or hour:minute text in the default time zone.
 */
package com.pelmenex.lib_common.views.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Chart axis labels for a time in milliseconds since 1970, in the phone's time zone.
 */
public class DataTimeUtils {

    /** The hour, HH. */
    public static String getH(long millis) {
        // Creates a new formatter on each call because SimpleDateFormat is not thread-safe.
        // Locale.US keeps the digits ASCII.
        return new SimpleDateFormat("HH", Locale.US).format(new Date(millis));
    }

    /** Hours and minutes, HH:mm. */
    public static String getHM(long millis) {
        return new SimpleDateFormat("HH:mm", Locale.US).format(new Date(millis));
    }
}
