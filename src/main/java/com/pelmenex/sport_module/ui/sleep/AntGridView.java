/*
 * A GridView subclass that only adds the inflation constructor and otherwise behaves as a plain
 * GridView.
 */
package com.pelmenex.sport_module.ui.sleep;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * The grid of the sleep screens.
 */
public class AntGridView extends GridView {

    public AntGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
