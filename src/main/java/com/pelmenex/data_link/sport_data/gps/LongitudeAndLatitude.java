/*
 * Mutable track point filled by getDeviceLocation from one stored GPS row. latitude and longitude
 * are public as well as behind setters, while time is reached only through its accessors.
 */
package com.pelmenex.data_link.sport_data.gps;

/**
 * One point of a GPS track; time in unix seconds.
 */
public class LongitudeAndLatitude {
    public double latitude;
    public double longitude;
    private long time;

    public double getLatitude() { return latitude; }
    public void setLatitude(double latitude) { this.latitude = latitude; }
    public double getLongitude() { return longitude; }
    public void setLongitude(double longitude) { this.longitude = longitude; }
    public long getTime() { return time; }
    public void setTime(long time) { this.time = time; }
}
