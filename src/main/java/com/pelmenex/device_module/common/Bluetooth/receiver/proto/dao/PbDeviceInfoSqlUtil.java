/*
 * Keeps proto watch information by user and watch name in the PbBaseInfo table, handing the work
 * to DeviceBaseInfoSqlUtil.
 */
package com.pelmenex.device_module.common.Bluetooth.receiver.proto.dao;

import android.content.Context;

import com.pelmenex.device_module.common.Bluetooth.receiver.iv.dao.DeviceBaseInfoSqlUtil;
import com.pelmenex.device_module.common.sql.PbBaseInfo;

/**
 * A proto watch's stored information of the current user and device, one row per key.
 */
public class PbDeviceInfoSqlUtil {
    public static void updateDeviceBaseInfo(Context context, String key, String content) {
        // The new PbBaseInfo row only picks the table; update fills it in and saves it.
        DeviceBaseInfoSqlUtil.update(context, new PbBaseInfo(), key, content);
    }

    /** The content stored under the key, or null. */
    public static String getDeviceBaseInfo(Context context, String key) {
        return DeviceBaseInfoSqlUtil.get(context, PbBaseInfo.class, key);
    }
}
