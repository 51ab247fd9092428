/*
 * Offers one static check that scans a string char by char for the Han script.
 */
package com.pelmenex.my_module.utility;

/**
 * Checks on what the user typed.
 */
public class CommonUtility {
    /** Whether the text holds a Chinese (CJK) character. */
    public static boolean hasChinese(String text) {
        // null gives false, and so does an empty string.
        if (text == null) return false;
        for (int i = 0; i < text.length(); i++) {
            if (Character.UnicodeScript.of(text.charAt(i)) == Character.UnicodeScript.HAN) return true;
        }
        return false;
    }
}
