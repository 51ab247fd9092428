package com.pelmenex.lib_common.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A dialog over a blurred picture of the screen behind it, showing a message.
 */
public class CustomBlurBgDialog extends Dialog {
    private final TextView messageView;

    public CustomBlurBgDialog(Context context, Bitmap blurBg, String message) {
        super(context);
        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        messageView.setPadding(48, 48, 48, 48);
        messageView.setText(message);
        if (blurBg != null) {
            messageView.setBackground(new BitmapDrawable(context.getResources(), blurBg));
        }
        setContentView(messageView);
    }

    public CharSequence getMessage() {
        return messageView.getText();
    }
}
