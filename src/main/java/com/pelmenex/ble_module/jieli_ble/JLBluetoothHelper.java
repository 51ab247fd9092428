/*
 * Singleton that drives one wrist band over a Bluetooth SDK manager (mBluetoothOp): it scans for
 * the band, connects to it, authenticates it and disconnects it, and passes events on to
 * JLBtEventCbManager, JLWatchManager and BleNewService. initBleData must run first, because it
 * builds the SDK manager, the RcspAuth instance and the callback manager that the other methods
 * dereference. System discovery results arrive in onDeviceScanBack, which connects once a name
 * matches targetDeviceName. The SDK then reports through mBtEventCallback. A connected link passes
 * through handleDeviceConnectedEvent, then an RcspAuth handshake if the device is not yet
 * authorised, then callbackDeviceConnected and initConnected. Incoming data goes to the
 * authenticator until mAuthDeviceMap marks the address authorised, and to listeners after that.
 */
package com.pelmenex.ble_module.jieli_ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.pelmenex.awlog.AwLog;
import com.pelmenex.ble_module.BluetoothActionReceiver;
import com.pelmenex.ble_module.pelmenex.bean.WristBand;
import com.pelmenex.ble_module.services.BleNewService;
import com.jieli.bluetooth_connect.bean.BluetoothOption;
import com.jieli.bluetooth_connect.bean.ErrorInfo;
import com.jieli.bluetooth_connect.bean.ble.BleScanMessage;
import com.jieli.bluetooth_connect.bean.history.HistoryRecord;
import com.jieli.bluetooth_connect.impl.BluetoothManager;
import com.jieli.bluetooth_connect.interfaces.IBluetoothOperation;
import com.jieli.bluetooth_connect.interfaces.callback.BluetoothEventCallback;
import com.jieli.bluetooth_connect.interfaces.callback.OnHistoryRecordCallback;
import com.jieli.bluetooth_connect.util.BluetoothUtil;
import com.jieli.bluetooth_connect.util.CHexConverter;
import com.jieli.bluetooth_connect.util.JL_Log;
import com.jieli.jl_rcsp.impl.RcspAuth;
import com.jieli.jl_rcsp.model.device.DeviceInfo;
import com.jieli.jl_rcsp.util.RcspUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * 蓝牙操作类，可以获取一些关于蓝牙的操作比如发送数据，取消连接等等
 *
 */
public class JLBluetoothHelper implements BluetoothActionReceiver.DeviceScanListener {
    private final static String TAG = JLBluetoothHelper.class.getSimpleName();

    /**
     * Milliseconds ChangeBleMtuTimeoutTask waits for an MTU result before it decides the outcome
     * itself; 5000 ms is 5 s.
     */
    private final static long DELAY_WAITING_TIME = 5000L;

    /**
     * SDK connection manager created in initBleData; until then it is null, so any method that
     * uses it throws NullPointerException.
     */
    private IBluetoothOperation mBluetoothOp;
    /**
     * Receives connect (bleGattConnected) and disconnect (bleGattDisConnected) notices, each call
     * here passing 6 as the second argument.
     */
    private BleNewService mBleNewService;
    private JLBtEventCbManager mBtEventCbManager;
    private RcspAuth mRcspAuth;
    /**
     * Device being connected or connected; set by connectDevice and connectJLDevice, possibly
     * replaced in callbackDeviceConnected, and read by initConnected, disconnectDevice and
     * unbindMyDevice.
     */
    private BluetoothDevice bluetoothDevice;
    /**
     * Classic (EDR) side of a dual-mode device, resolved from DeviceInfo in
     * syncEdrConnectionStatus and checked by edrHasConnect.
     */
    private BluetoothDevice edrBLuetoothDevice;

    /**
     * Authorisation result per device address, filled by the RcspAuth listener and removed on a
     * status-0 event, clearDevice or destroy.
     */
    private final Map<String, Boolean> mAuthDeviceMap = new HashMap<>();
    /**
     * Pending MTU-change timeout; non-null means a request is in flight, and onBleDataBlockChanged
     * and publishDeviceConnectionStatus compare its device before stopping it.
     */
    private ChangeBleMtuTimeoutTask mChangeBleMtuTimeoutTask;
    /**
     * Makes needShowEdrError evaluate the EDR state at most once per helper instance.
     */
    private boolean hasShowAd2p = false;
    /**
     * Main-looper handler used for delayed runnables (scan timeout and MTU timeout); its message
     * callback consumes any plain message without acting on it.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper(), msg -> {
        return true;
    });

    private Context mContext = null;
    /**
     * Name a scan looks for, compared case-insensitively in onDeviceScanBack and getSysBleDevice;
     * reset by clearDevice.
     */
    private String targetDeviceName = "";
    /**
     * LE and dual devices seen during discovery, keyed by name, so a later device with the same
     * name replaces the earlier one; emptied at each scan start.
     */
    private Map<String, BluetoothDevice> scanDeviceMap = new HashMap<>();
    /**
     * volatile so the double-checked locking in getInstance publishes a fully constructed object.
     */
    private static volatile JLBluetoothHelper instance = null;

    /**
     * Receives the SDK's events and passes them on to mBtEventCbManager, JLWatchManager and
     * BleNewService.
     */
    private final BluetoothEventCallback mBtEventCallback = new BluetoothEventCallback() {
        @Override
        public void onAdapterStatus(boolean bEnabled, boolean bOnOff) {
            mBtEventCbManager.onAdapterStatus(bEnabled);
        }

        @Override
        public void onDiscoveryStatus(boolean bStart, boolean bEnabled) {
            mBtEventCbManager.onBtDiscoveryStatus(bStart, bEnabled);
        }

        @Override
        public void onConnection(BluetoothDevice device, int status) {
            AwLog.i("JLBleLog", "onConnection >>> status = " + status + " 设备: " +
                    device.getAddress() + " == " + device.getType());

            // 2: 已连接, 1: 连接中
            if (status == 2) {
                // A connected link is not reported straight away: it first goes through the auth
                // check, which either starts the RcspAuth handshake or reports the device
                // connected.
                handleDeviceConnectedEvent(device, "onConnection");
            } else {
                publishDeviceConnectionStatus(device, status);
            }

            // Status 1 only raises connecting. Any other non-connected status tells BleNewService
            // the address dropped and resets both flags, so the connecting guard in connectDevice
            // accepts a new attempt.
            if (status != 2) {
                if (status == 1) {
                    connecting = true;
                } else {
                    mBleNewService.bleGattDisConnected(device.getAddress(), 6);
                    connecting = false;
                    connected = false;
                }
            }
        }

        @Override
        public void onSwitchConnectedDevice(BluetoothDevice device) {
            mBtEventCbManager.onSwitchConnectedDevice(device);
        }

        @Override
        public void onDiscovery(BluetoothDevice device, BleScanMessage bleMessage) {
        }


        // MTU change result. Only a success for the device whose timeout is pending ends the wait
        // early and reports it connected; on failure ChangeBleMtuTimeoutTask decides when it
        // fires.
        @Override
        public void onBleDataBlockChanged(BluetoothDevice device, int block, int status) {
            mBtEventCbManager.onBleMtuChange(
                    getConnectedBluetoothGatt(device), block, status
            );

            if (status == BluetoothGatt.GATT_SUCCESS) {
                if (mChangeBleMtuTimeoutTask != null && BluetoothUtil.deviceEquals(device, mChangeBleMtuTimeoutTask.getDevice())) {
                    stopChangeBleMtu();
                    callbackDeviceConnected(device);
                }
            }
        }

        @Override
        public void onBleDataNotification(BluetoothDevice device, UUID serviceUuid, UUID characteristicsUuid, byte[] data) {
            // Only notifications on the configured BLE service and notify characteristic count as
            // device data; the rest are dropped.
            if (serviceUuid.equals(mBluetoothOp.getBluetoothOption().getBleServiceUUID()) &&
                    characteristicsUuid.equals(mBluetoothOp.getBluetoothOption().getBleNotificationUUID())) {
                handleReceiveRawData(device, data);
            }
        }

        @Override
        public void onSppDataNotification(BluetoothDevice device, UUID uuid, byte[] data) {
            // Same filter for the SPP channel: only data on the configured SPP UUID is handled.
            if (uuid.equals(mBluetoothOp.getBluetoothOption().getSppUUID())) {
                handleReceiveRawData(device, data);
            }
        }

        @Override
        public void onShowDialog(BluetoothDevice device, BleScanMessage bleMessage) {

        }

        @Override
        public void onError(ErrorInfo errorInfo) {
            mBtEventCbManager.onError(errorInfo);
        }
    };

    /**
     * Outcome of the handshake started in handleDeviceConnectedEvent.
     */
    private final RcspAuth.OnRcspAuthListener mRcspAuthListener = new RcspAuth.OnRcspAuthListener() {
        @Override
        public void onInitResult(boolean isSuccess) {

        }

        @Override
        public void onAuthSuccess(BluetoothDevice device) {
            Log.w(TAG, "-onAuthSuccess- device : " + BluetoothUtil.printBtDeviceInfo(device));
            // Marking the device authorised before calling handleDeviceConnectedEvent again makes
            // isAuthDevice true there, so it reports the device connected instead of restarting
            // auth.
            setDevAuth(device, true);
            handleDeviceConnectedEvent(device, "onAuthSuccess");
        }

        @Override
        public void onAuthFailed(BluetoothDevice device, int code, String message) {
            Log.e(TAG, "-onAuthFailed- device : " + BluetoothUtil.printBtDeviceInfo(device) + ", code = " + code + ", message = " + message);
            // A failed handshake is recorded and the link dropped, so an unauthorised device does
            // not reach initConnected.
            setDevAuth(device, false);
            disconnectDevice(device);
        }
    };

    /**
     * A second call returns at the guard because mContext is already set. Builds the SDK manager
     * in single-device mode with the BLE MTU change enabled, registers the event callback and asks
     * the SDK to fast-connect.
     */
    public void initBleData(Context context, BleNewService bleNewService) {
        if (mContext != null) return;
        AwLog.i("JLBleLog", "初始化多次了？？？");
        mContext = context;
        mBleNewService = bleNewService;

        BluetoothOption option = BluetoothOption.createDefaultOption();
        option.setPriority(1);
        option.setMtu(509);
        option.setNeedChangeBleMtu(true); // 改变BLE的MTU
        option.setUseMultiDevice(false); // 单连
        mBluetoothOp = new BluetoothManager(context, option);
        mBluetoothOp.registerBluetoothCallback(mBtEventCallback);

        // RcspAuth sends its handshake packets through sendDataToDevice, so mBluetoothOp has to
        // exist before this line.
        mRcspAuth = new RcspAuth(this::sendDataToDevice, mRcspAuthListener);
        // mBtEventCallback dereferences this manager, so it is built before fastConnect can
        // produce connection events.
        mBtEventCbManager = new JLBtEventCbManager();
        mBluetoothOp.fastConnect();
        JLWatchManager.getInstance().initContext(mContext, bleNewService);
        // Makes this helper the receiver of system discovery results (onDeviceScanBack); destroy
        // removes it again.
        BluetoothActionReceiver.getInstance().setDeviceScanListener(this);
    }

    /**
     * Lazy singleton. After destroy sets instance to null, the next call builds a fresh helper
     * that needs initBleData again.
     */
    public static JLBluetoothHelper getInstance() {
        if (instance == null) {
            synchronized (JLBluetoothHelper.class) {
                if (instance == null) {
                    instance = new JLBluetoothHelper();
                }
            }
        }
        return instance;
    }

    private JLBluetoothHelper() {
    }

    /**
     * Set by initConnected and cleared on disconnect or scan timeout; isConnected reports this
     * flag, not the SDK's own state.
     */
    private boolean connected;
    private boolean connecting = false;
    /**
     * Band being connected or connected; set by connectJLDevice or built in initConnected or
     * getWristBand, and cleared by clearDevice.
     */
    private WristBand wristBand;

    /**
     * Last step of a successful connection: sets the flags, creates the WristBand from
     * bluetoothDevice or updates its address, and notifies BleNewService. bluetoothDevice must be
     * non-null here, or getName throws.
     */
    public void initConnected() {
        connected = true;
        connecting = false;
        if (wristBand == null) {
            wristBand = new WristBand(getBluetoothDevice().getName(),
                    getBluetoothDevice().getAddress(),
                    0);
        } else {
            wristBand.setAddress(getBluetoothDevice().getAddress());
        }
        mBleNewService.bleGattConnected(getBluetoothDevice(), 6);
    }

    /**
     * Needs initBleData first, since mBtEventCbManager is created there.
     */
    public void addBluetoothEventListener(JLBluetoothEventListener listener) {
        mBtEventCbManager.addBluetoothEventListener(listener);
    }

    public void removeBluetoothEventListener(JLBluetoothEventListener listener) {
        mBtEventCbManager.removeBluetoothEventListener(listener);
    }

    /**
     * Unregisters the SDK callback before destroying the manager, drops auth and scan state and
     * any pending timeouts, detaches from the scan receiver and forgets the singleton.
     */
    public void destroy() {
        mBluetoothOp.unregisterBluetoothCallback(mBtEventCallback);
        mBluetoothOp.destroy();
        mRcspAuth.removeListener(mRcspAuthListener);
        mRcspAuth.destroy();
        mAuthDeviceMap.clear();
        scanDeviceMap.clear();
        mHandler.removeCallbacksAndMessages(null);
        mBtEventCbManager.destroy();
        BluetoothActionReceiver.getInstance().setDeviceScanListener(null);
        instance = null;
    }

    /**
     * Runs when a scan finds no matching name in time (30 s for scanDevice, 16 s for
     * beginScanOTADevice): stops discovery and reports the remembered band's address as
     * disconnected.
     */
    private Runnable scanTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            BluetoothAdapter.getDefaultAdapter().cancelDiscovery();
            if (wristBand != null)
                mBleNewService.bleGattDisConnected(wristBand.getAddress(), 6);
            connected = false;
        }
    };

    /**
     * Results arrive later through onDeviceScanBack; the return value is true in both branches.
     */
    public boolean scanDevice() {
        scanDeviceMap.clear();
        if (!checkSystemHasConnected()) {
            // The timeout is posted before discovery starts; onDeviceScanBack and connectJLDevice
            // remove it once the target is found.
            mHandler.postDelayed(scanTimeoutRunnable, 30000L);
            BluetoothAdapter.getDefaultAdapter().startDiscovery();
        }
        return true;
    }

    private boolean checkSystemHasConnected() {
        Set<BluetoothDevice> devices = BluetoothAdapter.getDefaultAdapter().getBondedDevices();
        if (devices.size() > 0) {
            for (BluetoothDevice device : devices) {
                if (device != null && device.getName() != null) {
                    device.getAddress();
                }
            }
        }
        return false;
    }

    /**
     * Name scan used for OTA: sets the name onDeviceScanBack matches, a 16 s timeout, and flags
     * JLWatchManager as upgrading.
     */
    public boolean beginScanOTADevice(String deviceName) {
        AwLog.e("JLBleLog", "j ble 开始连接正处于ota的设备???");
        scanDeviceMap.clear();
        targetDeviceName = deviceName;
        mHandler.postDelayed(scanTimeoutRunnable, 16000L);
        BluetoothAdapter.getDefaultAdapter().startDiscovery();
        JLWatchManager.getInstance().setUpgrade(true);
        return true;
    }

    /**
     * Picks the transport from the device type: classic uses SPP (1), LE and other types use BLE
     * (0), and unknown or dual use the way cached from the live link or history. For example, an
     * unknown-type band whose history says SPP, and whose mapped address is a classic device, is
     * connected over that mapped device with protocol 1.
     */
    private void connectDevice(BluetoothDevice device) {
        // 连接方式: 1 为 SPP，0 为 BLE
        int protocol;
        switch (device.getType()) {
            case BluetoothDevice.DEVICE_TYPE_UNKNOWN:
            case BluetoothDevice.DEVICE_TYPE_DUAL:
                protocol = getCacheConnectWay(device);
                if (protocol == 1) {
                    // The mapped address is used only if it is valid and its device is not
                    // LE-only; otherwise the original device is kept, still with protocol 1.
                    String remoteAddr = mBluetoothOp.getMappedDeviceAddress(device.getAddress());
                    if (BluetoothAdapter.checkBluetoothAddress(remoteAddr)) {
                        BluetoothDevice remoteDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(remoteAddr);
                        if (remoteDevice != null && remoteDevice.getType() != BluetoothDevice.DEVICE_TYPE_LE) {
                            device = remoteDevice;
                        }
                    }
                }
                break;
            case BluetoothDevice.DEVICE_TYPE_CLASSIC:
                protocol = 1;
                break;
            default:
                protocol = 0;
                break;
        }
        // Rejects overlapping attempts. connecting is cleared only by initConnected or by an
        // onConnection status other than 1 and 2.
        if (!connecting) {
            bluetoothDevice = device;
            connecting = true;
            mBluetoothOp.connectBtDevice(device, protocol);
        } else {
            AwLog.e("JLBleLog", "j ble 设备已经在连接了哦???");
        }
    }

    private void connectSPPDevice(BluetoothDevice device) {
        if (!connecting) {
            bluetoothDevice = device;
            connecting = true;
            mBluetoothOp.connectBtDevice(device, 1);
        } else {
            AwLog.e("JLBleLog", "j ble 设备已经在连接了哦???");
        }
    }


    /**
     * Connects a known band by address. It stores the band so later callbacks report against it,
     * and uses its name as the scan target.
     */
    public boolean connectJLDevice(WristBand wristBand) {
        if (wristBand == null || wristBand.getAddress() == null) {
            AwLog.e("JLBleLog", "j ble 发过来设备为空???");
            return false;
        }
        this.wristBand = wristBand;
        targetDeviceName = wristBand.getName();
        // The scan has found the watch to connect: its timeout must not report it lost.
        mHandler.removeCallbacks(scanTimeoutRunnable);
        // Builds the device from the address without a scan; connectDevice resolves its transport
        // from the type and cache.
        bluetoothDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(wristBand.getAddress());
        connectDevice(bluetoothDevice);
        return true;
    }

    /**
     * The cast holds because initBleData always creates a BluetoothManager.
     */
    public BluetoothManager getBluetoothOp() {
        return (BluetoothManager) mBluetoothOp;
    }

    public boolean isConnectedBtDevice(BluetoothDevice bluetoothDevice) {
        return this.mBluetoothOp.isConnectedDevice(bluetoothDevice);
    }

    /**
     * When no band is set, builds one from the SDK's connected device and its type; returns null
     * if nothing is connected.
     */
    public WristBand getWristBand() {
        if (wristBand == null) {
            BluetoothDevice device = getConnectedBtDevice();
            if (device != null) {
                wristBand = new WristBand(device.getName(), device.getAddress(), -1);
                wristBand.setBlueType(device.getType());
            }
        }
        return wristBand;
    }

    /**
     * 判断设备是否为在使用的蓝牙设备
     *
     * @param bluetoothDevice 蓝牙类
     * @return true 表示已经连接，否则为没有连接
     */
    public boolean isUsedBtDevice(BluetoothDevice bluetoothDevice) {
        // The device must be connected and also be the SDK's current device, so a different
        // connected device gives false.
        return this.mBluetoothOp.isConnectedDevice(bluetoothDevice) &&
                BluetoothUtil.deviceEquals(this.mBluetoothOp.getConnectedDevice(), bluetoothDevice);
    }

    /**
     * 判断是否为曾经连接的有效设备
     *
     * @param bluetoothDevice 蓝牙类
     * @return true 表示存在历史连接记录，否则为没有
     */
    public boolean isHistoryRecord(BluetoothDevice bluetoothDevice) {
        return bluetoothDevice != null && this.mBluetoothOp.getHistoryRecord(bluetoothDevice.getAddress()) != null;
    }

    /**
     * 判断当前手表是否连接
     *
     * @return 返回 true 表示有连接有手表，否则就是没有连接上
     */
    public boolean isConnectedDevice() {
        // Counts as connected only after authorisation. With device auth disabled in the option,
        // any connected device qualifies.
        return getConnectedBtDevice() != null &&
                isDevAuth(getConnectedBtDevice().getAddress());
    }

    /**
     * 获取连接的蓝牙设备 {@link BluetoothDevice}
     *
     * @return 返回 {@link BluetoothDevice} 表示连接上
     */
    public BluetoothDevice getConnectedBtDevice() {
        return mBluetoothOp.getConnectedDevice();
    }

    /**
     * 获取系统某设备当前连接状态
     *
     * @param device 蓝牙设备
     * @return 当前连接状态 (0 未连接, 1 连接中, 2 已连接)
     */
    public int getConnectionStatus(BluetoothDevice device) {
        if (device == null) return 0;
        int connectionStatus;
        // The connected check comes first, so a device that is both connected and the connecting
        // device reports 2.
        if (isConnectedBtDevice(device)) {
            connectionStatus = 2;
        } else {
            if (BluetoothUtil.deviceEquals(device, getBluetoothOp().getConnectingDevice())) {
                connectionStatus = 1;
            } else {
                connectionStatus = 0;
            }
        }
        return connectionStatus;
    }

    /**
     * 获取设备的 {@link BluetoothGatt}
     *
     * @return 设备对应的 {@link BluetoothGatt}
     */
    public BluetoothGatt getConnectedBluetoothGatt(BluetoothDevice device) {
        return mBluetoothOp.getDeviceGatt(device);
    }

    /**
     * 连接OTA时的设备
     *
     * @param device 蓝牙设备
     */
    public void connectOtaDevice(BluetoothDevice device) {
        // An LE device connects straight over BLE (0) and leaves the connecting flag and
        // bluetoothDevice unchanged; any other type falls back to a name scan.
        if (device == null) return;
        AwLog.i("JLBleLog", "-----------出发了连接蓝牙4.0------" + device.getType() + " " + device.getName());
        if (device.getType() == BluetoothDevice.DEVICE_TYPE_LE) {
            mBluetoothOp.connectBtDevice(device, 0);
        } else {
            beginScanOTADevice(device.getName());
        }
    }

    /**
     * 连接历史设备记录
     *
     * @param historyRecord {@link HistoryRecord} 历史记录
     */
    public void connectHistoryRecord(HistoryRecord historyRecord) {
        if (historyRecord == null) return;
        mBluetoothOp.connectHistoryRecord(historyRecord, null);
    }

    /**
     * 移除历史连接记录
     *
     * @param address  蓝牙地址
     * @param callback 移除历史记录结果回调接口
     */
    public void removeHistoryRecord(String address, OnHistoryRecordCallback callback) {
        // Invalid addresses return here, so the callback is not invoked for them.
        if (!BluetoothAdapter.checkBluetoothAddress(address)) return;
        mBluetoothOp.removeHistoryRecord(address, callback);
    }


    /**
     * Resets the band, target name, auth map, pending scan and MTU timeouts and scan results;
     * bluetoothDevice is left as it is.
     */
    private void clearDevice() {
        wristBand = null;
        targetDeviceName = "";
        mAuthDeviceMap.clear();
        mHandler.removeCallbacksAndMessages(null);
        scanDeviceMap.clear();
    }

    public void unbindMyDevice() {
        if (bluetoothDevice == null) return;
        // Must run before clearDevice, which empties targetDeviceName, the name that
        // getSysBleDevice matches against.
        BluetoothDevice device = getSysBleDevice();
        // A bonded device with the same name but a different type, such as the other mode of a
        // dual-mode band, also has its history record removed.
        if (device != null && device.getType() != bluetoothDevice.getType()) {
            mBluetoothOp.removeHistoryRecord(device.getAddress(), new OnHistoryRecordCallback() {
                @Override
                public void onSuccess(HistoryRecord historyRecord) {
                    AwLog.v("JLBleLog", "解除历史绑定设备成功111111;");
                }

                @Override
                public void onFailed(int code, String message) {
                    AwLog.e("JLBleLog", "解除历史绑定设备失败1111;");
                }
            });
        }
        // clearDevice runs now and again on success; bluetoothDevice is still usable below because
        // clearDevice does not reset it.
        clearDevice();
        mBluetoothOp.removeHistoryRecord(bluetoothDevice.getAddress(), new OnHistoryRecordCallback() {
            @Override
            public void onSuccess(HistoryRecord historyRecord) {
                AwLog.v("JLBleLog", "解除历史绑定设备成功;");
                clearDevice();
            }

            @Override
            public void onFailed(int code, String message) {
                AwLog.e("JLBleLog", "解除历史绑定设备失败;");
            }
        });
    }

    /**
     * 1 means SPP and 0 means BLE. The value comes from the live link when connected, otherwise
     * from the history record's connect type, and is 0 for a null device or one with no record.
     */
    public int getCacheConnectWay(BluetoothDevice device) {
        if (device == null) return 0;
        if (mBluetoothOp.isConnectedDevice(device)) {
            return mBluetoothOp.isConnectedSppDevice(device) ? 1 : 0;
        }
        HistoryRecord historyRecord = mBluetoothOp.getHistoryRecord(device.getAddress());
        return historyRecord != null ? historyRecord.getConnectType() : 0;
    }


    /**
     * 给蓝牙设备发送指令数据
     *
     * @param device 蓝牙设备
     * @param data   要发送的数据
     * @return true 表示发送命令成功 false 表示命令发送失败
     */
    public boolean sendDataToDevice(BluetoothDevice device, byte[] data) {
        return mBluetoothOp.sendDataToDevice(device, data);
    }

    public boolean isConnected() {
        return connected;
    }

    /**
     * 中断连接
     */
    public void disconnectDevice() {
        // Drops only the SPP link of bluetoothDevice; disconnectDevice(device) handles the general
        // case.
        if (bluetoothDevice != null) {
            mBluetoothOp.disconnectSPPDevice(bluetoothDevice);
        }
    }

    private void unbindDevice() {
        mAuthDeviceMap.clear();
        targetDeviceName = "";
        mBluetoothOp.disconnectBtDevice(bluetoothDevice);
        mBluetoothOp.disconnectByProfiles(bluetoothDevice);
        mBluetoothOp.clearHistoryRecords();
        bluetoothDevice = null;
    }

    /**
     * 中断连接
     *
     * @param device 蓝牙设备
     */
    public void disconnectDevice(BluetoothDevice device) {
        // If the device is not connected, status 0 is published directly, so listeners still see a
        // disconnect and its auth entry and MTU wait are cleared.
        if (device == null) return;
        if (isConnectedBtDevice(device)) {
            mBluetoothOp.disconnectBtDevice(device);
        } else {
            publishDeviceConnectionStatus(device, 0);
        }
    }

    public BluetoothDevice getBluetoothDevice() {
        return bluetoothDevice;
    }

    public boolean isAuthDevice(BluetoothDevice device) {
        // True when device auth is off in the option or the address is marked authorised; false
        // for a null device.
        return device != null &&
                (!mBluetoothOp.getBluetoothOption().isUseDeviceAuth() || isDevAuth(device.getAddress()));
    }

    private boolean startChangeMtu(BluetoothDevice device, int mtu) {
        if (mChangeBleMtuTimeoutTask != null) {
            Log.w(TAG, "-startChangeMtu- Adjusting the MTU for BLE");
            return true;
        }
        boolean isSupport = mBluetoothOp.requestBleMtu(device, mtu);
        Log.i(TAG, "-startChangeMtu- requestBleMtu = " + isSupport + ", change mtu = " + mtu);
        if (isSupport) {
            mChangeBleMtuTimeoutTask = new ChangeBleMtuTimeoutTask(device);
            mHandler.postDelayed(mChangeBleMtuTimeoutTask, DELAY_WAITING_TIME);
        }
        return isSupport;
    }

    /**
     * Cancels the pending timeout and clears the field, so a new MTU request can start.
     */
    private void stopChangeBleMtu() {
        Log.i(TAG, "-stopChangeBleMtu- >>>>");
        if (mChangeBleMtuTimeoutTask != null) {
            mHandler.removeCallbacks(mChangeBleMtuTimeoutTask);
            mChangeBleMtuTimeoutTask = null;
        }
    }

    private boolean isDevAuth(String address) {
        if (!mBluetoothOp.getBluetoothOption().isUseDeviceAuth()) return true;
        // A missing entry and an explicit false both mean not authorised.
        Boolean isAuth = mAuthDeviceMap.get(address);
        return isAuth != null && isAuth;
    }

    private void setDevAuth(BluetoothDevice device, boolean isAuth) {
        if (device == null) return;
        mAuthDeviceMap.put(device.getAddress(), isAuth);
    }

    private void removeDevAuth(String address) {
        mAuthDeviceMap.remove(address);
    }

    /**
     * JLWatchManager gets the status converted by RcspUtil, while listeners get the raw status. On
     * 2 or 0 this ends any MTU wait for that device; on 0 it also forgets its authorisation, so a
     * reconnect must authenticate again.
     */
    private void publishDeviceConnectionStatus(BluetoothDevice device, int status) {
        int connect_status = RcspUtil.changeConnectStatus(status);
        JLWatchManager.getInstance().notifyBtDeviceConnection(device, connect_status);
        mBtEventCbManager.onConnection(device, status);

        if (2 == status || 0 == status) {
            if (mChangeBleMtuTimeoutTask != null && BluetoothUtil.deviceEquals(device, mChangeBleMtuTimeoutTask.getDevice())) {
                stopChangeBleMtu();
            }
            if (0 == status) {
                if (device != null) {
                    removeDevAuth(device.getAddress());
                }
            }
        }
    }

    /**
     * A classic (SPP) device, or any device when none was chosen (the SDK's auto-reconnect),
     * replaces bluetoothDevice before initConnected, which reads name and address from it.
     */
    private void callbackDeviceConnected(BluetoothDevice device) {
        // Listeners and JLWatchManager hear of the connection before initConnected updates the
        // flags and notifies BleNewService.
        publishDeviceConnectionStatus(device, 2);
        if (device.getType() == BluetoothDevice.DEVICE_TYPE_CLASSIC || bluetoothDevice == null) {
            this.bluetoothDevice = device;
        }
        initConnected();
    }

    private void handleDeviceConnectedEvent(BluetoothDevice device, String from) {
        // connectWay is only used in the log line.
        int connectWay = mBluetoothOp.isConnectedSppDevice(device) ? 1 : 0;
        boolean isAuth = isAuthDevice(device);
        Log.i(TAG, "-handleDeviceConnectedEvent- device = " + from + " / " + isAuth + " / "
                + BluetoothUtil.printBtDeviceInfo(device) + ", connectWay = " + connectWay);
        // Stops any earlier handshake for the device before starting a new one. If the new one
        // cannot start, the link is dropped and nothing is reported connected.
        if (!isAuth) {
            mRcspAuth.stopAuth(device, false);
            boolean successful = mRcspAuth.startAuth(device);
            Log.w(TAG, "-handleDeviceConnectedEvent- startAuth = ");
            if (!successful) {
                disconnectDevice(device);
            }
            return;
        }
        callbackDeviceConnected(device);
    }

    /**
     * Until the device is authorised, every packet goes to RcspAuth, so handshake replies never
     * reach listeners. After that, data goes to JLWatchManager first and then to the listeners.
     */
    private void handleReceiveRawData(BluetoothDevice device, byte[] rawData) {
        boolean isAuth = isAuthDevice(device);
        Log.w(TAG, "-handleReceiveRawData- device = " + isAuth + " / " + BluetoothUtil.printBtDeviceInfo(device) + ", rawData = " + CHexConverter.byte2HexStr(rawData));
        if (!isAuth) {
            mRcspAuth.handleAuthData(device, rawData);
            return;
        }
        JLWatchManager.getInstance().notifyReceiveDeviceData(device, rawData);
        mBtEventCbManager.onReceiveData(device, rawData);
    }

    /**
     * If no MTU success arrives within DELAY_WAITING_TIME, the device is reported connected when
     * its link is still up, and disconnected otherwise.
     */
    private class ChangeBleMtuTimeoutTask implements Runnable {
        private final BluetoothDevice mDevice;

        public ChangeBleMtuTimeoutTask(BluetoothDevice device) {
            this.mDevice = device;
        }

        public BluetoothDevice getDevice() {
            return mDevice;
        }

        @Override
        public void run() {
            if (mBluetoothOp.isConnectedDevice(mDevice)) {
                callbackDeviceConnected(mDevice);
            } else {
                publishDeviceConnectionStatus(mDevice, 0);
            }
        }
    }

    /**
     * 判断是否需要显示双模连接失败提示弹窗
     *
     * @return true  表示不需要显示
     * false 表示需要显示
     */
    public boolean needShowEdrError() {
        // Returns true (no dialog) if the check already ran or the BLE link is not connected. The
        // first call while connected sets hasShowAd2p and returns whether EDR is connected.
        if (hasShowAd2p) return true;
        //是否为BLE设备当前是否链接
        if (!isConnected()) return true;
        hasShowAd2p = true;
        return edrHasConnect();
    }

    /**
     * 获取 双模设备是否连接上
     *
     * @return true EDR已连接
     */
    public boolean edrHasConnect() {
        if (edrBLuetoothDevice == null) return false;
        // Only profile status 2 counts as connected; a missing EDR device gives false.
        return mBluetoothOp.isConnectedByProfile(edrBLuetoothDevice) == 2;
    }

    /**
     * 同步EDR连接状态
     *
     * @param device 蓝牙设备
     * @param info   设备{@link DeviceInfo}
     */
    public void syncEdrConnectionStatus(BluetoothDevice device, DeviceInfo info) {
        // Stores the EDR device named in DeviceInfo. EDR status 1 with this phone's profiles
        // already connected goes to tryToChangeActivityDevice; any other case starts a classic
        // profile connection.
        if (info == null) {
            JL_Log.w(TAG, "连接3.0设备被驳回？？？");
            return;
        }
        String edrAddr = info.getEdrAddr();
        edrBLuetoothDevice = BluetoothUtil.getRemoteDevice(mContext, edrAddr);

        if (info.getEdrStatus() == 1) {
            if (mBluetoothOp.isConnectedByProfile(edrBLuetoothDevice) == 2) {
                JL_Log.w(TAG, "设备被自己手机连上，尝试连接");
                tryToChangeActivityDevice(device, edrBLuetoothDevice, info);
            } else {
                JL_Log.w(TAG, "设备被其他手机连接上");
                boolean isSuccess = mBluetoothOp.startConnectByBreProfiles(edrBLuetoothDevice);
                JL_Log.w(TAG, "尝试连接，结果 = " + (!isSuccess ? "设备连接失败" : "设备开始连接"));
            }
        } else {
            boolean isSuccess = mBluetoothOp.startConnectByBreProfiles(edrBLuetoothDevice);
            JL_Log.w(TAG, !isSuccess ? "设备连接失败" : "设备开始连接");
        }
    }

    private void tryToChangeActivityDevice(BluetoothDevice device, BluetoothDevice edrBluetoothDevice, DeviceInfo info) {
    }

    /**
     * 获取edr设备，优先使用设备信息中的EDR地址，其次使用历史记录中的地址，都没有时返回原设备
     *
     * @param device 连接BLE的 {@link BluetoothDevice}
     * @param info   设备信息 {@link DeviceInfo}
     * @return 蓝牙设备类{@link BluetoothDevice}
     */
    private BluetoothDevice getCacheEdrDevice(BluetoothDevice device, DeviceInfo info) {
        if (device == null) {
            return null;
        }
        BluetoothDevice edrDevice = null;
        if (info != null) {
            edrDevice = BluetoothUtil.getRemoteDevice(info.getEdrAddr());
        }
        if (edrDevice == null) {
            HistoryRecord historyRecord = mBluetoothOp.getHistoryRecord(device.getAddress());
            if (historyRecord != null) {
                String edrAddr = historyRecord.getConnectType() == 0 ?
                        historyRecord.getMappedAddress() : historyRecord.getAddress();
                JL_Log.d(TAG, "-getCacheEdrDevice- edrAddr :" + edrAddr);
                BluetoothDevice remoteDevice = BluetoothUtil.getRemoteDevice(edrAddr);
                if (remoteDevice != null && remoteDevice.getType() != BluetoothDevice.DEVICE_TYPE_LE && remoteDevice.getType() != BluetoothDevice.DEVICE_TYPE_DUAL) {
                    edrDevice = remoteDevice;
                }
            }
        }
        return edrDevice == null ? device : edrDevice;
    }

    @Override
    public void onDeviceScanBack(BluetoothDevice device) {
        // Classic-only and unknown types are ignored, and named devices are cached. While a
        // connection is in progress, discovery is cancelled and nothing more happens.
        AwLog.e("JLBleLog", "系统蓝牙 onDiscovery " + device.getName() + " / " + device.getAddress() + " == " + device.getType());
        if (device.getType() != BluetoothDevice.DEVICE_TYPE_LE && device.getType() != BluetoothDevice.DEVICE_TYPE_DUAL)
            return;
        if (!TextUtils.isEmpty(device.getName()))
            scanDeviceMap.put(device.getName(), device);
        if (connecting) {
            BluetoothAdapter.getDefaultAdapter().cancelDiscovery();
            AwLog.e("JLBleLog", "已经在执行链接里，连接驳回");
            return;
        }
        // A name equal to the target, case aside (for example "Band-01" against "band-01"), stops
        // discovery and cancels the scan timeout so it cannot report a disconnect, then connects.
        if (targetDeviceName.equalsIgnoreCase(device.getName())) {
            BluetoothAdapter.getDefaultAdapter().cancelDiscovery();
            mHandler.removeCallbacks(scanTimeoutRunnable);
            connectDevice(device);
        }
    }

    /**
     * Returns the first bonded device whose name matches targetDeviceName, ignoring case, or
     * null if there is none.
     */
    private BluetoothDevice getSysBleDevice() {
        Set<BluetoothDevice> devices = BluetoothAdapter.getDefaultAdapter().getBondedDevices();
        if (devices.size() > 0) {
            for (BluetoothDevice device : devices) {
                if (device != null && device.getName() != null && device.getAddress() != null) {
                    if (targetDeviceName.equalsIgnoreCase(device.getName())) {
                        return device;
                    }
                }
            }
        }
        return null;
    }
}
