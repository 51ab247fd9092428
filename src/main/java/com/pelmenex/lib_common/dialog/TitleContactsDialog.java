package com.pelmenex.lib_common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A question with a text and two buttons; the listener hears which one was pressed (true for OK).
 */
public class TitleContactsDialog extends Dialog {
    public interface OnConfirmButtonClickListener {
        void onClick(boolean confirm);
    }

    private final TextView content;
    private OnConfirmButtonClickListener listener;

    public TitleContactsDialog(Context context, boolean cancelable) {
        super(context);
        setCancelable(cancelable);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        content = new TextView(context);
        root.addView(content);
        root.addView(button(context, android.R.id.button1, android.R.string.ok, true));
        root.addView(button(context, android.R.id.button2, android.R.string.cancel, false));
        setContentView(root);
    }

    private Button button(Context context, int id, int text, boolean confirm) {
        Button button = new Button(context);
        button.setId(id);
        button.setText(text);
        button.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onClick(confirm);
            }
        });
        return button;
    }

    public void setOnConfirmButtonClickListener(OnConfirmButtonClickListener listener) {
        this.listener = listener;
    }

    public void setContent(String text) {
        content.setText(text);
    }
}
