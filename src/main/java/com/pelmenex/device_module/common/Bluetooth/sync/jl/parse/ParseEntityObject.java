/*
 * Carries three values for one span, in the order the step parser fills them.
 */
package com.pelmenex.device_module.common.Bluetooth.sync.jl.parse;

/**
 * A span with several values: for steps attr1 the steps, attr2 the distance in tens of metres,
 * attr3 the calories.
 */
public class ParseEntityObject extends ParseEntity {
    public double attr1;
    public double attr2;
    public double attr3;

    public ParseEntityObject(long startTime, long endTime, double attr1, double attr2, double attr3) {
        // attr1 also goes in as the base value, so getValue() returns the steps.
        super(startTime, endTime, attr1);
        this.attr1 = attr1;
        this.attr2 = attr2;
        this.attr3 = attr3;
    }
}
