/*
 * A LitePal row holding one RRI record from a watch, keyed by user, source, day and sequence
 * number.
 */
package com.pelmenex.device_module.common.sql;

import org.litepal.crud.DataSupport;

/**
 * One RRI record a watch sent: its intervals in ms (rawData, JSON list), numbered by seq within
 * the day, with its time (unix seconds).
 */
public class TB_rri_data extends DataSupport {
    private long uid;
    private String data_from;
    private String date;
    /**
     * The record's position within the day. TB_rri_index_table.end_seq holds the last seq received
     * for that day.
     */
    private int seq;
    /**
     * Unix seconds held in an int.
     */
    private int timeStamp;
    /**
     * A JSON list of intervals in milliseconds. For example, [812, 798] describes two beats about
     * 0.8 s apart.
     */
    private String rawData;

    public long getUid() { return uid; }
    public void setUid(long uid) { this.uid = uid; }
    public String getData_from() { return data_from; }
    public void setData_from(String data_from) { this.data_from = data_from; }
    public String getDate() { return date; }
    public void setDate(String date) { this.date = date; }
    public int getSeq() { return seq; }
    public void setSeq(int seq) { this.seq = seq; }
    public int getTimeStamp() { return timeStamp; }
    public void setTimeStamp(int timeStamp) { this.timeStamp = timeStamp; }
    public String getRawData() { return rawData; }
    public void setRawData(String rawData) { this.rawData = rawData; }
}
