/*
 * A LitePal row holding one night's sleep for a user and source. It stores the span, the minutes
 * in each stage and the segment list as JSON text.
 */
package com.pelmenex.device_module.common.sql.sleep;

import org.litepal.crud.DataSupport;

/**
 * One night's sleep from a watch: the day (yyyyMMdd), start and end (unix seconds), minutes of deep,
 * light and eye-move sleep, and the segments as JSON.
 */
public class TB_SLEEP_Final_DATA extends DataSupport {
    /**
     * LitePal assigns the row id on save. There is no setter, so an unsaved row reads 0.
     */
    private long id;
    private long uid;
    private String data_from;
    private String date;
    /**
     * year and month repeat part of date as ints. A writer must keep the two in agreement.
     */
    private int year, month;
    /**
     * Unix seconds, so end_time − start_time is the night's span. For example, 28800 is 8 hours.
     */
    private long start_time, end_time;
    /**
     * Minutes per stage. 300 + 120 + 60 makes 480 minutes, and this sum can be less than the span
     * because no awake minutes are stored here.
     */
    private int deepSleepTime, lightSleepTime, eye_move_time;
    /**
     * Segments kept as JSON text and parsed by whoever reads them.
     */
    private String sleep_segment;

    public long getId() { return id; }
    public long getUid() { return uid; }
    public void setUid(long uid) { this.uid = uid; }
    public String getData_from() { return data_from; }
    public void setData_from(String data_from) { this.data_from = data_from; }
    public String getDate() { return date; }
    public void setDate(String date) { this.date = date; }
    public int getYear() { return year; }
    public void setYear(int year) { this.year = year; }
    public int getMonth() { return month; }
    public void setMonth(int month) { this.month = month; }
    public long getStart_time() { return start_time; }
    public void setStart_time(long start_time) { this.start_time = start_time; }
    public long getEnd_time() { return end_time; }
    public void setEnd_time(long end_time) { this.end_time = end_time; }
    public int getDeepSleepTime() { return deepSleepTime; }
    public void setDeepSleepTime(int deepSleepTime) { this.deepSleepTime = deepSleepTime; }
    public int getLightSleepTime() { return lightSleepTime; }
    public void setLightSleepTime(int lightSleepTime) { this.lightSleepTime = lightSleepTime; }
    public int getEye_move_time() { return eye_move_time; }
    public void setEye_move_time(int eye_move_time) { this.eye_move_time = eye_move_time; }
    public String getSleep_segment() { return sleep_segment; }
    public void setSleep_segment(String sleep_segment) { this.sleep_segment = sleep_segment; }
}
