/*
 * A horizontal scroll container that adds no behaviour to HorizontalScrollView, with only the
 * two-argument constructor that layout inflation calls.
 */
package com.pelmenex.lib_common.views.weightview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * The sideways scrolling weight chart of the weight screen.
 */
public class WeightViewScrollView extends HorizontalScrollView {

    public WeightViewScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
