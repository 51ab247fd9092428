/*
 * A LitePal row holding one health record unparsed; parsers such as the step parser read its data
 * and time later. The step parser multiplies time by 1000 to get milliseconds.
 */
package com.pelmenex.device_module.common.sql;

import org.litepal.crud.DataSupport;

/**
 * One health record as a Jieli watch sent it: its type, day (unix seconds at midnight and
 * yyyy-MM-dd), check code and the whole record's bytes.
 */
public class Jl_Health_Data extends DataSupport {
    /**
     * Filled by LitePal; it has no setter.
     */
    private long id;
    private long uid;
    private byte type;
    private long time;
    private String timeStr;
    private String crcCode;
    /**
     * Holds the whole record, header included; the step parser starts its hourly groups at byte 7.
     */
    private byte[] data;

    public long getId() { return id; }
    public long getUid() { return uid; }
    public void setUid(long uid) { this.uid = uid; }
    public byte getType() { return type; }
    public void setType(byte type) { this.type = type; }
    public long getTime() { return time; }
    public void setTime(long time) { this.time = time; }
    public String getTimeStr() { return timeStr; }
    public void setTimeStr(String timeStr) { this.timeStr = timeStr; }
    public String getCrcCode() { return crcCode; }
    public void setCrcCode(String crcCode) { this.crcCode = crcCode; }
    public byte[] getData() { return data; }
    public void setData(byte[] data) { this.data = data; }

    @Override
    public String toString() {
        // Prints the byte count instead of the bytes, and 0 when data is null.
        return "Jl_Health_Data{type=" + type + ", timeStr=" + timeStr + ", crc=" + crcCode + ", bytes=" + (data == null ? 0 : data.length) + "}";
    }
}
