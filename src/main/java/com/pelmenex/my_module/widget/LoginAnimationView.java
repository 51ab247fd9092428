/*
 * A LottieAnimationView subclass that adds no behaviour. Its three constructors pass straight to
 * the parent, so it works from code, from XML, and with a default style attribute.
 */
package com.pelmenex.my_module.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;

/**
 * The animated button of the sign-in and settings screens.
 */
public class LoginAnimationView extends LottieAnimationView {

    public LoginAnimationView(Context context) {
        super(context);
    }

    public LoginAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoginAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
