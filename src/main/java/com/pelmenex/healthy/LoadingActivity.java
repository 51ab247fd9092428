/*
 * Splash screen that routes the user one second after it is created, based on the login status
 * from GlobalUserDataFetcher. Status 3 goes to the app's main screen through
 * checkAndGoMainActivity, and any other status goes through enter to login, profile or goal setup,
 * after which the activity finishes. The delayed task, onResume and the permission callbacks share
 * the isFirst, hasShow and isDestory flags, so an interrupted permission request is retried when
 * the user returns.
 */
package com.pelmenex.healthy;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.FragmentActivity;

import com.pelmenex.data_link.RouteUtils;
import com.pelmenex.data_link.data.GlobalUserDataFetcher;
import com.pelmenex.data_link.utils.AppConfigUtil;
import com.pelmenex.device_module.common.Bluetooth.BluetoothOperation;
import com.pelmenex.lib_common.dialog.ShowNoPermissionDialog;
import com.pelmenex.lib_common.permissions.PermissionsUtils;
import com.pelmenex.my_module.contract.UserLoginBiz;
import com.pelmenex.my_module.settingactivity.GoalSettingActivityV2;
import com.pelmenex.my_module.useractivity.LoginActivityV2;
import com.pelmenex.my_module.useractivity.profile.ProfileCategoryActivityV2;
import com.pelmenex.my_module.utility.StatusbarHelper;

import java.lang.ref.WeakReference;

public class LoadingActivity extends FragmentActivity {
    private static final String TAG = "LoadingActivity";
    /**
     * Lets onResume skip the first resume after onCreate, because the delayed task handles the
     * first routing.
     */
    private boolean isFirst = true;
    /**
     * Set after the Bluetooth-scan dialog is shown or the permission is granted; the next later
     * onResume then repeats the main-screen check once.
     */
    private boolean hasShow = false;
    /**
     * Set in onDestroy so the delayed task does nothing if the screen is already gone.
     */
    private boolean isDestory;
    private MyHandler handler;
    private View view;

    /**
     * Holds the activity only weakly; handleMessage just delegates, so the handler is used only to
     * post and clear the delayed task.
     */
    private static class MyHandler extends Handler {
        WeakReference<LoadingActivity> activityWeakReference;
        public MyHandler(LoadingActivity activity) {
            activityWeakReference = new WeakReference(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When another activity already roots this task, this screen closes at once and routes
        // nothing; handler stays null on that path.
        if (!isTaskRoot()) {
            finish();
            return;
        }
        handler = new MyHandler(this);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        StatusbarHelper.hideStatusBar(this);
        new UserLoginBiz().beginUploadLoginFile(getApplicationContext());

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isDestory) {
                    return;
                }
                Log.i(TAG, String.format("login status : %d", GlobalUserDataFetcher.getLoginStatus(LoadingActivity.this)));
                // Read a second time for the branch; the value above is only logged.
                int status = GlobalUserDataFetcher.getLoginStatus(LoadingActivity.this);
                if (status == 3) {
                    checkAndGoMainActivity();
                } else {
                    enter(status);
                }
            }
        }, 1000);
    }

    private void showMyPermissionDialog() {
        ShowNoPermissionDialog dialog=new ShowNoPermissionDialog(this);
        dialog.showNoBlueDialog();
	}

    @Override
    protected void onResume() {
        super.onResume();
        // Runs only on a resume after the first, while hasShow is set; clearing it first allows
        // one retry per dialog shown.
        if (!isFirst && !isDestory && hasShow){
            hasShow = false;
            checkAndGoMainActivity();
        }
        isFirst = false;
    }

    private void checkAndGoMainActivity() {
        // Permission handling runs only when both the Android 12 check and
        // BluetoothOperation.isBind() pass; otherwise the main screen opens directly.
        if (AppConfigUtil.isAndroid12() && BluetoothOperation.isBind()) {//安卓12以上的申请权限
            PermissionsUtils.handBluetoothPermission(this, new PermissionsUtils.DenyPermissionHandler() {
                @Override
                public void onDeny(String permission, boolean permanentDeny) {
                    // A permanent denial does nothing, leaving this screen open.
                    if (!permanentDeny) {
                        // Results for other permissions in the same request are ignored; only
                        // Bluetooth scan shows the dialog.
                        if(Manifest.permission.BLUETOOTH_SCAN.equalsIgnoreCase(permission)){
                            showMyPermissionDialog();
                            hasShow = true;
                        }
                    }
                }

                @Override
                public void onOk(String permission) {
                    if(Manifest.permission.BLUETOOTH_SCAN.equalsIgnoreCase(permission)){
                        RouteUtils.startAPPMainActivitry();
                        hasShow = true;
                        LoadingActivity.this.finish();
                    }
                }
            });
        } else {
            RouteUtils.startAPPMainActivitry();
            this.finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isDestory = true;
    }

    /**
     * Status 0 opens login, 1 the profile screen and 2 the goal screen, each with a view-status
     * extra of 1 where set; any other value starts nothing but still finishes.
     */
    void enter(int status){
        switch (status){
            case 0:
                if(AppConfigUtil.isHealthy(this)){
                    startActivity(new Intent(this, LoginActivityV2.class));
                }else {
                    startActivity(new Intent(this, LoginActivityV2.class));
                }
                break;
            case 1:
                Intent intent = new Intent(this, ProfileCategoryActivityV2.class);
                intent.putExtra("profile_view_status", 1);
                startActivity(intent);
                break;
            case 2:
                Intent goalIntent = new Intent(this, GoalSettingActivityV2.class);
                goalIntent.putExtra("GOAL_VIEW_STATUS", 1);
                startActivity(goalIntent);
                break;
        }
        // Drops any pending callbacks; handler is null afterwards, so enter must not run twice.
        handler.removeCallbacksAndMessages(null);
        handler = null;
        finish();
    }

}
