// Stand-in for the Jieli RCSP watch SDK (no registry serves it): the battery level.
package com.jieli.jl_rcsp.model.device;

public class BatteryInfo {
    private final int battery;

    public BatteryInfo(int battery) { this.battery = battery; }
    public int getBattery() { return battery; }
}
