/*
 * Bean for the JSON text that V3_sport_data carries. step, distance and calorie have setters, but
 * count has only a getter, so it stays 0 unless it is filled when the JSON is parsed.
 */
package com.pelmenex.data_link.sport_data;

/**
 * The totals of a sport span, stored as JSON: steps, distance in metres, calories.
 */
public class Detail_data {
    private int step;
    private float distance;
    private int calorie;
    /** Count of the span (e.g. strokes, jumps) for the types that have one. */
    private int count;

    public int getStep() { return step; }
    public void setStep(int step) { this.step = step; }
    public float getDistance() { return distance; }
    public void setDistance(float distance) { this.distance = distance; }
    public int getCalorie() { return calorie; }
    public void setCalorie(int calorie) { this.calorie = calorie; }
    public int getCount() { return count; }
}
