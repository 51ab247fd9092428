// Stand-in for Android-PickerView (com.bigkoo.pickerview.lib.WheelView): the scroll wheel of the time and number pickers.
package com.bigkoo.pickerview.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws nothing, unlike the library's wheel, which draws and scrolls its items.
 */
public class WheelView extends View {

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
