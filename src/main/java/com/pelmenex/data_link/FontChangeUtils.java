/*
 * Holds one lazily created number typeface for shared use and applies any typeface to several text
 * views at once.
 */
package com.pelmenex.data_link;

import android.graphics.Typeface;

/**
 * Typefaces shared by the app's views.
 */
public class FontChangeUtils {
    private static Typeface numberTypeFace;

    /**
     * The typeface the charts and counters draw their numbers in (a condensed sans serif, created
     * once).
     */
    public static Typeface getNumberTypeFace() {
        // Created on the first call and returned from then on.
        if (numberTypeFace == null) {
            numberTypeFace = Typeface.create("sans-serif-condensed", Typeface.NORMAL);
        }
        return numberTypeFace;
    }

    /** Draws the text views in typeface. */
    public static void setTypeFace(Typeface typeface, android.widget.TextView... views) {
        // With no views passed, the loop does nothing.
        for (android.widget.TextView view : views) {
            view.setTypeface(typeface);
        }
    }
}
