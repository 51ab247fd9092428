/*
 * A plain holder for two chart series, their axis bounds and summary values, with a getter and
 * setter per field and no logic.
 */
package com.pelmenex.sport_module.pojo;

import com.pelmenex.sport_module.view.run.DlineDataBean;

import java.util.List;

/**
 * The pace and cadence charts of a sport session. Pace is in minutes per km (or mile), so the
 * fastest pace is the smallest value: maxY_pace holds it and minY_pace the slowest.
 */
public class DiagramsData {
    private List<DlineDataBean> paceDataBeans;
    private List<DlineDataBean> rateDataBeans;
    /**
     * minY_pace is numerically the larger of the two pace bounds: for example, 7.5 for the slowest
     * pace against 4.2 in maxY_pace for the fastest.
     */
    private float minY_pace;
    private float maxY_pace;
    private float pace;
    private int maxY_rate;
    private int max_rate;
    private int avg_rate;

    public List<DlineDataBean> getPaceDataBeans() { return paceDataBeans; }
    public void setPaceDataBeans(List<DlineDataBean> paceDataBeans) { this.paceDataBeans = paceDataBeans; }
    public List<DlineDataBean> getRateDataBeans() { return rateDataBeans; }
    public void setRateDataBeans(List<DlineDataBean> rateDataBeans) { this.rateDataBeans = rateDataBeans; }
    public float getMinY_pace() { return minY_pace; }
    public void setMinY_pace(float minY_pace) { this.minY_pace = minY_pace; }
    public float getMaxY_pace() { return maxY_pace; }
    public void setMaxY_pace(float maxY_pace) { this.maxY_pace = maxY_pace; }
    public float getPace() { return pace; }
    public void setPace(float pace) { this.pace = pace; }
    public int getMaxY_rate() { return maxY_rate; }
    public void setMaxY_rate(int maxY_rate) { this.maxY_rate = maxY_rate; }
    public int getMax_rate() { return max_rate; }
    public void setMax_rate(int max_rate) { this.max_rate = max_rate; }
    public int getAvg_rate() { return avg_rate; }
    public void setAvg_rate(int avg_rate) { this.avg_rate = avg_rate; }
}
