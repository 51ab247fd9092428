// Stand-in for the Jieli RCSP watch SDK (no registry serves it): an alarm.
package com.jieli.jl_rcsp.model.device;

public class AlarmBean {
    private byte index, hour, min, repeatMode, bellType;
    private boolean open;
    private String name, reserved, bellName;
    private int version, bellCluster;

    public byte getIndex() { return index; }
    public void setIndex(byte index) { this.index = index; }
    public byte getHour() { return hour; }
    public void setHour(byte hour) { this.hour = hour; }
    public byte getMin() { return min; }
    public void setMin(byte min) { this.min = min; }
    public boolean isOpen() { return open; }
    public void setOpen(boolean open) { this.open = open; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getReserved() { return reserved; }
    public void setReserved(String reserved) { this.reserved = reserved; }
    public void setVersion(int version) { this.version = version; }
    public byte getRepeatMode() { return repeatMode; }
    public void setRepeatMode(byte repeatMode) { this.repeatMode = repeatMode; }
    public String getBellName() { return bellName; }
    public AlarmBean setBellName(String bellName) { this.bellName = bellName; return this; }
    public AlarmBean setBellType(byte bellType) { this.bellType = bellType; return this; }
    public AlarmBean setBellCluster(int bellCluster) { this.bellCluster = bellCluster; return this; }
}
