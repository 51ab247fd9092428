// Stand-in for the Jieli RCSP watch SDK (no registry serves it): exercise heart rate reminder setting.
package com.jieli.jl_rcsp.model.device.health;

public class ExerciseHeartRateReminder implements IHealthSettingToAttr {
    private boolean enable;
    private int max;
    private byte spaceMode;

    public ExerciseHeartRateReminder(byte[] data) { if (data != null && data.length > 2) { enable = data[0] != 0; max = data[1] & 0xff; spaceMode = data[2]; } }
    public boolean isEnable() { return enable; }
    public void setEnable(boolean enable) { this.enable = enable; }
    public int getMax() { return max; }
    public void setMax(int max) { this.max = max; }
    public void setSpaceMode(byte spaceMode) { this.spaceMode = spaceMode; }
    @Override public byte[] toAttr() { return new byte[]{(byte) (enable ? 1 : 0), (byte) max, spaceMode}; }
}
