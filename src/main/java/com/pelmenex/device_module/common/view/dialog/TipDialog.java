/*
 * Passes the context to the shared remind-style dialog and sets whether it can be cancelled once,
 * at construction.
 */
package com.pelmenex.device_module.common.view.dialog;

import android.content.Context;

import com.pelmenex.lib_common.dialog.DialogRemindStyle;

/**
 * The device module's tip dialog; {@code cancelable} false keeps it up until a button is pressed.
 */
public class TipDialog extends DialogRemindStyle {
    public TipDialog(Context context, boolean cancelable) {
        super(context);
        setCancelable(cancelable);
    }
}
