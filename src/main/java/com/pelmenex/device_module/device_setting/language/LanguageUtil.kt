/*
 * Maps watch language codes to and from positions in one fixed table of ISO language codes.
 */
package com.pelmenex.device_module.device_setting.language

import android.content.Context
import java.util.Locale

/**
 * The watch languages: a language code is an index into LANGUAGES.
 */
object LanguageUtil {
    /**
     * A position is the code, so "de" is 2. A phone language not in the table gets indexOf -1,
     * which is raised to 0, English.
     */
    private val LANGUAGES = arrayOf("en", "zh", "de", "fr", "es", "it", "ja", "ko", "ru", "pt")

    /**
     * The code a proto watch is sent: the phone's language when languageStatus is 1 (follow the
     * phone), else the chosen one.
     */
    @JvmStatic
    fun getSendProLanguageToDevice(language: Int, languageStatus: Int): Int =
        if (languageStatus == 1) LANGUAGES.indexOf(Locale.getDefault().language).coerceAtLeast(0) else language

    /** The language's name in itself; English for an unknown code. */
    @JvmStatic
    fun getLanguageString(context: Context, language: Int): String {
        // getOrElse covers negative and too-large codes; for example, 12 shows English.
        val locale = Locale(LANGUAGES.getOrElse(language) { LANGUAGES[0] })
        return locale.getDisplayLanguage(locale)
    }
}
