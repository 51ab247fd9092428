package com.pelmenex.lib_common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A reminder dialog: a title, a message and an OK and a cancel button, which report to the
 * {@link ClickCallBack}.
 */
public class DialogRemindStyle extends Dialog {
    public interface ClickCallBack {
        void onOk();

        void onCancel();
    }

    private final TextView title;
    private final TextView content;
    private final Button ok;
    private final Button cancel;
    private ClickCallBack clickCallBack;

    public DialogRemindStyle(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        title = new TextView(context);
        content = new TextView(context);
        ok = new Button(context);
        cancel = new Button(context);
        root.addView(title);
        root.addView(content);
        root.addView(cancel);
        root.addView(ok);
        setContentView(root);
        ok.setOnClickListener(v -> {
            if (clickCallBack != null) clickCallBack.onOk();
        });
        cancel.setOnClickListener(v -> {
            if (clickCallBack != null) clickCallBack.onCancel();
        });
    }

    public void setClickCallBack(ClickCallBack clickCallBack) {
        this.clickCallBack = clickCallBack;
    }

    /** Shows only the OK button. */
    public void setOnlyOneBT(boolean onlyOne) {
        cancel.setVisibility(onlyOne ? View.GONE : View.VISIBLE);
    }

    public String getTitleMsg() {
        return title.getText().toString();
    }

    public String getContentMsg() {
        return content.getText().toString();
    }

    public String getBt_okText() {
        return ok.getText().toString();
    }

    public String getBt_cancel() {
        return cancel.getText().toString();
    }

    public void setTitleMsg(String msg) {
        title.setText(msg);
    }

    public void setContentMsg(String msg) {
        content.setText(msg);
    }

    public void setBt_okText(String text) {
        ok.setText(text);
    }

    public void setBt_cancel(String text) {
        cancel.setText(text);
    }
}
