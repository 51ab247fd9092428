/*
 * Adds nothing to FrameLayout: its only constructor hands context and layout attributes straight
 * to the parent.
 */
package com.pelmenex.sport_module.view.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The pop-up panel of the sleep calendar.
 */
public class SportPopupWindow extends FrameLayout {

    public SportPopupWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
