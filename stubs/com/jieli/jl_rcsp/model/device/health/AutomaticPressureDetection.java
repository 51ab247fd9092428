// Stand-in for the Jieli RCSP watch SDK (no registry serves it): automatic stress detection setting.
package com.jieli.jl_rcsp.model.device.health;

public class AutomaticPressureDetection implements IHealthSettingToAttr {
    private boolean enable;
    private byte mode;

    public AutomaticPressureDetection(byte[] data) { if (data != null && data.length > 1) { enable = data[0] != 0; mode = data[1]; } }
    public boolean isEnable() { return enable; }
    public void setEnable(boolean enable) { this.enable = enable; }
    public byte getMode() { return mode; }
    public void setMode(byte mode) { this.mode = mode; }
    @Override public byte[] toAttr() { return new byte[]{(byte) (enable ? 1 : 0), mode}; }
}
