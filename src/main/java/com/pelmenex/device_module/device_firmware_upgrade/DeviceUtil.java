/*
 * A single static helper that cuts a device name down to its type.
 */
package com.pelmenex.device_module.device_firmware_upgrade;

import android.text.TextUtils;

/**
 * The device type the firmware server knows a watch by.
 */
public class DeviceUtil {
    /** The advertised name up to its last "-" (the part after it is the unit's own tag), "" for none. */
    public static String device_type(String deviceName) {
        if (TextUtils.isEmpty(deviceName)) return "";
        // For example, "W9-AB12" gives "W9"; a name with no dash, or whose only dash comes first
        // as in "-X", is kept whole and trimmed.
        int dash = deviceName.lastIndexOf('-');
        return (dash > 0 ? deviceName.substring(0, dash) : deviceName).trim();
    }
}
