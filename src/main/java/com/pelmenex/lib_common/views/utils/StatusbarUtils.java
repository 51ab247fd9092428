/*
 * Sets the fullscreen flag on the given activity's window, so its content is laid out without the
 * status bar.
 */
package com.pelmenex.lib_common.views.utils;

import android.app.Activity;
import android.view.WindowManager;

/**
 * The status bar of a screen.
 */
public class StatusbarUtils {

    /** The screen uses the whole display, without the status bar. */
    public static void hideStatusBar(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
