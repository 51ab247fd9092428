/*
 * Fixed reading: both fields are set once by the constructor, and the time stays as unparsed text.
 */
package com.pelmenex.data_link.fatigue;

/**
 * One stress reading: measuretime (yyyy-MM-dd HH:mm) and value (0..100).
 */
public class FatigueData {
    private String measuretime;
    private int value;

    public FatigueData(String measuretime, int value) {
        this.measuretime = measuretime;
        this.value = value;
    }

    public String getMeasuretime() { return measuretime; }
    public int getValue() { return value; }
}
