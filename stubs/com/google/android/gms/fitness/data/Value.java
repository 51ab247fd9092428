// Stand-in for Google Fit (play-services-fitness): the value of one field of a data point.
package com.google.android.gms.fitness.data;

public final class Value {
    private final int format;
    private float value;
    private boolean set;

    Value(int format) {
        this.format = format;
    }

    public void setInt(int value) {
        if (format != Field.FORMAT_INT32) throw new IllegalStateException("Not an int field");
        this.value = value;
        set = true;
    }

    public void setFloat(float value) {
        if (format != Field.FORMAT_FLOAT) throw new IllegalStateException("Not a float field");
        this.value = value;
        set = true;
    }

    /**
     * Reads any format here; Google Fit's Value throws when the format does not match.
     */
    public int asInt() {
        return (int) value;
    }

    public float asFloat() {
        return value;
    }

    public boolean isSet() {
        return set;
    }
}
