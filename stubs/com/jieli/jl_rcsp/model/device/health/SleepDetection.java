// Stand-in for the Jieli RCSP watch SDK (no registry serves it): sleep detection setting.
package com.jieli.jl_rcsp.model.device.health;

public class SleepDetection implements IHealthSettingToAttr {
    private byte status;

    public SleepDetection(byte[] data) { if (data != null && data.length > 0) status = data[0]; }
    public byte getStatus() { return status; }
    public void setStatus(byte status) { this.status = status; }
    @Override public byte[] toAttr() { return new byte[]{status}; }
}
