/*
 * Shows a short toast through the application context from Utils.getApp(), so callers need no
 * context of their own.
 */
package com.pelmenex.lib_common.toast;

import android.widget.Toast;

import com.blankj.utilcode.util.Utils;

/**
 * Short toasts shown through the application context.
 */
public class ToastUtils {

    public static void showShortToast(String msg) {
        Toast.makeText(Utils.getApp(), msg, Toast.LENGTH_SHORT).show();
    }
}
