/*
 * Holds one hour and one value as public fields. FatigueColumn places the bar by time_value and
 * sizes it by avg_value.
 */
package com.pelmenex.lib_common.views.fatigueview3;

/**
 * One column of the FatigueColumn chart: an hour of the day (0 to 23) and that hour's mean value.
 */
public class FatigueDataBean3 {
    public int time_value;
    public int avg_value;

    public FatigueDataBean3(int time_value, int avg_value) {
        this.time_value = time_value;
        this.avg_value = avg_value;
    }
}
