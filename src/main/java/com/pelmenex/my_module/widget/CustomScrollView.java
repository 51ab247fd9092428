/*
 * A ScrollView with only the XML-inflation constructor, so it can be created from layouts but not
 * from a Context alone.
 */
package com.pelmenex.my_module.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The scrolling page of the sport platform connection screen.
 */
public class CustomScrollView extends ScrollView {

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
