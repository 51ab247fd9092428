/*
 * Keeps MTK watch information by user and watch name in the Mtk_DeviceBaseInfo table, handing both
 * the storing and the lookup to DeviceBaseInfoSqlUtil.
 */
package com.pelmenex.device_module.common.Bluetooth.receiver.mtk.dao;

import android.content.Context;

import com.pelmenex.device_module.common.Bluetooth.receiver.iv.dao.DeviceBaseInfoSqlUtil;
import com.pelmenex.device_module.common.sql.Mtk_DeviceBaseInfo;

/**
 * An MTK watch's stored information of the current user and device, one row per key.
 */
public class Mtk_DeviceBaseInfoSqlUtil {
    public static void updateDeviceBaseInfo(Context context, String key, String content) {
        // A fresh row is made on each call; its class picks the table, and update fills in its
        // fields.
        DeviceBaseInfoSqlUtil.update(context, new Mtk_DeviceBaseInfo(), key, content);
    }

    /** The content stored under the key, or null. */
    public static String getDeviceBaseInfo(Context context, String key) {
        return DeviceBaseInfoSqlUtil.get(context, Mtk_DeviceBaseInfo.class, key);
    }
}
