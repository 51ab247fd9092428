// Stand-in for the Jieli RCSP watch SDK (no registry serves it): what the watch reports at start-up: battery, upgrade state (0 none,
// 1 firmware, 2 resources), EDR status and address, firmware version.
package com.jieli.jl_rcsp.model.device;

import com.jieli.jl_rcsp.model.device.health.IHealthSettingToAttr;

import java.util.List;

public class DeviceInfo {
    private final int quantity;
    private final int upgradeState;
    private final int edrStatus;
    private final String edrAddr;
    private final String versionName;
    private List<IHealthSettingToAttr> healthSettingInfo;

    /** From the report's bytes: battery, upgrade state, EDR status, 6 address bytes, the version (UTF-8). */
    public DeviceInfo(byte[] p) {
        quantity = p.length > 0 ? p[0] & 0xff : 0;
        upgradeState = p.length > 1 ? p[1] : 0;
        edrStatus = p.length > 2 ? p[2] : 0;
        if (p.length >= 9) {
            StringBuilder sb = new StringBuilder();
            for (int i = 3; i < 9; i++) sb.append(i > 3 ? ":" : "").append(String.format("%02X", p[i]));
            edrAddr = sb.toString();
        } else {
            edrAddr = null;
        }
        versionName = p.length > 9 ? new String(p, 9, p.length - 9, java.nio.charset.StandardCharsets.UTF_8) : null;
    }

    public int getQuantity() { return quantity; }
    public int getUpgradeState() { return upgradeState; }
    public int getEdrStatus() { return edrStatus; }
    public String getEdrAddr() { return edrAddr; }
    public String getVersionName() { return versionName; }
    public List<IHealthSettingToAttr> getHealthSettingInfo() { return healthSettingInfo; }
    public void setHealthSettingInfo(List<IHealthSettingToAttr> info) { healthSettingInfo = info; }

    @Override
    public String toString() {
        return "DeviceInfo{quantity=" + quantity + ", upgradeState=" + upgradeState + ", edrStatus=" + edrStatus + ", edrAddr=" + edrAddr + "}";
    }
}
