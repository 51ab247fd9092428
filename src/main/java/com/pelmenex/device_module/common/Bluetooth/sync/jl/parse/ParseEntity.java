/*
 * Holds one value together with the start and end of the span it covers; the step parser fills it
 * through ParseEntityObject.
 */
package com.pelmenex.device_module.common.Bluetooth.sync.jl.parse;

/**
 * One value from a health record and the span it covers (unix milliseconds).
 */
public class ParseEntity {
    private long startTime;
    private long endTime;
    private double value;

    public ParseEntity() {
    }

    public ParseEntity(long startTime, long endTime, double value) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.value = value;
    }

    public long getStartTime() { return startTime; }
    public void setStartTime(long startTime) { this.startTime = startTime; }
    public long getEndTime() { return endTime; }
    public void setEndTime(long endTime) { this.endTime = endTime; }
    /**
     * The value is set only through the constructor, since there is no setter.
     */
    public double getValue() { return value; }

    @Override
    public String toString() {
        // For a one-hour span starting at 0 with value 5, this prints ParseEntity{0-3600000: 5.0}.
        return "ParseEntity{" + startTime + "-" + endTime + ": " + value + "}";
    }
}
