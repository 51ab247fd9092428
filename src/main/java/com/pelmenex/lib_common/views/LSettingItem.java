/*
 * A plain RelativeLayout for a settings row; its only constructor passes context and XML
 * attributes to the parent.
 */
package com.pelmenex.lib_common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * One row of a settings list.
 */
public class LSettingItem extends RelativeLayout {

    public LSettingItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
