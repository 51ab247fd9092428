/*
 * The connection runs in callback order. connect() opens GATT, onConnectionStateChange starts
 * discovery, and onServicesDiscovered caches the proto service's characteristics and enables
 * notifications. readInfo then reads the information characteristics one at a time through
 * onCharacteristicRead, and linkUp marks the link connected. Every loss, whether disconnect(), a
 * dropped link or a failed connect, ends in linkLost, which resets the flags and empties the
 * characteristic cache and the write queue. State lives on the instance made by init. The data
 * listeners are static, so they outlive destroy() and a later init.
 */
package com.pelmenex.ble_module.proto.ble;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;

import com.pelmenex.awlog.AwLog;
import com.pelmenex.ble_module.WristBand;
import com.pelmenex.ble_module.scan.Scanner;
import com.pelmenex.ble_module.services.BleNewService;
import com.pelmenex.ble_module.task.ThreadExecutorManager;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The GATT link to a proto watch that the BLE Service holds: connects, finds the write and notify
 * characteristics, reads what the watch gives of itself in the standard device information service
 * (its firmware revision, serial number, and its touch-panel firmware code as the software revision),
 * reports connected/disconnected (a failed connect too) and those readings to the Service (type {@link #TYPE}),
 * acknowledges writes to the write queue and hands the watch's notifications to the data listeners.
 */
@SuppressLint("MissingPermission")
public class ProtoBle extends ProtoAbsBle {
    public static final int TYPE = 2;
    public static final UUID SERVICE_UUID = UUID.fromString("2e8c0001-2d91-5533-3117-59380a40af8f");
    public static final UUID WRITE_UUID = UUID.fromString("2e8c0002-2d91-5533-3117-59380a40af8f");
    public static final UUID NOTIFY_UUID = UUID.fromString("2e8c0003-2d91-5533-3117-59380a40af8f");
    /**
     * The standard Client Characteristic Configuration descriptor. Writing
     * ENABLE_NOTIFICATION_VALUE to it turns on the watch's notifications.
     */
    private static final UUID CCC_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    public static final UUID DEVICE_INFO_UUID = UUID.fromString("0000180a-0000-1000-8000-00805f9b34fb");
    public static final UUID FIRMWARE_UUID = UUID.fromString("00002a26-0000-1000-8000-00805f9b34fb");
    public static final UUID SERIAL_UUID = UUID.fromString("00002a25-0000-1000-8000-00805f9b34fb");
    public static final UUID CTP_UUID = UUID.fromString("00002a28-0000-1000-8000-00805f9b34fb");
    /**
     * Sets the order readInfo reads in: firmware, serial, then the CTP code.
     */
    private static final UUID[] INFO_UUIDS = {FIRMWARE_UUID, SERIAL_UUID, CTP_UUID};
    /**
     * Requested by requestMtu. It only takes effect once onMtuChanged reports success.
     */
    private static final int WANTED_MTU = 247;

    /** Gets the bytes the watch notifies. */
    public interface OnDataListener {
        void onData(byte[] data);
    }

    private static volatile ProtoBle instance;
    private static final List<OnDataListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * 23 is the BLE default ATT MTU. It is kept until an exchange succeeds.
     */
    private int mtu = 23;
    /** The device information read on this connect, by characteristic (null: the watch gave none). */
    private final HashMap<UUID, String> info = new HashMap<>();

    /**
     * Null before init and after destroy, so callers must check the result.
     */
    public static ProtoBle getInstance() {
        return instance;
    }

    /** Made by the BLE Service that holds it. */
    public static synchronized ProtoBle init(BleNewService service) {
        // Each call makes a fresh instance with an empty GATT map and cleared flags, and
        // getInstance then returns that instance.
        instance = new ProtoBle(service);
        return instance;
    }

    /** Drops the link with the Service that held it. */
    public static synchronized void destroy() {
        if (instance == null) return;
        // Clients are closed without disconnect() or linkLost, so the Service gets no disconnected
        // report for them.
        for (BluetoothGatt gatt : instance.mBluetoothGatts.values()) gatt.close();
        instance.mBluetoothGatts.clear();
        instance = null;
    }

    public static void addDataListener(OnDataListener listener) {
        // Duplicates are ignored, so each listener gets each notification once.
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    private ProtoBle(BleNewService service) {
        super(service);
        mBluetoothGatts = new HashMap<>();
    }

    @Override
    public boolean adapterEnabled() {
        return mBtAdapter != null && mBtAdapter.isEnabled();
    }

    @Override
    public boolean connect(WristBand band) {
        // Returns false without changing any state when Bluetooth is off or band is null.
        if (!adapterEnabled() || band == null) return false;
        mWristBand = band;
        BluetoothDevice device = mBtAdapter.getRemoteDevice(band.getDev_addr());
        mIsConnecting = true;
        // Clearing info makes readInfo read all three characteristics again for this connection.
        info.clear();
        lastConnectingTime = System.currentTimeMillis();
        // autoConnect is false, so this is a direct attempt. A true return only means the attempt
        // began; the outcome arrives in onConnectionStateChange.
        BluetoothGatt gatt = device.connectGatt(mService, false, gattCallback);
        // A null client means nothing was started, so the connecting flag is cleared at once.
        if (gatt == null) {
            mIsConnecting = false;
            return false;
        }
        mBluetoothGatts.put(band.getDev_addr(), gatt);
        return true;
    }

    @Override
    public boolean discoverServices(String address) {
        BluetoothGatt gatt = mBluetoothGatts.get(address);
        // Returns false when no client is held for that address or discovery could not start.
        return gatt != null && gatt.discoverServices();
    }

    @Override
    public void disconnect(String mac, boolean unbind) {
        // The entry is removed and the client closed at once, so no callback follows for it.
        // linkLost makes the report instead.
        BluetoothGatt gatt = mBluetoothGatts.remove(mac);
        if (gatt != null) {
            gatt.disconnect();
            gatt.close();
        }
        // Runs even when no client was held. linkLost reports to the Service only if the link was
        // connected or connecting, so a second disconnect does not report again.
        linkLost();
        if (unbind) unBondedDevice();
    }

    @Override
    public void unbindDevice() {
        // Acts on the last watch passed to connect, and does nothing if connect was never called.
        if (mWristBand != null) disconnect(mWristBand.getDev_addr(), true);
    }

    @Override
    public boolean isScanning() {
        // Scan state comes from the shared Scanner, not from this link.
        return Scanner.getInstance(mService).isScanning();
    }

    @Override
    public BluetoothGattCharacteristic getWriteCharacter() {
        return getCharacteristic(WRITE_UUID);
    }

    @Override
    public BluetoothGattCharacteristic getNotifyCharacter() {
        return getCharacteristic(NOTIFY_UUID);
    }

    public BluetoothDevice getClientDevice() {
        BluetoothGatt gatt = gatt();
        return gatt == null ? null : gatt.getDevice();
    }

    public int getMtu() {
        return mtu;
    }

    public boolean requestMtu() {
        BluetoothGatt gatt = gatt();
        return gatt != null && gatt.requestMtu(WANTED_MTU);
    }

    /** 1 asks the watch for the fast (high priority) connection, anything else the balanced one. */
    public boolean changeWriteSpeed(int speed) {
        BluetoothGatt gatt = gatt();
        // A speed of 1 asks for CONNECTION_PRIORITY_HIGH, and any other value, such as 0 or 2,
        // asks for BALANCED. Returns false when no client is held or the request could not be
        // made.
        return gatt != null && gatt.requestConnectionPriority(speed == 1
                ? BluetoothGatt.CONNECTION_PRIORITY_HIGH : BluetoothGatt.CONNECTION_PRIORITY_BALANCED);
    }

    private BluetoothGatt gatt() {
        // The client for the watch last passed to connect. It is null when that connection was
        // dropped or never made.
        return mWristBand == null ? null : mBluetoothGatts.get(mWristBand.getDev_addr());
    }

    private void linkLost() {
        // was records whether a report is owed. With both flags already false, for example after
        // an earlier loss, the Service is not told again.
        boolean was = mIsConnected || mIsConnecting;
        mIsConnected = false;
        mIsConnecting = false;
        characteristics.clear();
        // Pending writes belonged to the lost connection, and onCharacteristicWrite will not come
        // for them, so they are dropped.
        ThreadExecutorManager.getInstance().clearQueue();
        if (was && mWristBand != null) mService.bleGattDisConnected(mWristBand.getDev_addr(), TYPE);
    }

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            // Only a successful connect goes on to discovery. Every other pair, including a
            // disconnect reported with success, is treated as a loss.
            if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
                gatt.discoverServices();
            } else {
                // a failed link can leave stale services behind: drop the cache before closing
                if (status != BluetoothGatt.GATT_SUCCESS) refreshDeviceCache(gatt);
                // The entry is removed and the client closed, so the next connect builds a new
                // client.
                mBluetoothGatts.remove(gatt.getDevice().getAddress());
                gatt.close();
                linkLost();
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            BluetoothGattService service = gatt.getService(SERVICE_UUID);
            // On failure the link is not reported up and no further request is made.
            if (status != BluetoothGatt.GATT_SUCCESS || service == null) {
                AwLog.e("BleDevTag", "proto service not found: " + status);
                return;
            }
            characteristics.clear();
            // The cache is rebuilt from this discovery, so the write and notify lookups refer to
            // the current connection.
            characteristics.addAll(service.getCharacteristics());
            BluetoothGattCharacteristic notify = getNotifyCharacter();
            if (notify != null) {
                gatt.setCharacteristicNotification(notify, true);
                BluetoothGattDescriptor ccc = notify.getDescriptor(CCC_UUID);
                if (ccc != null) {
                    ccc.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                    // When the descriptor write starts, the reads wait for onDescriptorWrite,
                    // which keeps a single GATT request in flight. Otherwise readInfo runs right
                    // away.
                    if (gatt.writeDescriptor(ccc)) return;
                }
            }
            readInfo(gatt);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            // Runs whatever the write status is, so the link still comes up if notifications could
            // not be enabled.
            readInfo(gatt);
        }

        /** One GATT request at a time: the device information is read, one by one, once notifications are on. */
        private void readInfo(BluetoothGatt gatt) {
            BluetoothGattService service = gatt.getService(DEVICE_INFO_UUID);
            for (UUID id : INFO_UUIDS) {
                // Characteristics that already have an entry are skipped, so each call resumes
                // with the next one.
                if (info.containsKey(id)) continue;
                BluetoothGattCharacteristic c = service == null ? null : service.getCharacteristic(id);
                // A read has started, so stop here and continue from onCharacteristicRead. For
                // example, if firmware reads, serial is missing and the CTP read fails, info ends
                // as firmware text, null, null.
                if (c != null && gatt.readCharacteristic(c)) return;
                // A missing service or characteristic, or a read that could not start, is recorded
                // as null so the loop moves on.
                info.put(id, null);
            }
            // Reached only once all three characteristics have an entry.
            linkUp(gatt);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // Reads of other characteristics are ignored, so they do not advance the sequence.
            if (!Arrays.asList(INFO_UUIDS).contains(characteristic.getUuid())) return;
            // getStringValue(0) decodes from offset 0 to the end. A failed read is stored as null.
            info.put(characteristic.getUuid(), status == BluetoothGatt.GATT_SUCCESS ? characteristic.getStringValue(0) : null);
            readInfo(gatt);
        }

        private void linkUp(BluetoothGatt gatt) {
            mIsConnecting = false;
            mIsConnected = true;
            mService.bleGattConnected(gatt.getDevice(), TYPE, info.get(FIRMWARE_UUID), info.get(SERIAL_UUID), info.get(CTP_UUID));
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int newMtu, int status) {
            // A failed exchange keeps the previous value.
            if (status == BluetoothGatt.GATT_SUCCESS) mtu = newMtu;
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // Every write completion, success or failure, releases the queue for its next write.
            ThreadExecutorManager.getInstance().onWriteDone();
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            if (!NOTIFY_UUID.equals(characteristic.getUuid())) return;
            byte[] data = characteristic.getValue();
            // The same array goes to each listener in turn.
            for (OnDataListener l : listeners) l.onData(data);
        }
    };
}
