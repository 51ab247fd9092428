package com.pelmenex.ble_module.scan;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.pelmenex.ble_module.WristBand;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * BLE scan for watches: collects the named devices found (by address) and stops by itself after
 * ten seconds.
 */
@SuppressLint("MissingPermission")
public class Scanner {
    private static final long SCAN_PERIOD = 10000;
    private static Scanner instance;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, WristBand> found = new LinkedHashMap<>();
    private boolean scanning;

    private final ScanCallback callback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            String name = result.getDevice().getName();
            if (name != null) found.put(result.getDevice().getAddress(), new WristBand(name, result.getDevice().getAddress()));
        }
    };

    private Scanner(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized Scanner getInstance(Context context) {
        if (instance == null) instance = new Scanner(context);
        return instance;
    }

    public void startScanDevice() {
        BluetoothLeScanner scanner = scanner();
        if (scanner == null || scanning) return;
        found.clear();
        scanning = true;
        scanner.startScan(callback);
        handler.postDelayed(this::stopScan, SCAN_PERIOD);
    }

    public void stopScan() {
        handler.removeCallbacksAndMessages(null);
        BluetoothLeScanner scanner = scanner();
        if (scanner != null && scanning) scanner.stopScan(callback);
        scanning = false;
    }

    public boolean isScanning() {
        return scanning;
    }

    public List<WristBand> getDevices() {
        return new ArrayList<>(found.values());
    }

    private BluetoothLeScanner scanner() {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = manager == null ? null : manager.getAdapter();
        return adapter == null || !adapter.isEnabled() ? null : adapter.getBluetoothLeScanner();
    }
}
