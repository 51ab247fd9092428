package com.pelmenex.device_module.common.Bluetooth;

import com.pelmenex.device_module.common.sql.Mtk_DeviceBaseInfo;

import org.litepal.crud.DataSupport;

/**
 * Device information kept in the database.
 */
public class DeviceInfoSqlUtil {
    /** Key of the battery level (content, in percent) the watch last reported. */
    public static final String KEY_BATTERY = "com.pelmenex.Device_Battery";

    /** The battery level the device last reported, or -1 when none is stored. */
    public static int getBatteryFromTb(String device) {
        Mtk_DeviceBaseInfo info = DataSupport.where("key=? and data_form=?", KEY_BATTERY, String.valueOf(device))
                .findLast(Mtk_DeviceBaseInfo.class);
        try {
            return info == null ? -1 : Integer.parseInt(info.getContent());
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
