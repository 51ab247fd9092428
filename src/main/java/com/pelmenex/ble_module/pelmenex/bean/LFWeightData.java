/*
 * An immutable weighing record. It is Serializable so that LFBle can put it as a single extra in a
 * local broadcast intent. time is the phone's clock in milliseconds when the weighing locked, not
 * a time sent by the scale.
 */
package com.pelmenex.ble_module.pelmenex.bean;

import java.io.Serializable;

/**
 * A locked weighing from the scale: kilograms, its type (0 for a weighing made now, else one the
 * scale kept), the scale's address and when it came.
 */
public class LFWeightData implements Serializable {
    private double weight;
    private int weightType;
    private String mac;
    private long time;

    public LFWeightData(double weight, int weightType, String mac, long time) {
        this.weight = weight;
        this.weightType = weightType;
        this.mac = mac;
        this.time = time;
    }

    public double getWeight() {
        return weight;
    }

    public int getWeightType() {
        return weightType;
    }

    public String getMac() {
        return mac;
    }

    public long getTime() {
        return time;
    }
}
