/*
 * Offers a single static email-form check built on one precompiled pattern.
 */
package com.pelmenex.my_module.utility;

import java.util.regex.Pattern;

/**
 * Checks the form of typed values.
 */
public class TextValidator {
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

    public static boolean isEmail(String text) {
        // null gives false instead of an exception.
        return text != null && EMAIL.matcher(text).matches();
    }
}
