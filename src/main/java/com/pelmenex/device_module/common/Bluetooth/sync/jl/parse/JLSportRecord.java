/*
 * Holds one parsed sport session. JLSportParseImpl sets the summary through the setters and
 * appends samples to the list it gets from getDataList. Times are unix milliseconds, while the
 * duration stays in seconds as read from the record.
 */
package com.pelmenex.device_module.common.Bluetooth.sync.jl.parse;

import java.util.ArrayList;
import java.util.List;

/**
 * A sport session from the watch: type, start and stop (unix milliseconds), active seconds,
 * steps, distance in metres, calories and its samples.
 */
public class JLSportRecord {
    /** A sample: when (unix milliseconds), heart rate, pace in seconds a km, steps since the last. */
    public static class Info {
        public long time;
        public int heart;
        public int pace;
        public int stepFreq;

        @Override
        public String toString() {
            // The time is shown as raw milliseconds.
            return "Info{" + time + ", heart=" + heart + ", pace=" + pace + ", steps=" + stepFreq + "}";
        }
    }

    private int type;
    private long startTime;
    private long stopTime;
    private long duration;
    private int step;
    private int distance;
    private float kcal;
    /**
     * The list is final and never replaced. getDataList returns this same list, so callers that
     * add to it change the record itself.
     */
    private final List<Info> dataList = new ArrayList<>();

    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public long getStartTime() { return startTime; }
    public void setStartTime(long startTime) { this.startTime = startTime; }
    public long getStopTime() { return stopTime; }
    public void setStopTime(long stopTime) { this.stopTime = stopTime; }
    public long getDuration() { return duration; }
    public void setDuration(long duration) { this.duration = duration; }
    public int getStep() { return step; }
    public void setStep(int step) { this.step = step; }
    public int getDistance() { return distance; }
    public void setDistance(int distance) { this.distance = distance; }
    public float getKcal() { return kcal; }
    public void setKcal(float kcal) { this.kcal = kcal; }
    public List<Info> getDataList() { return dataList; }

    @Override
    public String toString() {
        // Prints the sample count rather than the samples themselves; Info.toString gives each
        // sample.
        return "JLSportRecord{type=" + type + ", " + startTime + "-" + stopTime + ", duration=" + duration + ", step=" + step
                + ", distance=" + distance + ", kcal=" + kcal + ", samples=" + dataList.size() + "}";
    }
}
