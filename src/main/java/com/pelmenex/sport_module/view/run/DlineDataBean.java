/*
 * Holds one chart point in two public mutable fields, which the constructor stores unchecked.
 */
package com.pelmenex.sport_module.view.run;

/**
 * One point of a sport chart line: time (unix seconds) and value.
 */
public class DlineDataBean {
    public long time;
    public float value;

    public DlineDataBean(long time, float value) {
        this.time = time;
        this.value = value;
    }
}
