/*
 * Is a Dialog built in code that holds an image above a horizontal progress bar. setBuilder then
 * decides whether the image shows and sets the bar's maximum, and getProgress and setProgress read
 * and move the bar.
 */
package com.pelmenex.lib_common.utils;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/** A dialog with a progress bar (and an image when the builder asks for one). */
public class CustomProgressDialog extends Dialog {
    private final ProgressBar bar;
    private final ImageView image;

    public static class Builder {
        private boolean showImage;
        /**
         * The default maximum, so progress values read as percent.
         */
        private int maxProgress = 100;

        public Builder setShowImage(boolean showImage) {
            this.showImage = showImage;
            return this;
        }

        public Builder setMaxProgress(int maxProgress) {
            this.maxProgress = maxProgress;
            return this;
        }
    }

    public CustomProgressDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        image = new ImageView(context);
        // The image stays visible until setBuilder runs, and a builder left at its defaults hides
        // it.
        image.setImageResource(android.R.drawable.ic_popup_sync);
        bar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        root.addView(image);
        root.addView(bar, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        setContentView(root);
    }

    public CustomProgressDialog setBuilder(Builder builder) {
        image.setVisibility(builder.showImage ? ImageView.VISIBLE : ImageView.GONE);
        // ProgressBar clamps progress into 0 to max, so lowering the max below the current value
        // pulls progress down: a max of 50 with progress at 80 leaves 50.
        bar.setMax(builder.maxProgress);
        return this;
    }

    public int getProgress() {
        return bar.getProgress();
    }

    public void setProgress(int progress) {
        bar.setProgress(progress);
    }
}
