// Stand-in for the Jieli RCSP watch SDK (no registry serves it): a health setting as the bytes sent to the watch.
package com.jieli.jl_rcsp.model.device.health;

public interface IHealthSettingToAttr {
    byte[] toAttr();
}
