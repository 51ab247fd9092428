/*
 * Uploads the Bluetooth status log archive for the current date to the server through the shared
 * network client, and on success records the upload time in the user config.
 */
package com.pelmenex.device_module.device_log;

import com.pelmenex.awlog.AwLog;
import com.pelmenex.data_link.user_pre.UserConfig;
import com.pelmenex.data_link.utils.AppConfigUtil;
import com.pelmenex.device_module.common.network.NetFactory;
import com.pelmenex.device_module.common.network.callback.MyCallback;
import com.pelmenex.device_module.common.network.data.resp.UpSDFileCode;
import com.pelmenex.lib_common.date.DateUtil;

import java.io.File;

public class LogUpUtils {

    /**
     * 上传蓝牙连接状态文件
     */
    public static void uploadBleLogFile(long userID, String account) {
        // The archive name is the date from DateUtil followed by ble_status.zip, so only the
        // current day's file is sent; no existence check happens before the upload call.
        String zipFilePath = AppConfigUtil.getBaseSdPath() + "Zeroner/zeroner/log/"+new DateUtil().getYyyyMMddDate()+"ble_status.zip";
        File zipFile = new File(zipFilePath);
        NetFactory.getInstance().getClient(new MyCallback<UpSDFileCode>() {

            @Override
            public void onSuccess(UpSDFileCode resp) {
                // The upload time is stored in seconds rather than milliseconds, and save()
                // persists it.
                UserConfig.getInstance().setLastUpLogTime(System.currentTimeMillis()/ 1000);
                UserConfig.getInstance().save();
                AwLog.i("AlexDoe","日志文件上传成功");
            }

            @Override
            public void onFail(Throwable t) {
                AwLog.i("AlexDoe","日志文件上传失败");
                t.printStackTrace();
            }
        }).uploadBleLogFile(userID,account, zipFile);
    }
}
