/*
 * Reads and writes the watch's battery level as a text row in the Mtk_DeviceBaseInfo table, under
 * KEY_BATTERY.
 */
package com.pelmenex.device_module.common.Bluetooth;

import com.pelmenex.device_module.common.Bluetooth.receiver.iv.dao.DeviceBaseInfoSqlUtil;
import com.pelmenex.device_module.common.sql.Mtk_DeviceBaseInfo;
import com.pelmenex.device_module.common.utils.ContextUtil;

import org.litepal.crud.DataSupport;

/**
 * Device information kept in the database.
 */
public class DeviceInfoSqlUtil {
    /** Key of the battery level (content, in percent) the watch last reported. */
    public static final String KEY_BATTERY = "com.pelmenex.Device_Battery";

    /** The battery level the device last reported, or -1 when none is stored. */
    public static int getBatteryFromTb(String device) {
        // The device goes through String.valueOf, so a null name is searched for as "null". Of the
        // matching rows, the last one is used.
        Mtk_DeviceBaseInfo info = DataSupport.where("key=? and data_form=?", KEY_BATTERY, String.valueOf(device))
                .findLast(Mtk_DeviceBaseInfo.class);
        try {
            // Non-numeric content gives -1, the same as a missing row; e.g. "85" gives 85, but ""
            // gives -1.
            return info == null ? -1 : Integer.parseInt(info.getContent());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** Keeps the battery level the current watch reported. */
    public static void saveBattery(int battery) {
        // The level is stored under the current user and watch name, so getBatteryFromTb with that
        // same name reads it back.
        DeviceBaseInfoSqlUtil.update(ContextUtil.app, new Mtk_DeviceBaseInfo(), KEY_BATTERY, String.valueOf(battery));
    }
}
