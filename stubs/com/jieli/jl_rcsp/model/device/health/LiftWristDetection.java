// Stand-in for the Jieli RCSP watch SDK (no registry serves it): lift-wrist setting (status 0 off, 1 always, 2 in the time span).
package com.jieli.jl_rcsp.model.device.health;

public class LiftWristDetection implements IHealthSettingToAttr {
    private byte status, mode, startHour, startMin, endHour, endMin;

    public LiftWristDetection(byte[] data) {}
    public byte getStatus() { return status; }
    public void setStatus(byte status) { this.status = status; }
    public void setMode(byte mode) { this.mode = mode; }
    public byte getStartHour() { return startHour; }
    public void setStartHour(byte startHour) { this.startHour = startHour; }
    public byte getStartMin() { return startMin; }
    public void setStartMin(byte startMin) { this.startMin = startMin; }
    public byte getEndHour() { return endHour; }
    public void setEndHour(byte endHour) { this.endHour = endHour; }
    public byte getEndMin() { return endMin; }
    public void setEndMin(byte endMin) { this.endMin = endMin; }
    @Override public byte[] toAttr() { return new byte[]{status, mode, startHour, startMin, endHour, endMin}; }
}
