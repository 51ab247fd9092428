/*
 * Draws nothing of its own: the only constructor passes context and layout attributes to View.
 */
package com.pelmenex.sport_module.view.chart;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The chart of today's activity.
 */
public class ActiveTodayChart extends View {

    public ActiveTodayChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
