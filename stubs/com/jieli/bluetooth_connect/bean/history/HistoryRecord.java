// Stand-in for the Jieli Bluetooth connect SDK (no registry serves it): a remembered watch (0 BLE, 1 SPP).
package com.jieli.bluetooth_connect.bean.history;

public class HistoryRecord {
    private final String name;
    private final String address;
    private final String mappedAddress;
    private final int connectType;

    public HistoryRecord(String name, String address, String mappedAddress, int connectType) {
        this.name = name; this.address = address; this.mappedAddress = mappedAddress; this.connectType = connectType;
    }

    public String getName() { return name; }
    public String getAddress() { return address; }
    public String getMappedAddress() { return mappedAddress; }
    public int getConnectType() { return connectType; }
}
