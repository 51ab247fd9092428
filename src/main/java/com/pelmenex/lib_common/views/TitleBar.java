/*
 * Is a horizontal bar built in code: a left image, a title that takes all remaining width through
 * weight 1, and a nested row of action images. The left image and the action images share one
 * square size, with a quarter of it as padding on each side. Action images call their ImageAction
 * when clicked.
 */
package com.pelmenex.lib_common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A title row: a left (back) image, the title in the middle and action images on the right.
 */
public class TitleBar extends LinearLayout {

    private final ImageView leftImage;
    private final TextView titleText;
    private final LinearLayout actionLayout;
    /** The side of each image: a 48dp tap target around its picture. */
    private final int imageSize = (int) (48 * getResources().getDisplayMetrics().density);

    /**
     * The imageSize initializer runs after super() and before this body, so getResources is ready
     * when it is read.
     */
    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        leftImage = new ImageView(context);
        addView(leftImage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        titleText = new TextView(context);
        titleText.setGravity(Gravity.CENTER);
        // Width 0 with weight 1 fills the space between the sides. The text is centred in that
        // space, which matches the bar's centre only when both sides are the same width.
        addView(titleText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        actionLayout = new LinearLayout(context);
        addView(actionLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTitle(int resId) {
        titleText.setText(resId);
    }

    public void setLeftImageResource(int resId) {
        leftImage.setImageResource(resId);
        // Example: at density 2 the side is 96 px, so each padding is 24 px and the picture gets
        // 48 px.
        leftImage.setPadding(imageSize / 4, imageSize / 4, imageSize / 4, imageSize / 4);
        // Replaces the wrap-content params set in the constructor with the fixed square.
        leftImage.setLayoutParams(new LayoutParams(imageSize, imageSize));
    }

    public void setLeftClickListener(OnClickListener listener) {
        leftImage.setOnClickListener(listener);
    }

    /** Adds an image on the right that runs the action when clicked. */
    public View addAction(final ImageAction action) {
        ImageView view = new ImageView(getContext());
        view.setImageResource(action.getDrawable());
        view.setPadding(imageSize / 4, imageSize / 4, imageSize / 4, imageSize / 4);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                action.performAction(v);
            }
        });
        actionLayout.addView(view, new LayoutParams(imageSize, imageSize));
        // Returned so the caller can hide or change the image later.
        return view;
    }

    /** An action on the right of the bar shown as an image. */
    public abstract static class ImageAction {
        private final int drawable;

        public ImageAction(int drawable) {
            this.drawable = drawable;
        }

        public int getDrawable() {
            return drawable;
        }

        public abstract void performAction(View view);
    }

    /** Told when a title bar button is clicked. */
    public interface ActionOnclickListener {
        void onclick();
    }
}
