/*
 * Is a RecyclerView that only passes its context and XML attributes up, so layouts can inflate it.
 * It changes no RecyclerView behaviour.
 */
package com.pelmenex.lib_common.views.fatigueview2;

import android.content.Context;
import android.util.AttributeSet;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The scrolling chart list of the fatigue and stress screens.
 */
public class FatigueRecyclerView extends RecyclerView {

    public FatigueRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
