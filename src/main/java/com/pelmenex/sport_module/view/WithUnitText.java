/*
 * Adds nothing to the AppCompat text view: the only constructor hands its context and layout
 * attributes straight to it.
 */
package com.pelmenex.sport_module.view;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * A value text shown with its unit.
 */
public class WithUnitText extends AppCompatTextView {

    public WithUnitText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
