/*
 * A bare View with only the constructor used for inflation from layout XML; it adds no drawing.
 */
package com.pelmenex.sport_module.ui.girl_health;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The cycle arc of the women's health card.
 */
public class GirlArcView extends View {

    public GirlArcView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
