/*
 * Fixed after construction. getDaySleep builds it from one stored row and passes the parsed
 * segment list as is, which may be null.
 */
package com.pelmenex.data_link.sleep_data;

import java.util.List;

/**
 * A night's sleep: start and end in seconds since 1970, and its segments.
 */
public class SleepDownData1 {
    private long start_time;
    private long end_time;
    private List<SleepDownData2> sleep_segment;

    public SleepDownData1(long start_time, long end_time, List<SleepDownData2> sleep_segment) {
        this.start_time = start_time;
        this.end_time = end_time;
        this.sleep_segment = sleep_segment;
    }

    public long getStart_time() {
        return start_time;
    }

    public long getEnd_time() {
        return end_time;
    }

    /**
     * Returns the held list itself, so a caller's changes to it show here.
     */
    public List<SleepDownData2> getSleep_segment() {
        return sleep_segment;
    }
}
