package com.pelmenex.sport_module.view;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view of the sport screens.
 */
public class MyTextView extends AppCompatTextView {

    /**
     * An AppCompatTextView subclass adding nothing beyond the constructor used when it is inflated
     * from XML.
     */
    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
