/*
 * Pairs a fixed level number with a display kind that can change, so the same cells can be marked
 * again as current or suggested.
 */
package com.pelmenex.sport_module.view;

/**
 * One sensitivity level cell of the step feedback dialog. showTextType: 0 plain, 1 the current
 * level, 2 the suggested level, 3 the suggested level when it is also the current one.
 */
public class SensitivityReData {
    private final int numberType;
    /**
     * Stays 0, the plain kind, until it is set; the setter takes any int without a range check.
     */
    private int showTextType;

    public SensitivityReData(int numberType) {
        this.numberType = numberType;
    }

    public int getNumberType() {
        return numberType;
    }

    public int getShowTextType() {
        return showTextType;
    }

    public void setShowTextType(int showTextType) {
        this.showTextType = showTextType;
    }
}
