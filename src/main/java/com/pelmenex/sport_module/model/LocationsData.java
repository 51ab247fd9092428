/*
 * A plain holder of a track list, a distance and a flag; nothing here keeps hasData in step with
 * the list.
 */
package com.pelmenex.sport_module.model;

import com.pelmenex.data_link.sport_data.gps.LongitudeAndLatitude;

import java.util.ArrayList;
import java.util.List;

/**
 * The GPS track of a sport session and its length in km.
 */
public class LocationsData {
    private boolean hasData;
    /**
     * Starts as an empty list, so getLatitudes returns non-null unless setLatitudes is given null.
     */
    private List<LongitudeAndLatitude> latitudes = new ArrayList<>();
    private float gpsDistance;

    public boolean isHasData() { return hasData; }
    public void setHasData(boolean hasData) { this.hasData = hasData; }
    public List<LongitudeAndLatitude> getLatitudes() { return latitudes; }
    public void setLatitudes(List<LongitudeAndLatitude> latitudes) { this.latitudes = latitudes; }
    public float getGpsDistance() { return gpsDistance; }
    public void setGpsDistance(float gpsDistance) { this.gpsDistance = gpsDistance; }
}
