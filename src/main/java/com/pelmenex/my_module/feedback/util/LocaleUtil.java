/*
 * Locale.getLanguage gives only the lowercase language code, such as en, without any country part.
 */
package com.pelmenex.my_module.feedback.util;

import java.util.Locale;

/**
 * The phone's language as the feedback service takes it.
 */
public class LocaleUtil {
    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }
}
