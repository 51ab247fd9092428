/*
 * A View subclass offering only the constructor used from layout XML, with no drawing of its own.
 */
package com.pelmenex.sport_module.ui.sleep.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The week sleep chart.
 */
public class SleepChartWeekView extends View {

    public SleepChartWeekView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
