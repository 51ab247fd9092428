/*
 * Answers fixed questions about the running build and phone: the Android level, the build flavour,
 * the app's root folder, and the constants used for the vendor API and package lookups. Every
 * member is static and reads values that stay the same for the life of the process.
 */
package com.pelmenex.data_link.utils;

import android.content.Context;
import android.os.Build;

import com.pelmenex.healthy.BuildConfig;

/**
 * Facts about this build of the app and the phone it runs on.
 */
public class AppConfigUtil {

    /** Android 12 (API 31) or later, where Bluetooth scanning needs its own runtime permission. */
    public static boolean isAndroid12() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
    }

    /** Whether this is the "healthy" flavour of the app (this build's flavour is in BuildConfig). */
    public static boolean isHealthy() {
        return "healthy".equals(BuildConfig.FLAVOR);
    }

    /**
     * Gives the same answer as isHealthy(), because the flavour is fixed when the app is built and
     * the context plays no part.
     */
    public static boolean isHealthy(Context context) {
        return isHealthy();
    }

    /** The folder under which the app keeps its files ("Zeroner/..."), with a trailing "/". */
    public static String getBaseSdPath() {
        return com.pelmenex.lib_common.utils.PathUtils.Companion.getExternalRootPath();
    }

    /** This app's number in the vendor's API. */
    public static final int APP_TYPE = 1;

    /** The app's package name. */
    public static final String package_name = BuildConfig.APPLICATION_ID;
}
