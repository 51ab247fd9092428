// Stand-in for the Jieli RCSP watch SDK (no registry serves it): automatic heart rate setting.
package com.jieli.jl_rcsp.model.device.health;

public class HeartRateMeasure implements IHealthSettingToAttr {
    private boolean enable;

    public HeartRateMeasure(byte[] data) { if (data != null && data.length > 0) enable = data[0] != 0; }
    public boolean isEnable() { return enable; }
    public void setEnable(boolean enable) { this.enable = enable; }
    @Override public byte[] toAttr() { return new byte[]{(byte) (enable ? 1 : 0)}; }
}
