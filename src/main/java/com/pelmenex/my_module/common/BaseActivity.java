/*
 * Base for the module's screens. Subclasses wrap network work in showLoadingDialog and
 * hideLoadingDialog, build account requests with createUserService, and bind their Rx
 * subscriptions to scopeProvider so the lifecycle ends them.
 */
package com.pelmenex.my_module.common;

import android.app.Dialog;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.pelmenex.my_module.network.MyRetrofitClient;
import com.pelmenex.my_module.network.UserService;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

/**
 * A screen of the account module: a loading dialog, the account service, and a scope that ends
 * its subscriptions when it is destroyed.
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * Built while the activity's fields are initialised; AutoDispose ends each subscription at the
     * lifecycle event that matches the one it started in.
     */
    protected final AndroidLifecycleScopeProvider scopeProvider = AndroidLifecycleScopeProvider.from(this);
    private Dialog loadingDialog;

    public AndroidLifecycleScopeProvider getScopeProvider() {
        return scopeProvider;
    }

    /** The screen's content view. */
    public View getRootView() {
        return findViewById(android.R.id.content);
    }

    public void hideTitleBar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
    }

    /**
     * Each call makes a new service proxy from the one shared API Retrofit instance.
     */
    public UserService createUserService() {
        return MyRetrofitClient.getAPIRetrofit().create(UserService.class);
    }

    public void showLoadingDialog() {
        // The dialog is built once and reused, so repeated calls show the same non-cancelable
        // spinner instead of stacking dialogs.
        if (loadingDialog == null) {
            loadingDialog = new Dialog(this);
            loadingDialog.setContentView(new ProgressBar(this));
            loadingDialog.setCancelable(false);
        }
        loadingDialog.show();
    }

    public void hideLoadingDialog() {
        // Does nothing when no dialog was ever shown.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
