/*
 * Offers one static helper that sets the fullscreen window flag on the given activity.
 */
package com.pelmenex.my_module.utility;

import android.app.Activity;
import android.view.WindowManager;

/**
 * The status bar of a screen.
 */
public class StatusbarHelper {

    /** Shows the screen full-screen, without the status bar. */
    public static void hideStatusBar(Activity activity) {
        // The mask equals the flag, so only FLAG_FULLSCREEN changes and the other window flags
        // stay as they are.
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
