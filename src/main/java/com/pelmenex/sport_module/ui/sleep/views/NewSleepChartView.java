/*
 * A View subclass with just the XML inflation constructor; it draws nothing of its own.
 */
package com.pelmenex.sport_module.ui.sleep.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The day sleep chart.
 */
public class NewSleepChartView extends View {

    public NewSleepChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
