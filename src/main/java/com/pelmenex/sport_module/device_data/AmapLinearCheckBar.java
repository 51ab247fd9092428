/*
 * A LinearLayout with only the XML-inflation constructor and no behaviour of its own.
 */
package com.pelmenex.sport_module.device_data;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The row of check buttons on the sport map screen.
 */
public class AmapLinearCheckBar extends LinearLayout {

    public AmapLinearCheckBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
