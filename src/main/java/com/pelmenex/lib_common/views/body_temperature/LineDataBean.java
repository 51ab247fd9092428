/*
 * Holds one chart point. time, value and armValue come from the constructor, while the flags and
 * realX and realY stay false and zero until the chart code sets them.
 */
package com.pelmenex.lib_common.views.body_temperature;

/**
 * One temperature reading on the chart: its time (seconds since 1970), the value drawn and the
 * arm reading, plus the screen position the chart works out and the segment flags.
 */
public class LineDataBean {
    public long time;
    public float value;
    public float armValue;
    /** Read from the arm sensor: the chart marks it with a hollow circle. */
    public boolean arm;
    /** Starts a new line segment. */
    public boolean isBegin;
    /** Ends a line segment, closing its shaded fill. */
    public boolean isEnd;
    public int realX;
    public float realY;

    public LineDataBean(long time, float value, float armValue) {
        this.time = time;
        this.value = value;
        this.armValue = armValue;
    }

    @Override
    public String toString() {
        // Prints only time, value and the screen position, leaving out armValue and the flags.
        return "LineDataBean{time=" + time + ", value=" + value + ", realX=" + realX + ", realY=" + realY + '}';
    }
}
