/*
 * Adds no behaviour to the AppCompat image view: the only constructor passes its context and
 * layout attributes on.
 */
package com.pelmenex.sport_module.view.ecg;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * The animated ECG image of the ECG screen.
 */
public class IVEcgViewAnim extends AppCompatImageView {

    public IVEcgViewAnim(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
