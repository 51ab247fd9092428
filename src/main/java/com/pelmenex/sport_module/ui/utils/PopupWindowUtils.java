/*
 * Builds a throwaway pop-up: a padded black-on-white TextView wrapped in a PopupWindow and shown
 * right below the anchor.
 */
package com.pelmenex.sport_module.ui.utils;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelmenex.sport_module.R;

/**
 * Small pop-ups of the sport screens.
 */
public class PopupWindowUtils {

    /** Shows below anchor which device or app the shown data comes from. */
    public static PopupWindow showPopupWindow(View anchor, String dataFrom) {
        TextView text = new TextView(anchor.getContext());
        text.setText(anchor.getContext().getString(R.string.sport_module_data_from, dataFrom));
        text.setPadding(24, 16, 24, 16);
        text.setTextColor(0xFF000000);
        // The true argument makes the window focusable, so the back key and outside touches
        // dismiss it; callers can also dismiss the returned window themselves.
        PopupWindow popup = new PopupWindow(text, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        popup.showAsDropDown(anchor);
        return popup;
    }
}
