/*
 * A LinearLayout subclass that adds only the inflation constructor and lays out children as
 * LinearLayout does.
 */
package com.pelmenex.sport_module.ui.sleep.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The row of sleep times.
 */
public class SleepTimeLayout extends LinearLayout {

    public SleepTimeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
