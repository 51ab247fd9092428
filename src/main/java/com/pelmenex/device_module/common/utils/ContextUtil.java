/*
 * Static access to the application object and to the user id and device name read from UserConfig,
 * for code that has no context of its own.
 */
package com.pelmenex.device_module.common.utils;

import android.app.Application;


/**
 * The application context for the device module's code that has no context of its own.
 */
public class ContextUtil {
    /**
     * Assigned by code outside this class and null until then, so nothing may use it before that
     * assignment.
     */
    public static Application app;

    /** The signed-in user's id. */
    public static long getUID() {
        return com.pelmenex.data_link.user_pre.UserConfig.getInstance().getNewUID();
    }

    /**
     * Reads the same getNewUID value as getUID and getCacheUid, so all three return the same id.
     */
    public static long getLUID() {
        return com.pelmenex.data_link.user_pre.UserConfig.getInstance().getNewUID();
    }

    /** The name of the bound device, which its readings are stored under (data_from). */
    public static String getCacheDevice() {
        return com.pelmenex.data_link.user_pre.UserConfig.getInstance().getDevice();
    }

    /** The id of the user whose data the device's readings are stored under. */
    public static long getCacheUid() {
        return com.pelmenex.data_link.user_pre.UserConfig.getInstance().getNewUID();
    }
}
