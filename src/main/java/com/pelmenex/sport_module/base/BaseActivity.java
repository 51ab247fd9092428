/*
 * Gives subclasses a vertical root made of a TitleBar above a weighted frame that holds their
 * layout, plus helpers that configure the bar. setContentLayout must be called before any bar
 * helper, because titleBar is null until then.
 */
package com.pelmenex.sport_module.base;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.pelmenex.lib_common.views.TitleBar;

/**
 * A sport screen: a title bar above the screen's own layout.
 */
public class BaseActivity extends AppCompatActivity {
    protected TitleBar titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    protected void setContentLayout(int layoutId) {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // The bar is created in code with no attributes, so its look comes only from the setters
        // below.
        titleBar = new TitleBar(this, null);
        root.addView(titleBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        FrameLayout content = new FrameLayout(this);
        // With attachToRoot set to true, the inflated views go straight into the frame and get the
        // frame's layout params.
        getLayoutInflater().inflate(layoutId, content, true);
        // Height 0 with weight 1 lets the frame take all the height left under the bar.
        root.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }

    /** The bar's back image closes the screen. */
    protected void setLeftBackTo() {
        titleBar.setLeftImageResource(com.pelmenex.sport_module.R.mipmap.back3x);
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    protected void setTitleBarBG(int color) {
        titleBar.setBackgroundColor(color);
    }

    protected void setTitleTextID(int resId) {
        titleBar.setTitle(resId);
    }

    protected void setRightImg(int resId, final TitleBar.ActionOnclickListener listener) {
        titleBar.addAction(new TitleBar.ImageAction(resId) {
            @Override
            public void performAction(View view) {
                // The image action forwards each click to the given listener, so the listener must
                // not be null.
                listener.onclick();
            }
        });
    }
}
