/*
 * Creates the blurred-background dialogs through one eagerly built shared instance.
 * createErrorDialog only constructs the dialog, so callers still show and dismiss it themselves.
 */
package com.pelmenex.lib_common.utils;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Makes the app's blurred-background dialogs.
 */
public class CustomBlurBgDialogFactory {
    private static final CustomBlurBgDialogFactory INSTANCE = new CustomBlurBgDialogFactory();

    public static CustomBlurBgDialogFactory getInstance() {
        return INSTANCE;
    }

    /** An error message over the blurred screen. */
    public CustomBlurBgDialog createErrorDialog(Context context, Bitmap blurBg, String message) {
        return new CustomBlurBgDialog(context, blurBg, message);
    }
}
