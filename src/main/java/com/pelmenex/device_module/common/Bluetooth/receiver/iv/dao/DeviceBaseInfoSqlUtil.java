/*
 * Stores key/content rows per user and watch, with the table chosen by the class of the row passed
 * in, so the MTK, proto and ZG helpers share this code while writing to their own tables. The
 * watch is identified by its stored name, not its address, and the user by ContextUtil.getLUID().
 */
package com.pelmenex.device_module.common.Bluetooth.receiver.iv.dao;

import android.content.Context;

import com.pelmenex.device_module.common.sql.DeviceBaseInfo;
import com.pelmenex.device_module.common.utils.ContextUtil;
import com.pelmenex.device_module.common.utils.PrefUtil;

import org.litepal.crud.DataSupport;

/**
 * An IV watch's stored information of the current user and device, one row per key.
 */
public class DeviceBaseInfoSqlUtil {
    private static String device(Context context) {
        return PrefUtil.getString(context, "com.pelmenex.Bluetooth_Device_Name_Current_Device");
    }

    public static void updateDeviceBaseInfo(Context context, String key, String content) {
        update(context, new DeviceBaseInfo(), key, content);
    }

    /** The content stored under the key, or null. */
    public static String getDeviceBaseInfo(Context context, String key) {
        return get(context, DeviceBaseInfo.class, key);
    }

    /** Stores the content under the key in the table of the row's watch family (info is a new row). */
    public static void update(Context context, DeviceBaseInfo info, String key, String content) {
        info.setUid(ContextUtil.getLUID());
        info.setKey(key);
        info.setData_form(device(context));
        info.setContent(content);
        // The fields are set first because the conditions read uid and data_form back from the
        // row. saveOrUpdate updates a matching row or else saves a new one, so each key holds one
        // value per user and watch.
        info.saveOrUpdate("uid=? and key=? and data_form=?", String.valueOf(info.getUid()), key, info.getData_form());
    }

    /** The content stored under the key in the table of the given watch family, or null. */
    public static <T extends DeviceBaseInfo> String get(Context context, Class<T> table, String key) {
        T info = DataSupport.where("uid=? and key=? and data_form=?", String.valueOf(ContextUtil.getLUID()), key, device(context))
                .findFirst(table);
        return info == null ? null : info.getContent();
    }
}
