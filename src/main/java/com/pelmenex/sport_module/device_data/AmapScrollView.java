/*
 * A ScrollView with only the XML-inflation constructor and no behaviour of its own.
 */
package com.pelmenex.sport_module.device_data;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The scrolling panel over the sport map.
 */
public class AmapScrollView extends ScrollView {

    public AmapScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
