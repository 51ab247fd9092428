/*
 * Runs one shared BLE scan, filtered to the proto service UUID from ProtoBle. startScanDevice
 * clears the address set, starts the platform scan and posts stopScan on a main-looper handler ten
 * seconds later, while stopScan cancels that post and ends the scan. Each result passes through
 * the callback, which drops unnamed devices and repeated addresses before the single listener
 * hears of it. The scanning flag keeps a second start from running while one is active.
 */
package com.pelmenex.ble_module.scan;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelUuid;

import com.pelmenex.ble_module.proto.ble.ProtoBle;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * BLE scan for proto watches (those that advertise the proto service): tells the listener of each
 * named watch found (once per address) and stops by itself after ten seconds.
 */
@SuppressLint("MissingPermission")
public class Scanner {
    /**
     * Milliseconds until the posted stopScan ends the scan.
     */
    private static final long SCAN_PERIOD = 10000;
    private static Scanner instance;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Addresses already reported in the current scan; cleared on each start, so a watch seen in an
     * earlier scan is reported again.
     */
    private final Set<String> found = new HashSet<>();
    private boolean scanning;
    private OnFoundListener listener;

    /** Told of each watch the scan finds. */
    public interface OnFoundListener {
        void onFound(BluetoothDevice device);
    }

    private final ScanCallback callback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            String name = result.getDevice().getName();
            // The name check runs first, so an unnamed result's address is never recorded and the
            // device can still be reported when a later result carries its name; found.add returns
            // false for an address already in the set, which limits each device to one report per
            // scan.
            if (name != null && found.add(result.getDevice().getAddress()) && listener != null) listener.onFound(result.getDevice());
        }
    };

    private Scanner(Context context) {
        // Keeps the application context, so the singleton holds no activity alive.
        this.context = context.getApplicationContext();
    }

    public static synchronized Scanner getInstance(Context context) {
        if (instance == null) instance = new Scanner(context);
        return instance;
    }

    public void setOnFoundListener(OnFoundListener listener) {
        this.listener = listener;
    }

    public void startScanDevice() {
        BluetoothLeScanner scanner = scanner();
        // Without a scanner (Bluetooth off or absent) the call does nothing and scanning stays
        // false.
        if (scanner == null || scanning) return;
        found.clear();
        scanning = true;
        scanner.startScan(Collections.singletonList(new ScanFilter.Builder().setServiceUuid(new ParcelUuid(ProtoBle.SERVICE_UUID)).build()),
                new ScanSettings.Builder().build(), callback);
        handler.postDelayed(this::stopScan, SCAN_PERIOD);
    }

    public void stopScan() {
        // Removes every pending post on this handler, the timed stop included, so an old timer
        // cannot cut a later scan short.
        handler.removeCallbacksAndMessages(null);
        BluetoothLeScanner scanner = scanner();
        if (scanner != null && scanning) scanner.stopScan(callback);
        scanning = false;
    }

    public boolean isScanning() {
        return scanning;
    }

    private BluetoothLeScanner scanner() {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = manager == null ? null : manager.getAdapter();
        // Null when there is no manager, no adapter or Bluetooth is off; both scan methods then
        // skip the platform call.
        return adapter == null || !adapter.isEnabled() ? null : adapter.getBluetoothLeScanner();
    }
}
