// Stand-in for the Jieli Bluetooth connect SDK (no registry serves it): advertising data of a scanned watch.
package com.jieli.bluetooth_connect.bean.ble;

public class BleScanMessage {
    private byte[] rawData;

    public byte[] getRawData() { return rawData; }
    public void setRawData(byte[] rawData) { this.rawData = rawData; }
}
