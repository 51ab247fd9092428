package com.pelmenex.device_module.common.Bluetooth.receiver.proto.dao;

import android.content.Context;

import com.pelmenex.device_module.common.sql.PbBaseInfo;
import com.pelmenex.device_module.common.utils.ContextUtil;
import com.pelmenex.device_module.common.utils.PrefUtil;

import org.litepal.crud.DataSupport;

/**
 * A proto watch's stored information of the current user and device, one row per key.
 */
public class PbDeviceInfoSqlUtil {
    private static String device(Context context) {
        return PrefUtil.getString(context, "com.pelmenex.Bluetooth_Device_Name_Current_Device");
    }

    public static void updateDeviceBaseInfo(Context context, String key, String content) {
        PbBaseInfo info = new PbBaseInfo();
        info.setUid(ContextUtil.getLUID());
        info.setKey(key);
        info.setData_form(device(context));
        info.setContent(content);
        info.saveOrUpdate("uid=? and key=? and data_form=?", String.valueOf(info.getUid()), key, info.getData_form());
    }

    /** The content stored under the key, or null. */
    public static String getDeviceBaseInfo(Context context, String key) {
        PbBaseInfo info = DataSupport.where("uid=? and key=? and data_form=?", String.valueOf(ContextUtil.getLUID()), key, device(context))
                .findFirst(PbBaseInfo.class);
        return info == null ? null : info.getContent();
    }
}
