/*
 * A plain ListView that has only the layout constructor and adds no behaviour of its own.
 */
package com.pelmenex.device_module.common.view.iosStyle;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The list of the message push screen.
 */
public class SwipeMenuListView extends ListView {

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
