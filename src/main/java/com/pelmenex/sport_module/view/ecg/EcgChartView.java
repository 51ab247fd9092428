/*
 * Has no drawing code of its own; the constructor only passes context and attributes on.
 */
package com.pelmenex.sport_module.view.ecg;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The ECG chart.
 */
public class EcgChartView extends View {

    public EcgChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
