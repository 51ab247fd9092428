/*
 * Is a Dialog whose whole content is one centred TextView. The constructor sets its text and, when
 * a bitmap is given, uses it as the background. setBuilder later replaces the text and the top
 * icon, and replaces the background only if the builder has one.
 */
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
        // Padding is in raw pixels, so it looks smaller on denser screens.
        messageView.setPadding(48, 48, 48, 48);
        messageView.setText(message);
        if (blurBg != null) {
            messageView.setBackground(new BitmapDrawable(context.getResources(), blurBg));
        }
        setContentView(messageView);
    }

    public CustomBlurBgDialog(Context context) {
        this(context, null, "");
    }

    /** Shows the builder's status text, with its icon above, over its picture. */
    public CustomBlurBgDialog setBuilder(Builder builder) {
        messageView.setText(builder.status);
        // An icon of 0 removes any top drawable.
        messageView.setCompoundDrawablesWithIntrinsicBounds(0, builder.icon, 0, 0);
        // A builder without a bitmap keeps the background that was set before.
        if (builder.bg != null) {
            messageView.setBackground(new BitmapDrawable(getContext().getResources(), builder.bg));
        }
        return this;
    }

    public static class Builder {
        private int icon;
        private Bitmap bg;
        /**
         * Starts empty, so setBuilder clears the message unless setStatus was called.
         */
        private String status = "";

        public Builder setImageIcon(int icon) {
            this.icon = icon;
            return this;
        }

        public Builder setImageBg(Bitmap bg) {
            this.bg = bg;
            return this;
        }

        public Builder setStatus(String status) {
            this.status = status;
            return this;
        }
    }

    /**
     * Returns whatever the view shows now, including text set by setBuilder.
     */
    public CharSequence getMessage() {
        return messageView.getText();
    }
}
