/*
 * Holds one weighing as ModuleRouteWeightService builds it: the time in seconds and the weight,
 * both set once in the constructor.
 */
package com.pelmenex.data_link.weight;

/**
 * A weighing: when (seconds since 1970) and the weight in kg.
 */
public class ScaleBodyFat {
    private long record_date;
    private float weight;

    public ScaleBodyFat(long record_date, float weight) {
        this.record_date = record_date;
        this.weight = weight;
    }

    public long getRecord_date() {
        return record_date;
    }

    public float getWeight() {
        return weight;
    }
}
