/*
 * Static helpers that take their inputs as arguments and keep no state. They cover location
 * lookup, time zone from longitude, number formatting and rounding, and the app's version code.
 */
package com.pelmenex.device_module.common.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import java.util.Locale;

/**
 * Helpers of the device module.
 */
public class Utils {

    /** The phone's last known position as {latitude, longitude, altitude}, or null when it has none. */
    @SuppressLint("MissingPermission")
    public static double[] getLocationInfo(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) return null;
        Location best = null;
        // Only enabled providers are asked. The newest fix by getTime wins, so a stale GPS fix
        // loses to a fresher network fix.
        for (String provider : manager.getProviders(true)) {
            try {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) best = location;
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        }
        return best == null ? null : new double[]{best.getLatitude(), best.getLongitude(), best.getAltitude()};
    }

    /** The time zone (whole hours) of a longitude: 15 degrees each. */
    public static int getTimeZoneInt(float longitude) {
        // Rounds to the nearest zone: 116.4 / 15 = 7.76 gives 8, and -73.9 gives -5. Math.round
        // takes -7.5 / 15 = -0.5 up to 0.
        return Math.round(longitude / 15f);
    }

    /** The value with {@code digits} decimals, with a "." whatever the locale. */
    public static String doubleToString(int digits, double value) {
        // digits goes straight into the pattern, so 2 with 3.14159 gives "3.14". A negative count
        // makes an invalid pattern.
        return String.format(Locale.US, "%." + digits + "f", value);
    }

    /** The value rounded half up to {@code scale} decimals. */
    public static float doubleToFloat(int scale, double value) {
        // new BigDecimal(double) keeps the exact binary value. 2.675 is stored as 2.67499…, so
        // with scale 2 it rounds to 2.67, not 2.68.
        return new java.math.BigDecimal(value).setScale(scale, java.math.RoundingMode.HALF_UP).floatValue();
    }

    /** The app's version code, 0 when the package manager does not know it. */
    public static int getClientVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }
}
