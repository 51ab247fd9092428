/*
 * Runs as a sticky, unbound Service that owns the watch links. onCreate registers the Bluetooth
 * receiver, sets up the Jieli helper and ProtoBle, reconnects a bound proto watch, registers the
 * two sync objects and broadcasts ACTION_INIT, while onDestroy unregisters the receiver and tears
 * both links down. The links report back through bleGattConnected, bleGattDisConnected and
 * onDataArriveJL, which update the bind record, user config and stored device info before fanning
 * out to the static callback list and a local ACTION_CONNECT broadcast. Because the callback list
 * is static, registrations outlive any single service instance.
 */
package com.pelmenex.ble_module.services;

import android.app.Service;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.IBinder;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.pelmenex.ble_module.BluetoothActionReceiver;
import com.pelmenex.ble_module.jieli_ble.JLBluetoothHelper;
import com.pelmenex.ble_module.jieli_ble.JLWatchManager;
import com.pelmenex.ble_module.jieli_ble.bean.JLDeviceInfo;
import com.pelmenex.ble_module.proto.model.ProtoBufHardwareInfo;
import com.pelmenex.data_link.user_pre.UserConfig;
import com.pelmenex.ble_module.WristBand;
import com.pelmenex.ble_module.proto.ble.ProtoBle;
import com.pelmenex.device_module.common.Bluetooth.BluetoothOperation;
import com.pelmenex.device_module.common.Bluetooth.DeviceInfoSqlUtil;
import com.pelmenex.device_module.common.Bluetooth.sync.mtk.MtkBleSync;
import com.pelmenex.device_module.common.Bluetooth.sync.proto.ProtoBufSync;
import com.pelmenex.device_module.common.utils.JsonUtils;
import com.pelmenex.device_module.common.utils.PrefUtil;
import com.pelmenex.device_module.device_firmware_upgrade.DeviceUtil;
import com.pelmenex.device_module.device_setting.configure.DeviceSettingsBiz;
import com.pelmenex.device_module.device_setting.configure.DeviceUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

/**
 * The Service that holds the watch link: it sets up the Jieli and proto links (a bound proto watch
 * is connected again), takes their reports (connected, disconnected, data), binds the watch that
 * connects, keeps what it reports of itself and hands the reports on to the registered callbacks.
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
    /**
     * Copy-on-write, so a callback can add or remove itself while a report is being handed out
     * without disturbing the loop.
     */
    private static final List<BleCallback> callbacks = new CopyOnWriteArrayList<>();
    /**
     * Set in onCreate and cleared in onDestroy; volatile so other threads see the current service,
     * and getInstance gives null while none is running.
     */
    private static volatile BleNewService instance;
    /**
     * True from a connect report until a disconnect report of the same link type.
     */
    private boolean connected;
    /** The link (6 Jieli, ProtoBle.TYPE) whose watch is connected. */
    private int connectedType;

    public static BleNewService getInstance() {
        return instance;
    }

    public static void addCallback(BleCallback callback) {
        // The contains check stops a callback from being registered twice, which would make it
        // hear every report twice; onCreate depends on this when the service is created again.
        if (!callbacks.contains(callback)) callbacks.add(callback);
    }

    public static void removeCallback(BleCallback callback) {
        callbacks.remove(callback);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so getInstance already returns this service while the links below start.
        instance = this;
        BluetoothActionReceiver.getInstance().register(this);
        JLBluetoothHelper.getInstance().initBleData(getApplicationContext(), this);
        ProtoBle.init(this);
        // Only an already bound proto watch is reconnected here, using the name saved for the
        // current device and the bound address.
        if (BluetoothOperation.isProtoBuf() && BluetoothOperation.isBind()) ProtoBle.getInstance().connect(new WristBand(
                PrefUtil.getString(this, "com.pelmenex.Bluetooth_Device_Name_Current_Device"), BluetoothOperation.getBindAddress()));
        // Re-added on every creation; the duplicate check in addCallback keeps them from doubling.
        addCallback(ProtoBufSync.getInstance());
        addCallback(MtkBleSync.getInstance());
        // Tells listeners that both links are set up and getInstance is usable.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(ACTION_INIT));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY makes the system recreate the service after killing it, and onCreate then
        // reconnects the bound watch.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Not bindable; callers reach the service through the static instance and callbacks.
        return null;
    }

    @Override
    public void onDestroy() {
        BluetoothActionReceiver.getInstance().unregister(this);
        JLBluetoothHelper.getInstance().destroy();
        ProtoBle.destroy();
        // Cleared only while it still points here, so an instance set by a later onCreate is kept.
        if (instance == this) instance = null;
        super.onDestroy();
    }

    public boolean isConnected() {
        return connected;
    }

    public void bleGattConnected(BluetoothDevice device, int type) {
        // A connect report with no firmware details: the watch is bound, but no device info or
        // touch-panel code is written.
        bleGattConnected(device, type, null, null, null);
    }

    /**
     * The watch that connects is bound (its address, name and SDK: "jl" for type 6, "protobuf"
     * for ProtoBle.TYPE); its name becomes the device its readings are stored under. The firmware
     * version, serial number and touch-panel code the link read on connecting are kept before the
     * callbacks hear of the watch.
     */
    public void bleGattConnected(BluetoothDevice device, int type, String version, String sn, String ctp) {
        connected = true;
        connectedType = type;
        // An unnamed device is neither bound nor has its info stored, yet connected is still set
        // and the callbacks and broadcast still fire.
        if (device.getName() != null) {
            // ProtoBle.TYPE gives the SDK tag protobuf; any other type gives jl.
            BluetoothOperation.bind(device.getAddress(), device.getName(), type == ProtoBle.TYPE ? "protobuf" : "jl");
            UserConfig.getInstance().setDevice(device.getName());
            // The model comes from the device name, and watchInfo reads it back from UserConfig,
            // so it must be set and saved before the info is stored.
            UserConfig.getInstance().setDev_model(DeviceUtil.device_type(device.getName()));
            UserConfig.getInstance().save();
            // Battery -1 means no battery row is written for this connect.
            if (version != null) watchInfo(version, sn, -1);
            if (ctp != null) DeviceUtils.saveDeviceCtp(ctp);
        }
        for (BleCallback c : callbacks) c.onConnected(device, type);
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(ACTION_CONNECT).putExtra(EXTRA_CONNECTED, true));
    }

    /** The connected watch is lost only when its own link reports it. */
    public void bleGattDisConnected(String address, int type) {
        // A report from the other link, such as type 6 while a proto watch is connected, leaves
        // connected true; callbacks and the broadcast still hear of it.
        if (type == connectedType) connected = false;
        for (BleCallback c : callbacks) c.onDisconnected(address, type);
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(ACTION_CONNECT).putExtra(EXTRA_CONNECTED, false));
    }

    /**
     * Data from a Jieli watch: 4 the start-up report, 3 find phone, 0 and 5 custom data, 100 a
     * watch stuck in an upgrade; 16 the dial a watch shows (a proto watch's too). Once the start-up report is in, the clock and today's health
     * records are synced, what the watch reports of itself is kept and its model's settings are fetched.
     */
    public void onDataArriveJL(int type, String json) {
        // Only the start-up report stores device info, fetches settings and syncs clock and data;
        // every type, 4 included, then reaches the callbacks.
        if (type == 4) {
            JLDeviceInfo report = JsonUtils.fromJson(json, JLDeviceInfo.class);
            // A Jieli report carries no serial, so sn is null; its battery level is kept when not
            // negative.
            watchInfo(report.getVersion(), null, report.getBattery());
            // Read before the background task starts, so the download uses the model set when the
            // watch connected.
            String model = UserConfig.getInstance().getDev_model();
            // downloadSettings runs on an io thread, so this handler does not wait for it.
            Completable.fromAction(() -> DeviceSettingsBiz.getInstance().downloadSettings(model)).subscribeOn(Schedulers.io()).subscribe();
            JLWatchManager.getInstance().setTime();
            JLWatchManager.getInstance().getTodayRealTimeData();
        }
        for (BleCallback c : callbacks) c.onDataArrive(type, json);
    }

    /** What the linked watch reports of itself: its firmware version, serial number (a proto watch's) and battery level (-1: none). */
    private void watchInfo(String version, String sn, int battery) {
        ProtoBufHardwareInfo info = new ProtoBufHardwareInfo();
        info.setSn(sn);
        // Read from UserConfig, so dev_model must already be set for the current watch, as
        // bleGattConnected does before calling here.
        info.setModel(UserConfig.getInstance().getDev_model());
        info.setSwversion(version);
        DeviceUtils.saveDeviceInfo(info);
        // A negative value, such as the -1 passed on connect, skips the battery save.
        if (battery >= 0) DeviceInfoSqlUtil.saveBattery(battery);
    }

    public void bleNotSupported(int type) {
        // Reported as a lost link of that type with a null address, so connected clears only if
        // that link held the connected watch.
        bleGattDisConnected(null, type);
    }

    public void bleNoBtAdapter(int type) {
        bleGattDisConnected(null, type);
    }
}
