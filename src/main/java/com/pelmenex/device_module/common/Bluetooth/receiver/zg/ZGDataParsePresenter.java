package com.pelmenex.device_module.common.Bluetooth.receiver.zg;

import android.content.Context;

import com.pelmenex.device_module.common.sql.ZGBaseInfo;
import com.pelmenex.device_module.common.utils.ContextUtil;
import com.pelmenex.device_module.common.utils.PrefUtil;

import org.litepal.crud.DataSupport;

/**
 * Keeps a ZG watch's stored information of the current user and device, one row per key.
 */
public class ZGDataParsePresenter {
    private static String device(Context context) {
        return PrefUtil.getString(context, "com.pelmenex.Bluetooth_Device_Name_Current_Device");
    }

    public static void updateZGBaseInfo(String key, String content) {
        Context context = ContextUtil.app;
        ZGBaseInfo info = new ZGBaseInfo();
        info.setUid(ContextUtil.getLUID());
        info.setKey(key);
        info.setData_form(device(context));
        info.setContent(content);
        info.saveOrUpdate("uid=? and key=? and data_form=?", String.valueOf(info.getUid()), key, info.getData_form());
    }

    /** The content stored under the key, or null. */
    public static String getZGBaseInfo(Context context, String key) {
        ZGBaseInfo info = DataSupport.where("uid=? and key=? and data_form=?", String.valueOf(ContextUtil.getLUID()), key, device(context))
                .findFirst(ZGBaseInfo.class);
        return info == null ? null : info.getContent();
    }
}
