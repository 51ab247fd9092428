/*
 * Holds only the serial number, which is null until set.
 */
package com.pelmenex.ble_module.model;

/**
 * The factory information an MTK watch reports (stored as JSON in Mtk_DeviceBaseInfo).
 */
public class ProductInfo {
    private String sn;

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }
}
