/*
 * Base BLE connection object for one wristband. It holds the Bluetooth adapter, the service it
 * reports to, a per-address GATT map, connection flags and the discovered characteristics. Most
 * IBle methods here are stubs that return false or null or do nothing, while scanning is handed to
 * the Scanner singleton for the service. isConnected combines the band, the characteristic list
 * and the mIsConnected flag. sendCmd writes only when that check passes, looking up the GATT by
 * the band's address.
 */
package com.pelmenex.ble_module.proto.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.pelmenex.awlog.AwLog;
import com.pelmenex.ble_module.WristBand;
import com.pelmenex.ble_module.scan.Scanner;
import com.pelmenex.ble_module.services.BleNewService;
import com.pelmenex.ble_module.utils.BluetoothUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class ProtoAbsBle implements IBle {
    protected static final long SCAN_PERIOD = 10000;    //扫描限制时间
    protected static final long CONNECT_DELAY_MILLIS = 13 * 1000;
    protected static final int GATT_CLOSE_DELAY_MILLIS = 1000;

    public WristBand mWristBand;                   //这里不能设置为静态的 否则和其他手表一起用的时候 会出问题

    /**
     * Static, so this one lock object is shared by every instance and subclass, not held per band.
     */
    protected static final Object mLock = new Object();

    protected BluetoothAdapter mBtAdapter;
    protected BleNewService mService;
    protected Map<String, BluetoothGatt> mBluetoothGatts;

    protected boolean mIsConnecting;
    protected boolean mIsConnected;
    protected int mStopCount = 0;
    protected long mLastScanTime;
    protected long lastConnectingTime = 0;

    /**
     * Searched by getCharacteristic and checked by isConnected; an empty list makes isConnected
     * report false even when mIsConnected is true.
     */
    public List<BluetoothGattCharacteristic> characteristics = new ArrayList<>();

    public ProtoAbsBle(BleNewService service) {
        mService = service;
        //判断设备是否支持BLE
        if (!service.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            // The constructor returns before the adapter lookup, so mBtAdapter stays null in this
            // case.
            mService.bleNotSupported(5);
            return;
        }

        BluetoothManager bluetoothManager = (BluetoothManager) mService.getSystemService(Context.BLUETOOTH_SERVICE);
        mBtAdapter = bluetoothManager.getAdapter();
        // A missing adapter is only reported; construction still completes with mBtAdapter null.
        if (null == mBtAdapter) {
            mService.bleNoBtAdapter(5);
        }
    }

    public WristBand getWristBand() {
        return mWristBand;
    }

    public void setWristBand(WristBand wristBand) {
        mWristBand = wristBand;
    }

    public BluetoothGattCharacteristic getNotifyCharacter() {
        return null;
    }

    public BluetoothGattCharacteristic getWriteCharacter() {
        return null;
    }

    @Override
    public void setNeedReconnect(boolean conn) {

    }

    @Override
    public boolean discoverServices(String address) {
        return false;
    }

    @Override
    public boolean adapterEnabled() {
        return false;
    }

    @Override
    public void unbindDevice() {

    }

    @Override
    public boolean connect(WristBand band) {
        return false;
    }

    @Override
    public void disconnect(String mac, boolean unbind) {

    }

    @Override
    public boolean isConnecting() {
        return mIsConnecting;
    }

    @Override
    public void startScan(boolean le) {
        scan(le);
    }



    @Override
    public void stopScan() {
        Scanner.getInstance(mService).stopScan();
    }

    @Override
    public boolean isScanning() {
        return false;
    }

    @Override
    public boolean isConnected() {
        // All three must hold: a band is set, at least one characteristic is cached, and
        // mIsConnected is true; any exception also yields false.
        try {

            if (mWristBand == null) {
                return false;
            }
            if (characteristics == null || characteristics.size() == 0) {
                return false;
            }
            return mIsConnected;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private void scan(final boolean enable) {
        Scanner.getInstance(mService).startScanDevice();
    }

    /***
     * 清空设备缓存
     */
    protected boolean refreshDeviceCache(BluetoothGatt gatt) {
        try {
            // refresh is reached by reflection with no arguments; if it is absent or throws, the
            // exception is logged and false is returned.
            Method refreshMethod = BluetoothGatt.class.getMethod("refresh", new Class[0]);
            if (refreshMethod != null) {
                boolean refreshed = ((Boolean) refreshMethod.invoke(gatt, new Object[0])).booleanValue();
                AwLog.e("BleDevTag", "Refreshing result: " + refreshed);
                return refreshed;
            }
        } catch (Exception e) {
            AwLog.e("BleDevTag", "An exception occured while refreshing device " + e.toString());
        }
        return false;
    }



    public BluetoothGattCharacteristic getCharacteristic(UUID uuid) {
        try {
            // Linear scan that returns the first characteristic whose UUID equals the argument, or
            // null when none match or the list is null, since that NullPointerException is caught.
            for (BluetoothGattCharacteristic ca : characteristics) {
                if (ca.getUuid().equals(uuid)) {
                    return ca;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public Handler mHandler = new Handler(Looper.getMainLooper());

    public void sendCmd(byte[] cmd) {
        if (isConnected()) {
            // isConnected has already ensured mWristBand is non-null, so its address can key the
            // GATT lookup.
            BluetoothGatt bluetoothGatt = this.mBluetoothGatts.get(mWristBand.getDev_addr());
            // In this class getWriteCharacter returns null, so a write happens only when an
            // override supplies a characteristic.
            BluetoothGattCharacteristic characteristic = getWriteCharacter();
            if (bluetoothGatt != null && characteristic != null) {
                // The value must be stored on the characteristic first because writeCharacteristic
                // sends the characteristic's current value.
                characteristic.setValue(cmd);
                bluetoothGatt.writeCharacteristic(characteristic);
            }
        }
    }

    public void unBondedDevice() {
        if (mWristBand == null) return;
        BluetoothUtils.unBondedDevice(mWristBand.getDev_addr());
    }
}
