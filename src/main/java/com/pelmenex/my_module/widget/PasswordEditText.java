/*
 * An AppCompatEditText that forces password input in its XML constructor and returns its text as a
 * non-null String.
 */
package com.pelmenex.my_module.widget;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The password field of the sign-up screen: its input is hidden as typed.
 */
public class PasswordEditText extends AppCompatEditText {

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This is set after super applies the XML attributes, so it overrides any inputType given
        // in the layout.
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    /** The typed password, "" when empty. */
    public String getInputText() {
        return getText() == null ? "" : getText().toString();
    }
}
