package com.pelmenex.ble_module.services;

import android.app.Service;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.IBinder;
import android.util.SparseArray;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.pelmenex.ble_module.BluetoothActionReceiver;
import com.pelmenex.ble_module.jieli_ble.JLBluetoothHelper;
import com.pelmenex.ble_module.jieli_ble.JLWatchManager;
import com.pelmenex.data_link.user_pre.UserConfig;
import com.pelmenex.ble_module.proto.ble.ProtoBle;
import com.pelmenex.device_module.common.Bluetooth.sync.mtk.MtkBleSync;
import com.pelmenex.device_module.common.Bluetooth.sync.proto.ProtoBufSync;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The Service that holds the watch link: it sets up the Jieli helper, takes its reports
 * (connected, disconnected, data) and hands them on to the registered callbacks.
 */
public class BleNewService extends Service {

    /** What the screens get from the watch link. */
    public interface BleCallback {
        void onConnected(BluetoothDevice device, int type);

        void onDisconnected(String address, int type);

        void onDataArrive(int type, String json);
    }

    /** Local broadcasts of the link: set up, and connected or lost (EXTRA_CONNECTED). */
    public static final String ACTION_INIT = "com.pelmenex.ble.ACTION_INIT";
    public static final String ACTION_CONNECT = "com.pelmenex.ble.ACTION_CONNECT";
    public static final String EXTRA_CONNECTED = "connected";
    private static final List<BleCallback> callbacks = new CopyOnWriteArrayList<>();
    private static volatile BleNewService instance;
    private final SparseArray<String> lastData = new SparseArray<>();
    private boolean connected;

    public static BleNewService getInstance() {
        return instance;
    }

    public static void addCallback(BleCallback callback) {
        if (!callbacks.contains(callback)) callbacks.add(callback);
    }

    public static void removeCallback(BleCallback callback) {
        callbacks.remove(callback);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        BluetoothActionReceiver.getInstance().register(this);
        JLBluetoothHelper.getInstance().initBleData(getApplicationContext(), this);
        ProtoBle.init(this);
        addCallback(ProtoBufSync.getInstance());
        addCallback(MtkBleSync.getInstance());
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(ACTION_INIT));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        BluetoothActionReceiver.getInstance().unregister(this);
        JLBluetoothHelper.getInstance().destroy();
        if (instance == this) instance = null;
        super.onDestroy();
    }

    public boolean isConnected() {
        return connected;
    }

    /** Last data of this type that the watch sent, or null. */
    public String getLastData(int type) {
        return lastData.get(type);
    }

    /** The watch's name becomes the device its readings are stored under. */
    public void bleGattConnected(BluetoothDevice device, int type) {
        connected = true;
        if (device.getName() != null) {
            UserConfig.getInstance().setDevice(device.getName());
            UserConfig.getInstance().save();
        }
        for (BleCallback c : callbacks) c.onConnected(device, type);
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(ACTION_CONNECT).putExtra(EXTRA_CONNECTED, true));
    }

    public void bleGattDisConnected(String address, int type) {
        connected = false;
        for (BleCallback c : callbacks) c.onDisconnected(address, type);
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(ACTION_CONNECT).putExtra(EXTRA_CONNECTED, false));
    }

    /**
     * Data from a Jieli watch: 4 the start-up report, 3 find phone, 0 and 5 custom data, 100 a
     * watch stuck in an upgrade. Once the start-up report is in, the clock and today's health
     * records are synced.
     */
    public void onDataArriveJL(int type, String json) {
        lastData.put(type, json);
        if (type == 4) {
            JLWatchManager.getInstance().setTime();
            JLWatchManager.getInstance().getTodayRealTimeData();
        }
        for (BleCallback c : callbacks) c.onDataArrive(type, json);
    }

    public void bleNotSupported(int type) {
        bleGattDisConnected(null, type);
    }

    public void bleNoBtAdapter(int type) {
        bleGattDisConnected(null, type);
    }
}
