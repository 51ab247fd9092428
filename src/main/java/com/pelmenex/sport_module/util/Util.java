/*
 * Static helpers for imperial conversions, rounding and cadence and pace figures; getSecPace
 * builds on kmToMile and doubleToFloat.
 */
package com.pelmenex.sport_module.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Unit conversions and sport figures.
 */
public class Util {
    private static final double FT_PER_M = 3.2808399;
    private static final double MILE_PER_KM = 0.62137119;

    public static double m2ft(double m) {
        return m * FT_PER_M;
    }

    /** Feet back to metres (the unit the stride length is given in). */
    public static double ft2m(double ft) {
        return ft / FT_PER_M;
    }

    /** A length in km as miles. */
    public static double kmToMile(double km) {
        return km * MILE_PER_KM;
    }

    /** value rounded half-up to scale decimals. */
    public static float doubleToFloat(int scale, double value) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return (float) value;
        }
        // new BigDecimal(double) keeps the exact binary value, so at scale 2 the value 2.675
        // rounds to 2.67, because it is stored slightly below 2.675.
        return new BigDecimal(value).setScale(scale, RoundingMode.HALF_UP).floatValue();
    }

    /** Steps per minute over duration seconds; 0 without a duration. */
    public static int getRate(int step, int duration) {
        // Integer maths: 95 steps in 60 seconds give 95, and 10 steps in 7 seconds give 85 after
        // truncation.
        return duration > 0 ? step * 60 / duration : 0;
    }

    /** Minutes per km (per mile when not metric) of distance metres in duration seconds; 0 without a distance. */
    public static float getSecPace(boolean isMetric, int duration, float distance) {
        if (distance <= 0) {
            return 0;
        }
        double length = isMetric ? distance / 1000d : kmToMile(distance / 1000d);
        // For example, 1800 seconds over 5000 metres in metric gives 1800 / 60 / 5 = 6.0 minutes
        // per km.
        return doubleToFloat(2, duration / 60d / length);
    }
}
