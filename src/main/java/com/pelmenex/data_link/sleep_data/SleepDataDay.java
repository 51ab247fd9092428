/*
 * Request and answer in one object: the caller sets uid, data_from and time_unix, and
 * ModuleRouteSleepService.getDaySleep fills date and sleepDownData1.
 */
package com.pelmenex.data_link.sleep_data;

/**
 * Asks for the sleep of a user's device on the day of time_unix (seconds); the answer is filled in.
 */
public class SleepDataDay {
    public long uid;
    public String data_from;
    public long time_unix;
    /** The day asked for, yyyyMMdd. */
    public String date;
    /** The sleep found, null when none is stored. */
    public SleepDownData1 sleepDownData1;
}
