/*
 * Shows a web page inside the app, using the toolbar settings of the lib_common base screen.
 * Setting a WebViewClient keeps link taps inside this WebView instead of handing them to a
 * browser. With no url extra, the page stays blank.
 */
package com.pelmenex.my_module.settingactivity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelmenex.lib_common.base.BaseActivity;
import com.pelmenex.my_module.R;

/**
 * The guide page for letting the app run in the background: shows the given title and loads the
 * given url (extras "title" and "url").
 */
@Route(path = "/my/AppBackgroundActivity")
public class AppBackgroundActivity extends BaseActivity {
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        setNeedBack(true);
        setToolBarColor(R.color.windowBackGround);
        setToolBarTitle(getIntent().getStringExtra("title"));
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
