package com.pelmenex.lib_common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

/**
 * A dialog whose subclass names its layout and window settings (gravity, size, animation,
 * cancel behaviour); onCreate applies them and then calls initView, initData and initListener.
 */
public abstract class NewAbsCustomDialog extends Dialog {

    public NewAbsCustomDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getLayoutResID());
        setCancelable(getCancelable());
        setCanceledOnTouchOutside(getCanceledOnTouchOutside());
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(getBackgroundDrawableResourceId());
            window.setWindowAnimations(getWindowAnimationsResId());
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = getGravity();
            params.width = getWidth();
            params.height = getHeight();
            window.setAttributes(params);
        }
        initView();
        initData();
        initListener();
    }

    public abstract void initView();

    public abstract void initData();

    public abstract void initListener();

    public abstract int getLayoutResID();

    public abstract int getWindowAnimationsResId();

    public abstract boolean getCancelable();

    public abstract boolean getCanceledOnTouchOutside();

    public abstract int getGravity();

    public abstract int getHeight();

    public abstract int getWidth();

    public int getBackgroundDrawableResourceId() {
        return android.R.color.transparent;
    }
}
