/*
 * Keeps ZG watch information by user and watch name in the ZGBaseInfo table, through
 * DeviceBaseInfoSqlUtil.
 */
package com.pelmenex.device_module.common.Bluetooth.receiver.zg;

import android.content.Context;

import com.pelmenex.device_module.common.Bluetooth.receiver.iv.dao.DeviceBaseInfoSqlUtil;
import com.pelmenex.device_module.common.sql.ZGBaseInfo;
import com.pelmenex.device_module.common.utils.ContextUtil;

/**
 * Keeps a ZG watch's stored information of the current user and device, one row per key.
 */
public class ZGDataParsePresenter {
    public static void updateZGBaseInfo(String key, String content) {
        // Writes take the application context from ContextUtil, so callers pass none; reads still
        // take a context to look up the stored watch name.
        DeviceBaseInfoSqlUtil.update(ContextUtil.app, new ZGBaseInfo(), key, content);
    }

    /** The content stored under the key, or null. */
    public static String getZGBaseInfo(Context context, String key) {
        return DeviceBaseInfoSqlUtil.get(context, ZGBaseInfo.class, key);
    }
}
