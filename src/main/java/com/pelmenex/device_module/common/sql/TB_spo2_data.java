/*
 * A LitePal row holding one SpO2 reading. Its time is stored three ways: as date parts, as unix
 * seconds and as yyyyMMdd text.
 */
package com.pelmenex.device_module.common.sql;

import org.litepal.crud.DataSupport;

/**
 * One SpO2 reading: when (local date parts, unix seconds, yyyyMMdd), whose, from which device, the
 * values as a JSON list and their credibility.
 */
public class TB_spo2_data extends DataSupport {
    /**
     * LitePal assigns the row id on save. There is no setter, so an unsaved row reads 0.
     */
    private long id;
    private long uid;
    private String data_from;
    /**
     * Local date and time split into six ints. timeStamp and date describe the same moment, so all
     * three forms must be written together for a row to agree with itself.
     */
    private int year, month, day, hour, minute, second;
    /**
     * Unix seconds held in an int.
     */
    private int timeStamp;
    private String date;
    /**
     * A JSON list of SpO2 values, kept as text and parsed by whoever reads it.
     */
    private String rawData;
    /**
     * Stored as text rather than a number, so it keeps whatever form its writer gives it.
     */
    private String credibility;

    public long getId() { return id; }
    public long getUid() { return uid; }
    public void setUid(long uid) { this.uid = uid; }
    public String getData_from() { return data_from; }
    public void setData_from(String data_from) { this.data_from = data_from; }
    public int getYear() { return year; }
    public void setYear(int year) { this.year = year; }
    public int getMonth() { return month; }
    public void setMonth(int month) { this.month = month; }
    public int getDay() { return day; }
    public void setDay(int day) { this.day = day; }
    public int getHour() { return hour; }
    public void setHour(int hour) { this.hour = hour; }
    public int getMinute() { return minute; }
    public void setMinute(int minute) { this.minute = minute; }
    public int getSecond() { return second; }
    public void setSecond(int second) { this.second = second; }
    public int getTimeStamp() { return timeStamp; }
    public void setTimeStamp(int timeStamp) { this.timeStamp = timeStamp; }
    public String getDate() { return date; }
    public void setDate(String date) { this.date = date; }
    public String getRawData() { return rawData; }
    public void setRawData(String rawData) { this.rawData = rawData; }
    public String getCredibility() { return credibility; }
    public void setCredibility(String credibility) { this.credibility = credibility; }
}
