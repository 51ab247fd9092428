/*
 * A holder with getters only; nothing in it sets the three fields.
 */
package com.pelmenex.sport_module.gps.data;

/**
 * One point of a GPS track file (JSON): x longitude, y latitude, t time in unix seconds.
 */
public class GpsUpData {
    private double x;
    private double y;
    private long t;

    public double getX() { return x; }
    public double getY() { return y; }
    public long getT() { return t; }
}
