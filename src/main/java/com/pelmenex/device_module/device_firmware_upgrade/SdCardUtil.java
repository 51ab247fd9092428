/*
 * A static pass-through to PathUtils, so firmware paths follow whatever root that class reports.
 */
package com.pelmenex.device_module.device_firmware_upgrade;

import com.pelmenex.lib_common.utils.PathUtils;

/**
 * Where the firmware files are kept.
 */
public class SdCardUtil {
    /** The app's root folder, with a trailing "/". */
    public static String getSDCardPath() {
        return PathUtils.Companion.getExternalRootPath();
    }
}
