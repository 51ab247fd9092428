/*
 * Has no constructor or setters, so its fields are filled only when getDaySleep parses the stored
 * JSON by field name: the keys must be st, et and type.
 */
package com.pelmenex.data_link.sleep_data;

/**
 * One sleep segment: start and end in minutes from the sleep's start, and its type (3 deep,
 * 4 light, 6 awake, 7 eye movement).
 */
public class SleepDownData2 {
    private int st;
    private int et;
    private int type;

    public int getSt() {
        return st;
    }

    public int getEt() {
        return et;
    }

    public int getType() {
        return type;
    }
}
