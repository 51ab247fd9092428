// Stand-in for the Jieli RCSP watch SDK (no registry serves it): sedentary reminder setting.
package com.jieli.jl_rcsp.model.device.health;

public class SedentaryReminder implements IHealthSettingToAttr {
    private byte status, mode, startHour, startMin, endHour, endMin;
    private boolean freeLunchBreak;

    public SedentaryReminder(byte[] data) {}
    public byte getStatus() { return status; }
    public void setStatus(byte status) { this.status = status; }
    public byte getMode() { return mode; }
    public void setMode(byte mode) { this.mode = mode; }
    public boolean isFreeLunchBreak() { return freeLunchBreak; }
    public void setFreeLunchBreak(boolean free) { this.freeLunchBreak = free; }
    public byte getStartHour() { return startHour; }
    public void setStartHour(byte startHour) { this.startHour = startHour; }
    public byte getStartMin() { return startMin; }
    public void setStartMin(byte startMin) { this.startMin = startMin; }
    public byte getEndHour() { return endHour; }
    public void setEndHour(byte endHour) { this.endHour = endHour; }
    public byte getEndMin() { return endMin; }
    public void setEndMin(byte endMin) { this.endMin = endMin; }
    @Override public byte[] toAttr() { return new byte[]{status, mode, (byte) (freeLunchBreak ? 1 : 0), startHour, startMin, endHour, endMin}; }
}
