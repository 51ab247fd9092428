/*
 * Mutable holder that ModuleRouteHeartService.getHeartDataByTime fills from one stored session;
 * every field has a plain getter and setter. That method never sets hasData, sf or dis, so they
 * keep their defaults unless a caller sets them.
 */
package com.pelmenex.data_link.heart;

import java.util.List;

/**
 * The heart rate of one sport session: samples, average, extremes and minutes per zone (mins, six
 * zones from the lowest).
 */
public class HeartData {
    private boolean hasData;
    /**
     * The parsed samples exactly as stored, including the zero or null entries that are left out
     * of the averages.
     */
    private List<Integer> heInt;
    private int avg;
    private int[] mins;
    private int max_bpm;
    private int min_bpm;
    /**
     * Count of the positive samples behind avg, the extremes and mins.
     */
    private int total51;
    private int maxHeart;
    private int sf;
    private float dis;

    public boolean isHasData() { return hasData; }
    public void setHasData(boolean hasData) { this.hasData = hasData; }
    public List<Integer> getHeInt() { return heInt; }
    public void setHeInt(List<Integer> heInt) { this.heInt = heInt; }
    public int getAvg() { return avg; }
    public void setAvg(int avg) { this.avg = avg; }
    public int[] getMins() { return mins; }
    public void setMins(int[] mins) { this.mins = mins; }
    public int getMax_bpm() { return max_bpm; }
    public void setMax_bpm(int max_bpm) { this.max_bpm = max_bpm; }
    public int getMin_bpm() { return min_bpm; }
    public void setMin_bpm(int min_bpm) { this.min_bpm = min_bpm; }
    public int getTotal51() { return total51; }
    public void setTotal51(int total51) { this.total51 = total51; }
    public int getMaxHeart() { return maxHeart; }
    public void setMaxHeart(int maxHeart) { this.maxHeart = maxHeart; }
    public int getSf() { return sf; }
    public void setSf(int sf) { this.sf = sf; }
    public float getDis() { return dis; }
    public void setDis(float dis) { this.dis = dis; }
}
