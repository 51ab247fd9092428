/*
 * Snapshot of one stored temperature row. The constructor copies time, both temperatures and
 * data_from once, and the bean has no setters, so later changes to the row do not show here.
 */
package com.pelmenex.data_link.temperature;

import com.pelmenex.device_module.common.sql.TB_body_temperature;

/**
 * One body temperature reading (°C) at time (unix seconds); armTemp 0 when there is no armpit
 * reading.
 */
public class TemperatureBean {
    private int time;
    private float estTemp;
    private float armTemp;
    private String data_from;

    public TemperatureBean(TB_body_temperature row) {
        this.time = row.getTime();
        this.estTemp = row.getEst_temp();
        this.armTemp = row.getArm_temp();
        this.data_from = row.getData_from();
    }

    public int getTime() { return time; }
    public float getEstTemp() { return estTemp; }
    public float getArmTemp() { return armTemp; }
    public String getData_from() { return data_from; }
}
