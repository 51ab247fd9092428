// Stand-in for the Jieli RCSP watch SDK (no registry serves it): the start-up report of each connected watch.
package com.jieli.jl_rcsp.tool;

import android.bluetooth.BluetoothDevice;

import com.jieli.jl_rcsp.model.device.DeviceInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DeviceStatusManager {
    private static final DeviceStatusManager instance = new DeviceStatusManager();
    private final Map<String, DeviceInfo> infos = new ConcurrentHashMap<>();

    public static DeviceStatusManager getInstance() { return instance; }

    public DeviceInfo getDeviceInfo(BluetoothDevice device) { return device == null ? null : infos.get(device.getAddress()); }

    public void put(BluetoothDevice device, DeviceInfo info) { infos.put(device.getAddress(), info); }

    public void remove(BluetoothDevice device) { if (device != null) infos.remove(device.getAddress()); }
}
