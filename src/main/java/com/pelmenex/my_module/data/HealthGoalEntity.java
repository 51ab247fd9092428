/*
 * A LitePal table row: DataSupport supplies save and query methods, and LitePal fills id when the
 * row is saved. Steps, calorie and weight can only be written here, and are set before saving.
 */
package com.pelmenex.my_module.data;

import org.litepal.crud.DataSupport;

/**
 * The daily goals (steps, kcal) and the target weight (kg) of the user with this uid.
 */
public class HealthGoalEntity extends DataSupport {
    private long id;
    private long uid;
    private int steps;
    private int calorie;
    private int weight;

    public long getId() {
        return id;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    public void setCalorie(int calorie) {
        this.calorie = calorie;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }
}
