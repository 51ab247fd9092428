/*
 * Stores and reads key/content rows in the PbEarphoneBaseInfo table per user and earphone. It does
 * the same work as DeviceBaseInfoSqlUtil but is keyed by the earphone's stored name instead of the
 * watch's, so changing the watch leaves the earphone rows alone.
 */
package com.pelmenex.device_module.common.Bluetooth.receiver.proto.dao;

import android.content.Context;

import com.pelmenex.device_module.common.sql.PbEarphoneBaseInfo;
import com.pelmenex.device_module.common.utils.ContextUtil;
import com.pelmenex.device_module.common.utils.PrefUtil;

import org.litepal.crud.DataSupport;

/**
 * A proto earphone's stored information of the current user and earphone, one row per key.
 */
public class PbEarphoneDeviceInfoSqlUtil {
    private static String device() {
        return PrefUtil.getString(ContextUtil.app, "com.pelmenex.Bluetooth_Device_Name_Current_EARPHONE");
    }

    public static void updateDeviceBaseInfo(Context context, String key, String content) {
        PbEarphoneBaseInfo info = new PbEarphoneBaseInfo();
        info.setUid(ContextUtil.getLUID());
        info.setKey(key);
        info.setData_form(device());
        info.setContent(content);
        // The fields are set before saving because the conditions read uid and data_form back from
        // the row; a matching row is updated, or else a new one is added.
        info.saveOrUpdate("uid=? and key=? and data_form=?", String.valueOf(info.getUid()), key, info.getData_form());
    }

    /** The row stored under the key, or null. */
    public static PbEarphoneBaseInfo getDeviceBaseInfoByKey(String key) {
        return DataSupport.where("uid=? and key=? and data_form=?", String.valueOf(ContextUtil.getLUID()), key, device())
                .findFirst(PbEarphoneBaseInfo.class);
    }
}
