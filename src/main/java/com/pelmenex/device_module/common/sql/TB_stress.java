/*
 * A LitePal row holding all stress readings of one day and source in a single JSON string,
 * together with an upload flag.
 */
package com.pelmenex.device_module.common.sql;

import org.litepal.crud.DataSupport;

/**
 * The stress readings of a day (date, yyyy-MM-dd) from one source: json_details is a JSON list of
 * {measuretime, value}; upload 1 once sent to the server.
 */
public class TB_stress extends DataSupport {
    private long uid;
    private String data_from;
    private String date;
    /**
     * The whole day is one JSON list. Adding a reading means parsing the list, appending a
     * {measuretime, value} entry and writing the whole string back.
     */
    private String json_details;
    /**
     * 0 until the day has been sent, then 1.
     */
    private int upload;

    public long getUid() { return uid; }
    public void setUid(long uid) { this.uid = uid; }
    public String getData_from() { return data_from; }
    public void setData_from(String data_from) { this.data_from = data_from; }
    public String getDate() { return date; }
    public void setDate(String date) { this.date = date; }
    public String getJson_details() { return json_details; }
    public void setJson_details(String json_details) { this.json_details = json_details; }
    public int getUpload() { return upload; }
    public void setUpload(int upload) { this.upload = upload; }
}
