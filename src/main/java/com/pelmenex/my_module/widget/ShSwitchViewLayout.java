/*
 * A FrameLayout with only the XML-inflation constructor and no behaviour of its own.
 */
package com.pelmenex.my_module.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The frame that holds a switch row.
 */
public class ShSwitchViewLayout extends FrameLayout {

    public ShSwitchViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
