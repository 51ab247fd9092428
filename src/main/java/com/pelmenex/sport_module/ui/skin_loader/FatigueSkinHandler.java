/*
 * One shared instance holds the four band colours. bandColors stays null until init runs. init
 * copies the default table, so later changes to bandColors leave the defaults intact.
 */
package com.pelmenex.sport_module.ui.skin_loader;

/**
 * The colours of the stress screen in the app's skin: one for each stress band (under 30, under
 * 60, under 80, 80 and over).
 */
public class FatigueSkinHandler {
    private static final FatigueSkinHandler INSTANCE = new FatigueSkinHandler();
    private static final int[] DEFAULT_BAND_COLORS = {0xFFA53311, 0xFF93E361, 0xFFF59E30, 0xFFEE3327};
    private int[] bandColors;

    public static FatigueSkinHandler getInstance() {
        return INSTANCE;
    }

    /** Takes the skin's colours (the default skin's). */
    public void init() {
        bandColors = DEFAULT_BAND_COLORS.clone();
    }
}
