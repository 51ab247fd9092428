/*
 * Writes messages to logcat under the tag passed as author, at verbose, debug, info or error
 * level. text() first turns byte[], int[] and Object[] into lists of their elements, since
 * String.valueOf would print only the array's type and hash.
 */
package com.pelmenex.awlog;

import android.util.Log;

import java.util.Arrays;

/**
 * The app's log: each line goes to logcat under the author's tag.
 */
public class AwLog {

    /**
     * Object[] matches arrays of any reference type, such as String[]. Other primitive arrays such
     * as long[] fall through to String.valueOf, and a null msg becomes the text "null".
     */
    private static String text(Object msg) {
        if (msg instanceof byte[]) return Arrays.toString((byte[]) msg);
        if (msg instanceof int[]) return Arrays.toString((int[]) msg);
        if (msg instanceof Object[]) return Arrays.toString((Object[]) msg);
        return String.valueOf(msg);
    }

    public static void v(String author, Object msg) {
        Log.v(author, text(msg));
    }

    public static void d(String author, Object msg) {
        Log.d(author, text(msg));
    }

    public static void i(String author, Object msg) {
        Log.i(author, text(msg));
    }

    public static void e(String author, Object msg) {
        Log.e(author, text(msg));
    }
}
