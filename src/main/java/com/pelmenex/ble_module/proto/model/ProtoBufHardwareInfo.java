package com.pelmenex.ble_module.proto.model;

/**
 * The hardware information a proto watch reports (stored as JSON in PbBaseInfo).
 */
public class ProtoBufHardwareInfo {
    private String sn;

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }
}
