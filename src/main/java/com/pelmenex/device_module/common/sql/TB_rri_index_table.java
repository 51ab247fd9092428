/*
 * A LitePal row that tracks, per user, source and day, how far RRI records have arrived.
 */
package com.pelmenex.device_module.common.sql;

import org.litepal.crud.DataSupport;

/**
 * How far the RRI records of a day (data_ymd) have been received: the last seq.
 */
public class TB_rri_index_table extends DataSupport {
    private long uid;
    private String dataFrom;
    private String data_ymd;
    /**
     * The last seq stored for data_ymd. Records of that day with seq up to this value have been
     * received. It is 0 until set.
     */
    private int end_seq;

    public long getUid() { return uid; }
    public void setUid(long uid) { this.uid = uid; }
    public String getDataFrom() { return dataFrom; }
    public void setDataFrom(String dataFrom) { this.dataFrom = dataFrom; }
    public String getData_ymd() { return data_ymd; }
    public void setData_ymd(String data_ymd) { this.data_ymd = data_ymd; }
    public int getEnd_seq() { return end_seq; }
    public void setEnd_seq(int end_seq) { this.end_seq = end_seq; }
}
