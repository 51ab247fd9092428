/*
 * Builds the settings screen from its view binding, adds a text row to the log container and
 * starts the serial upload when the screen is created. A click on the row calls uploadLog, which
 * works out the log path on the main thread and then zips and uploads on a worker thread. The
 * worker changes the row's text only through runOnUiThread.
 */
package com.pelmenex.my_module.settingactivity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pelmenex.data_link.user_pre.UserConfig;
import com.pelmenex.data_link.utils.AppConfigUtil;
import com.pelmenex.data_link.utils.PreferenceUtility;
import com.pelmenex.device_module.device_log.LogUpUtils;
import com.pelmenex.healthy.UploadSnPresenter;
import com.pelmenex.lib_common.ZipUtil;
import com.pelmenex.lib_common.date.DateUtil;
import com.pelmenex.lib_common.log.L;
import com.pelmenex.my_module.R;
import com.pelmenex.my_module.databinding.MyModuleActivityAppSettingV2Binding;

/**
 * The app settings: its log entry zips today's BLE status log and uploads it. The watch's serial
 * number is uploaded when the screen opens (once per watch).
 */
public class AppSettingActivityV2 extends AppCompatActivity {
    private MyModuleActivityAppSettingV2Binding binding;
    private TextView logText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MyModuleActivityAppSettingV2Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        logText = new TextView(this);
        logText.setText(R.string.setting_upload_log);
        binding.rlLog.addView(logText);
        binding.rlLog.setOnClickListener(v -> uploadLog());
        UploadSnPresenter.Companion.getInstance().uploadSnCode();
    }

    private void uploadLog() {
        // The prefix is built once, before the thread starts: base folder, then log folder, then
        // today's date string. The zip source and the zip target share this prefix and differ only
        // in their suffix.
        String todayLogPrefix = AppConfigUtil.getBaseSdPath() + L.LOG_DIR + new DateUtil().getYyyyMMddDate();
        // Each click starts a new thread, so zipping and uploading never block the main thread.
        new Thread(() -> {
            if (ZipUtil.zip(todayLogPrefix + "ble_status.txt", todayLogPrefix + "ble_status.zip")) {
                // The upload gets the current uid and the string stored under the key "email".
                LogUpUtils.uploadBleLogFile(UserConfig.getInstance().getNewUID(),
                        new PreferenceUtility(this).fetchStrValueWithKey("email"));
            } else {
                // A failed zip only changes the row's text, and views may be touched only on the
                // main thread.
                runOnUiThread(() -> logText.setText(R.string.setting_no_log));
            }
        }).start();
    }
}
