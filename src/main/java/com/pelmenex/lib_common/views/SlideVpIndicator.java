/*
 * A bare View whose only constructor passes context and XML attributes to View, adding no drawing
 * of its own.
 */
package com.pelmenex.lib_common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The page indicator under a ViewPager.
 */
public class SlideVpIndicator extends View {

    public SlideVpIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
