/*
 * Holds the three day totals read from the database; they are set once in the constructor and
 * there are no setters.
 */
package com.pelmenex.data_link.walk_29_data;

/**
 * A day's walking totals from the watch.
 */
public class V3_walk {
    private int step;
    private float distance;
    private float calorie;

    public V3_walk(int step, float distance, float calorie) {
        this.step = step;
        this.distance = distance;
        this.calorie = calorie;
    }

    public int getStep() {
        return step;
    }

    public float getDistance() {
        return distance;
    }

    public float getCalorie() {
        return calorie;
    }
}
