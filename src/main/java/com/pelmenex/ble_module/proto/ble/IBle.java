/*
 * Lets the BLE Service drive a watch link through one set of calls, whatever kind of link it is.
 * connect takes a WristBand, while disconnect and discoverServices take the device address.
 */
package com.pelmenex.ble_module.proto.ble;

import com.pelmenex.ble_module.WristBand;

/**
 * What the BLE Service asks of a watch link: scanning, connecting and its state.
 */
public interface IBle {
    void setNeedReconnect(boolean conn);

    boolean discoverServices(String address);

    boolean adapterEnabled();

    void unbindDevice();

    boolean connect(WristBand band);

    void disconnect(String mac, boolean unbind);

    boolean isConnecting();

    void startScan(boolean le);

    void stopScan();

    boolean isScanning();

    boolean isConnected();
}
