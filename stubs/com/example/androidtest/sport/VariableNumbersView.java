// Stand-in for the number view library (com.example.androidtest.sport.VariableNumbersView): a text view showing a number.
package com.example.androidtest.sport;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class VariableNumbersView extends TextView {

    public VariableNumbersView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
