/*
 * An AppCompatEditText that adds no behaviour of its own and offers only the constructor that
 * layout inflation uses.
 */
package com.pelmenex.device_module.device_blood;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatEditText;

/**
 * The underlined number field of the blood pressure calibration screens.
 */
public class LineEditText extends AppCompatEditText {

    public LineEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
