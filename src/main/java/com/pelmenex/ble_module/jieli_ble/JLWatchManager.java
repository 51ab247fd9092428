/*
 * Wraps the watch SDK's operation class as a lazily created singleton that sits between a BLE link
 * owned by JLBluetoothHelper and the app's BleNewService. Outbound SDK bytes leave through
 * sendDataToDevice to the helper, and raw inbound bytes are handed back to the SDK through
 * notifyMyDeviceRawData. The resulting SDK events reach the watch and RCSP callbacks registered in
 * the constructor, which turn them into JSON or strings and push them to
 * BleNewService.onDataArriveJL with an integer type. The public methods build setting, alarm,
 * weather, notification, contact, dial and search requests, and most only log the outcome. A
 * shared isUpgrade flag, changed through setUpgrade, makes most request methods and several
 * callbacks return early, and initContext supplies the service and context that the callbacks and
 * contact tasks dereference.
 */
package com.pelmenex.ble_module.jieli_ble;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.util.Log;

import com.pelmenex.awlog.AwLog;
import com.pelmenex.ble_module.jieli_ble.bean.JLDeviceInfo;
import com.pelmenex.ble_module.jieli_ble.bean.JLSearchData;
import com.pelmenex.ble_module.jieli_ble.parse.JLSendDataParse;
import com.pelmenex.ble_module.proto.cmd.ProtoBufSendBluetoothCmdImpl;
import com.pelmenex.ble_module.services.BleNewService;
import com.pelmenex.ble_module.utils.ByteUtil;
import com.pelmenex.ble_module.utils.JsonTool;
import com.jieli.jl_fatfs.model.FatFile;
import com.jieli.jl_rcsp.impl.HealthOpImpl;
import com.jieli.jl_rcsp.impl.RTCOpImpl;
import com.jieli.jl_rcsp.impl.WatchOpImpl;
import com.jieli.jl_rcsp.interfaces.OnOperationCallback;
import com.jieli.jl_rcsp.interfaces.rcsp.OnRcspCallback;
import com.jieli.jl_rcsp.interfaces.rcsp.OnRcspEventListener;
import com.jieli.jl_rcsp.interfaces.rcsp.RcspCommandCallback;
import com.jieli.jl_rcsp.interfaces.watch.OnWatchCallback;
import com.jieli.jl_rcsp.interfaces.watch.OnWatchOpCallback;
import com.jieli.jl_rcsp.model.HealthDataQuery;
import com.jieli.jl_rcsp.model.NotificationMsg;
import com.jieli.jl_rcsp.model.base.BaseError;
import com.jieli.jl_rcsp.model.base.CommandBase;
import com.jieli.jl_rcsp.model.command.SearchDevCmd;
import com.jieli.jl_rcsp.model.command.custom.CustomCmd;
import com.jieli.jl_rcsp.model.command.watch.PushInfoDataToDeviceCmd;
import com.jieli.jl_rcsp.model.device.AlarmBean;
import com.jieli.jl_rcsp.model.device.BatteryInfo;
import com.jieli.jl_rcsp.model.device.health.AutomaticPressureDetection;
import com.jieli.jl_rcsp.model.device.health.DisconnectReminder;
import com.jieli.jl_rcsp.model.device.health.ExerciseHeartRateReminder;
import com.jieli.jl_rcsp.model.device.health.HeartRateMeasure;
import com.jieli.jl_rcsp.model.device.health.IHealthSettingToAttr;
import com.jieli.jl_rcsp.model.device.health.LiftWristDetection;
import com.jieli.jl_rcsp.model.device.health.SedentaryReminder;
import com.jieli.jl_rcsp.model.device.health.SleepDetection;
import com.jieli.jl_rcsp.model.device.health.UserInfo;
import com.jieli.jl_rcsp.model.parameter.CustomParam;
import com.jieli.jl_rcsp.model.parameter.SearchDevParam;
import com.jieli.jl_rcsp.model.response.CustomResponse;
import com.jieli.jl_rcsp.task.SimpleTaskListener;
import com.jieli.jl_rcsp.task.contacts.DeviceContacts;
import com.jieli.jl_rcsp.task.contacts.ReadContactsTask;
import com.jieli.jl_rcsp.task.contacts.UpdateContactsTask;
import com.jieli.jl_rcsp.tool.DeviceStatusManager;
import com.jieli.jl_rcsp.util.CommandBuilder;
import com.jieli.jl_rcsp.util.JL_Log;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>描述：杰理手表相关操作</p>
 * 做这些事请：<br>
 * 1.连接状态/升级状态标志<br>
 */
public class JLWatchManager extends WatchOpImpl {
    /**
     * Built on this instance in the constructor; time sync and every alarm call go through it,
     * always aimed at the device from getClientDevice.
     */
    private RTCOpImpl mRTCOpImpl;
    /**
     * Shared device-status singleton; onRcspInit reads battery level and version name from it for
     * the connected device.
     */
    private DeviceStatusManager statusManager;
    /**
     * Upgrade lock changed only through setUpgrade; while true, the request methods and the init
     * and stuck-upgrade callbacks return without sending or forwarding anything, and no callback
     * is invoked for the dropped request.
     */
    private boolean isUpgrade = false;
    /**
     * Set on each onWatchSystemInit report: true only for code 0, so a later non-zero code turns
     * it back to false.
     */
    private boolean watchSystemInit;
    /**
     * Supplied by initContext and dereferenced by the callbacks that forward data, so it stays
     * null until initContext has run.
     */
    private BleNewService mBleNewService;
    /**
     * volatile so the double-checked creation in getInstance publishes a fully constructed manager
     * to other threads.
     */
    private static volatile JLWatchManager instance;
    /**
     * Also set only by initContext; the contact read and update tasks receive it.
     */
    private Context mContext;

    /**
     * Lazy singleton with double-checked locking. release clears the reference, so the next call
     * builds a fresh manager and repeats every registration in the constructor. The constructor is
     * public as well, so calling it directly yields a separate object that getInstance never
     * returns.
     */
    public static JLWatchManager getInstance() {
        if (instance == null) {
            synchronized (JLWatchManager.class) {
                if (instance == null) {
                    instance = new JLWatchManager(1);
                }
            }
        }
        return instance;
    }

    public JLWatchManager(int flag) {
        super(flag);
        sUseNewDataHandler = true;//开启新的数据处理节点

        statusManager = DeviceStatusManager.getInstance();
        // The SDK object's own device lookup and send path are overridden below, so the RTC and
        // health helpers given this instance end up using JLBluetoothHelper for both.
        mRTCOpImpl = new RTCOpImpl(this);

        // healthOp must exist before the event listener is registered, because that registration
        // goes through healthOp.getRcspOp().
        healthOp = new HealthOpImpl(this);
        // mOnWatchCallback is a field initializer, which Java runs before this constructor body,
        // so it is already non-null when registered here.
        registerOnWatchCallback(mOnWatchCallback);
        onRcspEventListener=new JLRcspEventListener();
        healthOp.getRcspOp().registerOnRcspEventListener(onRcspEventListener);
        // Adds the listener for custom commands the watch sends on its own initiative; see
        // registerRcspCallback.
        registerRcspCallback();

    }
    /**
     * Stores the service and context, sets the SDK log prefix, and calls setLog(false) on the
     * Bluetooth-connect and OTA libraries while redirecting their log lines into JL_Log, so all
     * three libraries write to one sink.
     */
    public  void  initContext(Context context, BleNewService mBleNewService) {
        this.mContext=context;
        this.mBleNewService=mBleNewService;
        JL_Log.setTagPrefix("JL_health");
        JL_Log.configureLog(mContext, false, false);
        com.jieli.bluetooth_connect.util.JL_Log.setLog(false);
        // Every line these libraries emit is appended through JL_Log.addLogOutput rather than
        // printed by the library itself.
        com.jieli.bluetooth_connect.util.JL_Log.setLogOutput(new com.jieli.bluetooth_connect.util.JL_Log.ILogOutput() {
            @Override
            public void output(String data) {
                JL_Log.addLogOutput(data);
            }
        });
        com.jieli.jl_bt_ota.util.JL_Log.setLog(false);
        com.jieli.jl_bt_ota.util.JL_Log.setLogOutput(new com.jieli.jl_bt_ota.util.JL_Log.ILogOutput() {
            @Override
            public void output(String data) {
                JL_Log.addLogOutput(data);
            }
        });
    }

    public BleNewService getBleNewService() {
        return mBleNewService;
    }


    @Override
    public BluetoothDevice getConnectedDevice() {
        // The SDK uses this to find its target; the answer always comes from JLBluetoothHelper, so
        // the manager keeps no device reference of its own.
        return JLBluetoothHelper.getInstance().getConnectedBtDevice();
    }

    /**
     * 通知杰理连接成功
     */
 public void     notifyMyDeviceConnect() {
     Log.w("JLBluetoothHelper", "通知书的是佛挡杀佛连接丝带");
     // Takes the device from the helper rather than from a parameter, so the helper must already
     // have recorded the connection when this is called; the SDK is then told state 1 for that
     // device.
     notifyBtDeviceConnection(getClientDevice(), 1);
 }

    /**
     * 把设备传过来的原始数据交给杰理库处理
     * @param data
     */
  public void  notifyMyDeviceRawData(BluetoothDevice device, byte[] data) {
      // Bytes received by the BLE layer are passed unchanged to the SDK for decoding; the events
      // it raises arrive in the callbacks registered in the constructor.
      notifyReceiveDeviceData(device, data);
    }

    @Override
    public void release() {
        // After the parent releases its resources the singleton reference is dropped, so
        // getInstance builds and re-registers a new manager next time; references held elsewhere
        // still point at the released object.
        super.release();
        instance=null;
    }

    /**
     * 发送数据出去的接口，通过JLBluetoothHelper发送给设备
     * @param device
     * @param data
     * @return
     */
   @Override
    public boolean sendDataToDevice(BluetoothDevice device, byte[] data) {
        // Outbound path for SDK commands: the bytes go to JLBluetoothHelper, and its boolean
        // result is what the SDK receives as the send outcome.
        return JLBluetoothHelper.getInstance().sendDataToDevice(device, data);
    }

    /**
     * Same lookup as getConnectedDevice; the request methods use it as their target, while
     * sendCustomCommand uses the inherited getTargetDevice instead.
     */
    private BluetoothDevice getClientDevice() {
        return JLBluetoothHelper.getInstance().getConnectedBtDevice();
    }

    /**
     * 手表的回调
     */
    private final OnWatchCallback mOnWatchCallback = new OnWatchCallback() {
        // Runs when the SDK reports its RCSP setup. On success and outside an upgrade it forwards
        // battery and version as JSON under type 4, then sends an empty custom command. The info
        // is read for getConnectedDevice, not the device argument, which matches only while the
        // helper's connected device is the one that initialised.
        @Override
        public void onRcspInit(BluetoothDevice device, boolean isOk) {
            AwLog.i("GuanFengJun", "" + isOk);
            if (isOk) {
                AwLog.v("GuanFengJun", "" + statusManager.getDeviceInfo(device).toString());
                if (!isUpgrade) {
                    JLDeviceInfo jlDeviceInfo = new JLDeviceInfo();
                    jlDeviceInfo.setBattery(statusManager.getDeviceInfo(getConnectedDevice()).getQuantity());
                    jlDeviceInfo.setVersion(statusManager.getDeviceInfo(getConnectedDevice()).getVersionName());
                    mBleNewService.onDataArriveJL(4, JsonTool.toJson(jlDeviceInfo));
                    // Sent only after the device info has been forwarded; the reply is handled by
                    // the callback inside sendCustomCommand.
                    sendCustomCommand(new byte[]{});
                }
            }
        }

        //设备卡在固件升级页面时通知出去
        @Override
        public void onMandatoryUpgrade(BluetoothDevice device) {
            // This and onResourceUpdateUnfinished both forward type 100, and the receiver can tell
            // them apart only by the string mandatory or resource; both are suppressed while
            // isUpgrade is set.
            AwLog.v("GuanFengJun", "杰理的设备卡在固件升级页面: " + device.getName());
            if (!isUpgrade) {
                mBleNewService.onDataArriveJL(100, "mandatory");
            }
        }

        @Override
        public void onResourceUpdateUnfinished(BluetoothDevice device) {
            AwLog.v("GuanFengJun", "杰理的设备卡在资源升级页面: " + device.getName());
            if (!isUpgrade) {
                mBleNewService.onDataArriveJL(100, "resource");
            }
        }

        @Override
        public void onWatchSystemInit(int initCode) {
            AwLog.i("GuanFengJun", "杰理手表初始化完成: " + initCode);
            // The EDR status sync runs for every code, but the health settings read only for 0:
            // code 0 sets watchSystemInit true and calls getDeviceSetting, while any other code
            // leaves the flag false and skips the read.
            watchSystemInit = initCode == 0;
            JLBluetoothHelper.getInstance().syncEdrConnectionStatus(getConnectedDevice(),getDeviceInfo(getConnectedDevice()));
            if (initCode == 0) {
                getDeviceSetting();
            }
        }

        @Override
        public void onWatchSystemException(BluetoothDevice device, int code) {
            super.onWatchSystemException(device, code);
            AwLog.v("GuanFengJun", "杰理的设备卡在手表设置页面: ");
        }

        @Override
        public void onDevicePower(BluetoothDevice device, BatteryInfo info) {
            super.onDevicePower(device, info);
            // Only logs; the battery value reported here is not forwarded to mBleNewService.
            AwLog.i("GuanFengJun", "电量返回假的: " + info.getBattery() + "");
        }

        /**
         * 响应手表发来的找手机命令
         * @param device
         * @param cmd
         */
        @Override
        public void onRcspCommand(BluetoothDevice device, CommandBase cmd) {
            // Handles the watch asking to find the phone. A missing parameter returns without any
            // reply. Otherwise op 1 becomes open true and any other op open false, that flag goes
            // to the service as JSON under type 3, and the received command object is sent back
            // with status 0 and a result parameter of 0.
            if (cmd.getId() == 25) {//查找设备命令
                SearchDevCmd searchDevCmd = (SearchDevCmd) cmd;
                SearchDevParam searchDevParam = searchDevCmd.getParam();
                if (searchDevParam == null){
                    return;
                }
                JLSearchData jlSearchData=new JLSearchData();
                if (searchDevParam.getOp() == 1) {
           jlSearchData.setOpen(true);
                } else {
   jlSearchData.setOpen(false);
                }
                mBleNewService.onDataArriveJL(3, JsonTool.toJson(jlSearchData));
                searchDevCmd.setStatus(0);
                searchDevCmd.setParam(new SearchDevParam.SearchDevResultParam(0));
                sendCommandResponse(getClientDevice(), searchDevCmd, null);
            }
        }


    };

    /**
     * Asks the SDK for the battery level; the callback logs only whether the request succeeded,
     * and the value itself is not read in this method.
     */
    public void getBattry(){
        AwLog.i("GuanFengJun", "开始获取电量-" );
        //获取电池电量
        if (isUpgrade){
            return;
        }
        requestDevicePower(new OnWatchOpCallback<Boolean>() {
                           @Override
                           public void onSuccess(Boolean result) {
                               AwLog.i("GuanFengJun", "电量返回:成功 ");

                           }

                           @Override
                           public void onFailed(BaseError error) {
                               AwLog.i("GuanFengJun", "");
                           }
                       }
        );

    }

    public void sendNotificationCall() {
    }

    /**
     * 同步时间
     */
    public void setTime() {
        if (isUpgrade){
            return;
        }
        // Time sync goes through the RTC helper to the client device; both outcomes are only
        // logged.
        mRTCOpImpl.syncTime(getClientDevice(), new OnOperationCallback<Boolean>() {

            @Override
            public void onSuccess(Boolean result) {
                Log.v("GuanFengJun", "setTime " + "同步时间成功了-->:");
            }

            @Override
            public void onFailed(BaseError error) {
                Log.e("GuanFengJun", "setTime " + "同步时间失败了-->: " + error.toString());
            }
        });
    }

    /**
     * Reads health settings from the client device with the argument 512. Called after a
     * successful watch-system init and from canSendCmd when device info is missing; the outcome is
     * only logged here.
     */
    public void getDeviceSetting() {
        if (isUpgrade){
            return;
        }

        healthOp.readHealthSettings(getClientDevice(), 512, new OnOperationCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                Log.v("GuanFengJun", "readHealthSettings" + "成功了-->:");
            }

            @Override
            public void onFailed(BaseError error) {
                Log.e("GuanFengJun", "readHealthSettings" + "失败了-->:" + error.toString());
            }
        });
    }




    /**
     * Shared send path for the setting methods below; it repeats the isUpgrade check and passes
     * each caller's callback through unchanged, so each setting keeps its own logging.
     */
    private void sendSettingCmd(IHealthSettingToAttr healthSetting, OnOperationCallback<Boolean> callback) {
        if (isUpgrade) {
            return;
        }
        healthOp.configHealthSettings(getClientDevice(), healthSetting, callback);
    }

    /**
     * 设置个人信息
     * @param sex
     * @param height
     * @param weight
     * @param birthYear
     * @param birthMonth
     * @param birthday
     */
    public void setUserInfo(int sex, int height, int weight, int birthYear, int birthMonth, int birthday) {
        // Builds UserInfo from an empty byte array and sends it straight through healthOp rather
        // than sendSettingCmd. Sex 0 stays 0 and any other value becomes 1; height and weight are
        // cast to short and month and day to byte, so a weight of 70000 would arrive as 4464.
        if (isUpgrade) {
            return;
        }
        //设置个人信息需要用到封住好的UserInfo类
        UserInfo info = new UserInfo(new byte[]{});
        info.setSex(sex == 0 ? (byte) 0 : (byte) 1);
        info.setHeight((short) height);
        info.setBirthYear(birthYear);
        info.setBirthMonth((byte) birthMonth);
        info.setWeight((short) weight);
        info.setBirthDay((byte) birthday);
        Log.v("GuanFengJun", "发送个人信息-->:" + info.toAttr().toString());
        // Logs whether the SDK already holds health settings info; the send below goes ahead
        // either way.
        Log.v("GuanFengJun", "发送个人信息-->:" + (healthOp.getRcspOp().getDeviceInfo().getHealthSettingInfo() == null));
        healthOp.configHealthSettings(getClientDevice(), info, new OnOperationCallback<Boolean>() {

            @Override
            public void onSuccess(Boolean result) {
                Log.v("GuanFengJun", "个人信息设置成功了-->:" );

            }

            @Override
            public void onFailed(BaseError error) {
                Log.w("GuanFengJun", "个人信息设置失败" +  "-->:" + error.getMessage());

            }
        });
    }
    /**
     * Returns false while upgrading, or when the SDK has no device info yet, in which case it also
     * starts a settings read; returns true otherwise.
     */
    private boolean canSendCmd() {
        if (isUpgrade) {
            return false;
        }
        if (null == healthOp.getRcspOp().getDeviceInfo()) {
            getDeviceSetting();
            Log.e("GuanFengJun", "getDeviceInfo()为空，设置被驳回-->:" );
    
            return false;
        }
        return true;
    }
    /**
     * 自动测量心率
     */
    public void setAutoHeart(boolean enable) {
        if (isUpgrade) {
            return;
        }

        // Only the enable flag is set on a setting built from null data; the reply is only logged.
        HeartRateMeasure heartRateMeasure = new HeartRateMeasure(null);
        heartRateMeasure.setEnable(enable);
        //设置自动测量心率
        sendSettingCmd(heartRateMeasure, new OnOperationCallback<Boolean>() {

            @Override
            public void onSuccess(Boolean result) {
                Log.v("GuanFengJun", "自动心率设置成功成功成功了-->:" + enable);
            }

            @Override
            public void onFailed(BaseError error) {
                Log.e("GuanFengJun", "自动心率设置失败失败失败" +  "-->:");

            }
        });
    }

    /**
     * 久坐提醒设置
     * @param onOff
     * @param mode
     */
    public void setSedentaryReminder(boolean onOff, int mode, boolean noon, int time_start, int time_over) {
        if (isUpgrade) {
            return;
        }
        //杰理设置久坐提醒
        SedentaryReminder sedentaryReminder = new SedentaryReminder(null);
        //设置是否开启
        sedentaryReminder.setStatus(onOff ? (byte) 1 : (byte) 0);
        // Mode 0 stays 0 and any other mode value is sent as 1.
        sedentaryReminder.setMode(mode == 0 ? (byte) 0 : (byte) 1);
        // 设置中午休息状态
        sedentaryReminder.setFreeLunchBreak(noon);
        // time_start and time_over are minutes since midnight split into hour and minute: 810
        // gives 13:30 and 1290 gives 21:30. No range check is applied, so 1440 or more gives an
        // hour above 23.
        sedentaryReminder.setStartHour((byte) (time_start / 60));
        sedentaryReminder.setStartMin((byte) (time_start % 60));
        sedentaryReminder.setEndHour((byte) (time_over / 60));
        sedentaryReminder.setEndMin((byte) (time_over % 60));
        sendSettingCmd(sedentaryReminder, new OnOperationCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                Log.v("GuanFengJun", "久坐提醒设置成功成功成功了-->:" );
            }

            @Override
            public void onFailed(BaseError error) {
                Log.e("GuanFengJun", "" );
            }
        });
    }

    /**
     * 运动心率提示
     * @param enable
     * @param maxHeart
     */
    public void setExerciseHeartRateReminder(boolean enable, int maxHeart) {
        if (isUpgrade) {
            return;
        }
        //设置运动心率提醒
        ExerciseHeartRateReminder exerciseHeartRateReminder = new ExerciseHeartRateReminder((byte[]) null);
        // Enable and maximum heart rate come from the caller; the space mode is always 0.
        exerciseHeartRateReminder.setEnable(enable);
        exerciseHeartRateReminder.setMax(maxHeart);
        exerciseHeartRateReminder.setSpaceMode((byte) 0);
        sendSettingCmd(exerciseHeartRateReminder, new OnOperationCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                Log.v("GuanFengJun", "运动心率提醒设置成功成功成功了-->:" );
            }

            @Override
            public void onFailed(BaseError error) {
                Log.e("GuanFengJun", "运动心率提醒设置失败失败失败-->:" );
            }
        });
    }


    /**
     * 设置压力自动检测
     * @param isOpen
     */
    public void setAutomaticPressure(boolean isOpen) {
        if (isUpgrade) {
            return;
        }
        //压力自动检测
        AutomaticPressureDetection detection = new AutomaticPressureDetection(null);
        detection.setEnable(isOpen);
        // The mode is fixed at 1 for every request; only the enable flag varies.
        detection.setMode((byte) 1);
        sendSettingCmd(detection, new OnOperationCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                Log.v("GuanFengJun", "压力自动检测设置成功成功成功了-->:" );
            }
            @Override
            public void onFailed(BaseError error) {
                Log.e("GuanFengJun", "压力自动检测设置失败失败失败-->:" );
            }
        });
    }

    /**
     * 设置睡眠自动检测
     * @param isOpen
     */
    public void setSleepDetection(boolean isOpen) {
        if (isUpgrade) {
            return;
        }
        //睡眠自动检测
        SleepDetection detection = new SleepDetection(null);
        // true is sent as status 1 and false as status 0.
        detection.setStatus(isOpen ? (byte) 1 : (byte) 0);
        sendSettingCmd(detection, new OnOperationCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                Log.v("GuanFengJun", "睡眠自动检测设置成功成功成功了-->:" );
            }
            @Override
            public void onFailed(BaseError error) {
                Log.e("GuanFengJun", "睡眠自动检测设置失败失败失败-->:" );
            }
        });
    }

    /**
     * 翻腕亮屏
     * @param enable
     * @param start_hour
     * @param start_min
     * @param end_hour
     * @param end_min
     */
    public void setLiftWristDetection(boolean enable, int start_hour, int start_min, int end_hour, int end_min) {
        if (isUpgrade) {
            return;
        }
        //翻腕检测
        LiftWristDetection detection = new LiftWristDetection(null);
        // Start and end become minutes so they can be compared. When enabled, a window whose start
        // is not before its end, such as 22:00 to 07:00 (1320 >= 420) or two equal times, sends
        // status 1 with no hours set; 08:00 to 22:00 (480 < 1320) sends status 2 with its four
        // time fields. Disabled always sends status 0.
        int time_start = start_hour * 60 + start_min;
        int time_over = end_hour * 60 + end_min;
        if (enable) {
            if (time_start >= time_over) {
                detection.setStatus((byte) 1);
            } else {
                //设置在指定的时间段生效
                detection.setStatus((byte) 2);
                detection.setStartHour((byte) start_hour);
                detection.setStartMin((byte) start_min);
                detection.setEndHour((byte) end_hour);
                detection.setEndMin((byte) end_min);
            }
        } else {
            detection.setStatus((byte) 0);
        }
        detection.setMode((byte) 0);
        Log.v("GuanFengJun", "准备发送翻腕亮屏"+enable);
        sendSettingCmd(detection, new OnOperationCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                Log.v("GuanFengJun", "翻腕亮屏设置成功成功成功了-->:" );
            }
            @Override
            public void onFailed(BaseError error) {
                Log.e("GuanFengJun", "" );
            }
        });
    }

    /**
     * 断连提醒
     * @param enable
     */
    public void setDisconnectReminder(boolean enable) {
        if (isUpgrade) {
            return;
        }
        //断连提醒
        DisconnectReminder reminder = new DisconnectReminder(null);
        reminder.setEnable(enable);

        // The mode is fixed at 0; only the enable flag varies.
        reminder.setMode((byte) 0);
        sendSettingCmd(reminder, new OnOperationCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                Log.v("GuanFengJun", "设备断连提醒设置成功成功成功了-->:" );
            }
            @Override
            public void onFailed(BaseError error) {
                Log.e("GuanFengJun", "" );
            }
        });

    }

    /**
     * 同步天气数据
     */

    public void setWeather(String cityName, String wea, int temp_cur, int temp_max) {
        if (isUpgrade) {
            return;
        }
        Log.v("GuanFengJun", "天气设置条件: " + cityName + " == " + wea + " == " + temp_cur + " == " + temp_max);
        // Temperatures are cast to byte, so only -128 to 127 arrive intact; the three further byte
        // fields are sent as 0 and the timestamp is the current time in milliseconds.
        PushInfoDataToDeviceCmd.Weather weather = new PushInfoDataToDeviceCmd.Weather(cityName, wea, (byte) temp_cur,
                (byte) temp_max, (byte) 0, (byte) 0, (byte) 0, System.currentTimeMillis());
        // Uses the inherited syncWeatherInfo, which takes no device argument, unlike the RTC and
        // health calls in this class.
        syncWeatherInfo(weather, new OnWatchOpCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                Log.v("GuanFengJun", "天气设置设置成功成功成功了-->:");
            }

            @Override
            public void onFailed(BaseError error) {
                Log.e("GuanFengJun", "");
            }
        });
    }

    /**
     * 获取闹钟列表
     */
    public void getAlarmList() {
        if (isUpgrade){
            return;
        }
        // The alarm list is requested, but the callback only logs, and nothing here forwards the
        // alarms.
        mRTCOpImpl.readAlarmList(getClientDevice(), new OnOperationCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                Log.v("GuanFengJun", "获取闹钟设置成功成功成功了-->:" );
            }

            @Override
            public void onFailed(BaseError error) {
                Log.e("GuanFengJun", "" );
            }
        });
    }

    /**
     * 新增或者修改闹钟
     * @param index
     * @param hour
     * @param min
     * @param isOpen
     * @param repeat
     * @param name
     */
    public void addOrModifyAlarm(int index, int hour, int min, boolean isOpen, int repeat, String name, String bellsName) {
        if (isUpgrade) {
            return;
        }
        AlarmBean alarmBean = new AlarmBean();
        // The index is capped at 5, so 3 stays 3 and 9 becomes 5, while negative values pass
        // through. The bell name uses the uncapped index, so index 9 goes out as slot 5 with bell
        // name The Bell 9.
        alarmBean.setIndex((byte) (index < 5 ? index : 5));
        alarmBean.setHour((byte) hour);
        alarmBean.setMin((byte) min);
        alarmBean.setOpen(isOpen);
        alarmBean.setName(name);
        // bellsName is stored in the reserved field; the bell name itself is generated from the
        // index below.
        alarmBean.setReserved(bellsName);
        alarmBean.setVersion(1);
        alarmBean.setRepeatMode((byte) repeat);
        alarmBean.setBellName("The Bell " + index).setBellType((byte) 0).setBellCluster(0);
        mRTCOpImpl.addOrModifyAlarm(getClientDevice(), alarmBean, new OnOperationCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                Log.v("GuanFengJun", "设置闹钟设置成功成功成功了-->: " + hour + ":" + min + " == " + repeat);
            }

            @Override
            public void onFailed(BaseError error) {
                Log.v("GuanFengJun", "" + error.toString());
            }
        });
    }

    /**
     * 删除闹钟
     * @param index
     */
    public void deleteAlarm(int index) {
        if (isUpgrade) {
            return;
        }
        AlarmBean bean = new AlarmBean();
        // Only the index and a closed state are set; unlike addOrModifyAlarm the index is not
        // capped at 5.
        bean.setIndex((byte) index);
        bean.setOpen(false);
        mRTCOpImpl.deleteAlarm(getClientDevice(), bean, new OnOperationCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                Log.v("GuanFengJun", "删除闹钟设置成功成功成功了-->:" );
            }

            @Override
            public void onFailed(BaseError error) {
                Log.e("GuanFengJun", "" + error.toString());
            }
        });

    }


    /**
     * 手动获取实时数据
     */
    public void getTodayRealTimeData() {
        if (isUpgrade) {
            return;
        }
        // The query is built with 0, 41 and an empty byte array; the callback logs only whether
        // the read succeeded, and any returned data is not handled in this method.
        healthOp.readHealthData(getClientDevice(), new HealthDataQuery(0, 41, new byte[]{}), new OnOperationCallback<Boolean>() {

            @Override
            public void onSuccess(Boolean result) {
                Log.v("GuanFengJun", "实时数据获取成功成功成功了-->:" );
            }

            @Override
            public void onFailed(BaseError error) {
                Log.e("GuanFengJun", "实时数据获取失败失败失败了-->:" + error.toString());

            }
        });
    }

    /**
     * 获取联系人列表
     */
    public void getContractList() {
        if (isUpgrade){
            return;
        }
        // The task is given mContext, so initContext must have run. On finish the contacts are
        // taken from the task and only logged, not forwarded to the service.
        ReadContactsTask contactsTask = new ReadContactsTask(this, mContext);
        contactsTask.setListener(new SimpleTaskListener() {
            @Override
            public void onBegin() {
                super.onBegin();

            }

            @Override
            public void onProgress(int total) {
                super.onProgress(total);

            }

            @Override
            public void onFinish() {
                super.onFinish();
                List<DeviceContacts> list = contactsTask.getContacts();
                Log.v("GuanFengJun", "读取联系人获取成功成功成功了-->: "+list.size());

                Log.v("GuanFengJun", DeviceContacts.toString(list));


            }

            @Override
            public void onError(int code, String message) {
                super.onError(code, message);

                Log.v("GuanFengJun", "读取联系人失败失败是了-->: ");

            }
        });
        Log.v("GuanFengJun", "开始读取联系人 ");
        contactsTask.start();
    }

    /**
     * 更新联系人名单
     * @param deviceContactsList
     */
    public void updateContact(List<DeviceContacts> deviceContactsList) {
        if (isUpgrade) {
            return;
        }
        // A null list is replaced by an empty one, so the task is always given a list rather than
        // null.
        if (deviceContactsList == null) {
            //防止出现null的值的事发生
            deviceContactsList = new ArrayList<>();
        }
        //更新联系人数据
        UpdateContactsTask updateContactsTask = new UpdateContactsTask(this, mContext, deviceContactsList);
        updateContactsTask.setListener(new SimpleTaskListener() {
            @Override
            public void onBegin() {
                super.onBegin();
            }

            @Override
            public void onProgress(int total) {
                super.onProgress(total);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                Log.v("GuanFengJun", "设置联系人获取成功成功成功了-->:" );

            }

            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                Log.v("GuanFengJun", "设置联系人失败失败是百科了-->:" );


            }
        });
        updateContactsTask.start();

    }




    /**
     * 把设备发来的自定义数据类型转换成对外的数据类型
     * @param cmdType
     */
    private int changeSendType(byte cmdType) {
        // Maps the type byte of an incoming custom payload: 0x00 gives 0, 0x01 gives 5, and any
        // other byte gives -1, which registerRcspCallback still forwards.
        if (cmdType == 0x00) {
            return 0;
        } else if (cmdType == 0x01) {
            return 5;
        }

        return -1;

    }


    /**
     * 发送通知消息，flag 根据包名得出
     */
    public void sendNotificationMsg(String packageName, String title, String content) {
        if (isUpgrade) {
            return;
        }
        NotificationMsg msg = new NotificationMsg();
        msg.setAppName(packageName);
        // The flag is derived from the package name by getNotificationFlag, title and content pass
        // through unchanged, and the time is seconds since the epoch.
        msg.setFlag(getNotificationFlag(packageName));
        msg.setTitle(title);
        msg.setContent(content);
        msg.setTime(System.currentTimeMillis() / 1000);
        msg.setOp(0);
        pushMessageInfo(msg, new OnWatchOpCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                Log.v("GuanFengJun", "消息推送发送成功成功成功了-->:" + content);
            }

            @Override
            public void onFailed(BaseError error) {
                Log.e("GuanFengJun", "消息推送发送失败失败失败了-->:" + content + "" + error.getMessage());

            }
        });

    }


    /**
     * 发送通知消息，flag 直接指定
     */
    public void sendNotificationMsg(String appName, String content, int flag) {
        if (isUpgrade){
            return;
        }
        NotificationMsg msg = new NotificationMsg();
        msg.setAppName(appName);
        msg.setFlag(flag);
        // The title is the app name itself; concatenating with an empty string turns a null
        // appName or content into the text null instead of a null field.
        msg.setTitle("" + appName);
        msg.setContent("" + content);
        msg.setTime(System.currentTimeMillis() / 1000);
        msg.setOp(0);
        pushMessageInfo(msg, new OnWatchOpCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                Log.v("GuanFengJun", "消息推送发送成功成功成功了-->:" );
            }

            @Override
            public void onFailed(BaseError error) {
                Log.e("GuanFengJun", "消息推送发送失败失败失败了-->:" + error.toString());
            }
        });

    }

    /**
     * Two-step mapping. The first switch turns each listed package name into a number from 0 to
     * 13, or -1 for any other package. The second shifts it: 1 to 6 become 2 to 7, 7 and 8 both
     * become 8, 9 to 13 stay, and 0 or -1 fall to the default of 1. A null name returns 0 before
     * either switch runs.
     */
    private int getNotificationFlag(String packageName) {
        int flag;
        if (packageName == null) {
            return 0;
        }
        switch (packageName) {
            case "com.tencent.mm":
                flag = 1;
                break;
            case "com.tencent.mobileqq":
                flag = 2;
                break;
            case "com.sina.weibo":
                flag = 3;
                break;
            case "com.whatsapp":
                flag = 4;
                break;
            case "jp.naver.line.android":
                flag = 5;
                break;
            case "com.kakao.talk":
                flag = 6;
                break;
            case "com.skype.rover":
                flag = 7;
                break;
            case "com.skype.raider":
                flag = 8;
                break;
            case "com.linkedin.android":
                flag = 9;
                break;
            case "com.facebook.orca":
                flag = 10;
                break;
            case "com.twitter.android":
                flag = 11;
                break;
            case "com.instagram.android":
                flag = 12;
                break;
            case "com.google.android.gm":
                flag = 13;
                break;
            case "com.android.mms":
                flag = 0;
                break;
            default:
                flag = -1;
                break;
        }
        // For example a package mapped to 4 above leaves as 5, and an unlisted package mapped to
        // -1 leaves as 1.
        switch (flag) {
            case 1:
                flag = 2;
                break;
            case 2:
                flag = 3;
                break;
            case 3:
                flag = 4;
                break;
            case 4:
                flag = 5;
                break;
            case 5:
                flag = 6;
                break;
            case 6:
                flag = 7;
                break;
            case 7:
            case 8:
                flag = 8;
                break;
            case 9:
                flag = 9;
                break;
            case 10:
                flag = 10;
                break;
            case 11:
                flag = 11;
                break;
            case 12:
                flag = 12;
                break;
            case 13:
                flag = 13;
                break;
            default:
                flag = 1;
                break;
        }
        return flag;
    }

    /**
     * 获取当前正在使用的表盘信息
     */
    public void getNowWatchDialInfo() {
        if (isUpgrade) {
            return;
        }
        // On success only the path of the returned FatFile is forwarded; the rest of the record is
        // only logged.
        getCurrentWatchInfo(new OnWatchOpCallback<FatFile>() {
            @Override
            public void onSuccess(FatFile result) {
                Log.v("GuanFengJun", "获取表盘成功-->: " + result.toString());
                // to the dial store, under the proto watch's current-dial field
                mBleNewService.onDataArriveJL(ProtoBufSendBluetoothCmdImpl.FIELD_CUSTOM_DIAL_ID, result.getPath());
            }

            @Override
            public void onFailed(BaseError error) {
                Log.e("GuanFengJun", "" + error.toString());
            }
        });

    }

    /**
     * 获取表盘列表
     */
    public void getListWatchDialInfo() {
        if (isUpgrade) {
            return;
        }
        // Each returned dial is logged, nothing is forwarded, and a failure is ignored without
        // logging.
        listWatchList(new OnWatchOpCallback<ArrayList<FatFile>>() {
            @Override
            public void onSuccess(ArrayList<FatFile> result) {
                for (FatFile fatfile : result) {
                    Log.v("GuanFengJun", "返回的表盘内容: " + fatfile.toString());
                }
                Log.v("GuanFengJun", "查找手表，手表回应了了吧");
            }

            @Override
            public void onFailed(BaseError error) {

            }
        });
    }

    /**
     * 查找设备
     */
    public void findDeviceLocation() {
        if (isUpgrade){
            return;
        }
        Log.v("GuanFengJun", "开始查找手表");
        //App查找手表
        CommandBase cmd = CommandBuilder.buildSearchDevCmd(1, 60, 0, 1);
        sendRcspCommand(getClientDevice(), cmd, new RcspCommandCallback<SearchDevCmd>() {
            @Override
            public void onCommandResponse(BluetoothDevice device, SearchDevCmd cmd) {
                Log.v("GuanFengJun", "查找手表，手表回应了了吧");
            }

            @Override
            public void onErrCode(BluetoothDevice device, BaseError error) {
            }
        });
    }


    /**
     * 发送自定义指令
     */
    public void sendCustomCommand(byte[] data) {
        if (isUpgrade){
            return;
        }
        // Targets getTargetDevice from the parent rather than getClientDevice. A non-zero status
        // and a missing response are both routed into this callback's own onErrCode with codes
        // 12293 and 12289, so every failure ends as one error log; a good reply only logs its
        // bytes.
        sendRcspCommand(getTargetDevice(), CommandBuilder.buildCustomCmd(data), new RcspCommandCallback<CustomCmd>() {
            @Override
            public void onCommandResponse(BluetoothDevice device, CustomCmd cmd) {

                if (cmd.getStatus() != 0) {
                    onErrCode(device, new BaseError(12293,
                            "Device Reply an bad state: " + cmd.getStatus()));
                    return;
                }

                CustomResponse response = cmd.getResponse();
                if (response == null) {
                    onErrCode(device, new BaseError(12289,
                            "Response data is error."));

                    return;
                }
                Log.v("GuanFengJun", "自定义指令成功成功-->: "+ ByteUtil.byteArrayToString(response.getData()));
            }

            @Override
            public void onErrCode(BluetoothDevice device, BaseError error) {
                Log.e("GuanFengJun", "" +error.toString());
            }


        });

    }


    /**
     * healthOp is assigned in the constructor and onRcspCallback inside registerRcspCallback.
     */
    OnRcspCallback onRcspCallback;
    HealthOpImpl healthOp;
    private OnRcspEventListener onRcspEventListener;


    /**
     * The listener is created only while the field is null, but registerOnRcspCallback runs on
     * every call, so a second call passes the same listener again.
     */
    private void registerRcspCallback() {
        if (onRcspCallback == null) {
            onRcspCallback = new OnRcspCallback() {
                @Override
                public void onRcspCommand(BluetoothDevice device, CommandBase cmd) {
                    // The parent handler runs first; only command id 255 is inspected afterwards.
                    super.onRcspCommand(device, cmd);
                    if (cmd.getId() == 255) {//自定义命令
                        CustomParam customParam = ((CustomCmd) cmd).getParam();
                        if (customParam == null) {
                            return;
                        }
                        byte[] data = customParam.getData();
                        Log.i("GuanFengJun", "自定义指令成功成功收回-->: " + ByteUtil.byteArrayToString(data));
                        // Only payloads longer than two bytes that start with 0xff, 0x02 are
                        // forwarded. The whole array goes to JLSendDataParse, and the third byte
                        // picks the type through changeSendType, so ff 02 01 is forwarded as type
                        // 5 and ff 02 07 as -1; shorter or differently prefixed payloads are
                        // logged and dropped.
                        if (data.length > 2 && data[0] == (byte) 0xff && data[1] == (byte)0x02 ) {
                            //拿到数据在这里解析成字符串转交给外部
                            String back = JLSendDataParse.parseCmdToStr(data);
                            mBleNewService.onDataArriveJL(changeSendType(data[2]), back);

                        }
                    }
                }
            };
        }
        registerOnRcspCallback(onRcspCallback);
        Log.e("GuanFengJun", "注册了监听指令的事件哦");
    }

    public boolean isUpgrade() {
        return isUpgrade;
    }

    /** Whether the watch's system reported itself ready (init code 0). */
    public boolean isWatchSystemInit() {
        return watchSystemInit;
    }

    /**
     * The only writer of isUpgrade; nothing in this class resets it, so until false is passed
     * back, most requests stay disabled, except that a manager newly built after release starts at
     * false.
     */
    public void setUpgrade(boolean upgrade) {
        isUpgrade = upgrade;
    }


}
