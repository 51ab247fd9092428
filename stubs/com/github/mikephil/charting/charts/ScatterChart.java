// Stand-in for MPAndroidChart (com.github.mikephil.charting.charts.ScatterChart): the scatter chart view.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws nothing, whereas MPAndroidChart's chart plots its entries.
 */
public class ScatterChart extends View {

    public ScatterChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
