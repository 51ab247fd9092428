/*
 * Plain data holder for one day's RRI intervals as handed to the AF screen, with a getter and
 * setter for each field.
 */
package com.pelmenex.data_link.af;

import java.util.ArrayList;
import java.util.List;

/**
 * RRI intervals of a day for the AF screen: type 0 the filtered list (records classified as
 * usable), type 1 all intervals; time is the last record's time (unix seconds).
 */
public class AfDateInfo {
    /**
     * Starts as an empty list, so a day without records gives an empty list rather than null
     * unless a setter replaces it.
     */
    private List<Integer> afData = new ArrayList<>();
    private int time;
    private boolean hasData;
    private int type;
    private String dateFrom;

    public List<Integer> getAfData() { return afData; }
    public void setAfData(List<Integer> afData) { this.afData = afData; }
    public int getTime() { return time; }
    public void setTime(int time) { this.time = time; }
    public boolean isHasData() { return hasData; }
    public void setHasData(boolean hasData) { this.hasData = hasData; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public String getDateFrom() { return dateFrom; }
    public void setDateFrom(String dateFrom) { this.dateFrom = dateFrom; }
}
