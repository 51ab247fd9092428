/*
 * A SwitchCompat with nothing added; its only constructor passes context and XML attributes to
 * SwitchCompat.
 */
package com.pelmenex.lib_common.views;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.SwitchCompat;

/**
 * An on/off switch.
 */
public class ShSwitchView extends SwitchCompat {

    public ShSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
