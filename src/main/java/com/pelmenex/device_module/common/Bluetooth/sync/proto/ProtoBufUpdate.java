/*
 * Sends files to the connected device over the protobuf Bluetooth channel: AGPS data downloaded
 * through UbloxAgpsCallbackHandler, custom dial images and type 6 buffers. Each transfer is a
 * handshake. A ready message goes out first. The device's DESC reply makes the data get split into
 * packets and an init command sent. Each INIT or DATA reply with status 0 sends the next packet,
 * and after the last packet an exit command goes out. One shared instance holds the bytes, packet
 * list, position, offset and running checksum, so replies must reach updateDetail in order.
 * Main-thread delays, a 20 second watchdog and high-speed requests pace the work, and progress and
 * results are posted on EventBus.
 */
package com.pelmenex.device_module.common.Bluetooth.sync.proto;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.protobuf.ByteString;
import com.pelmenex.awlog.AwLog;
import com.pelmenex.ble_module.proto.ble.ProtoBle;
import com.pelmenex.ble_module.proto.cmd.ProtoBufSendBluetoothCmdImpl;
import com.pelmenex.ble_module.proto.model.ProtoBufFileUpdateInfo;
import com.pelmenex.ble_module.task.ThreadExecutorManager;
import com.pelmenex.ble_module.utils.Util;
import com.pelmenex.data_link.eventbus.AgpsEvent;
import com.pelmenex.data_link.eventbus.DialFinishEvent;
import com.pelmenex.data_link.eventbus.DialProgressEvent;
import com.pelmenex.data_link.eventbus.ProFileUpProgressEvent;
import com.pelmenex.data_link.user_pre.UserConfig;
import com.pelmenex.device_module.common.Bluetooth.BluetoothOperation;
import com.pelmenex.device_module.common.Bluetooth.sync.UbloxAgpsCallbackHandler;
import com.pelmenex.device_module.common.sql.TB_Agps_Record;
import com.pelmenex.device_module.common.utils.ContextUtil;
import com.pelmenex.device_module.common.utils.PrefUtil;
import com.pelmenex.device_module.common.utils.Utils;
import com.pelmenex.device_module.device_setting.configure.DeviceSettingsBiz;
import com.pelmenex.lib_common.date.DateUtil;
import com.pelmenex.lib_common.file.FileIOUtils;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.litepal.crud.DataSupport;

public class ProtoBufUpdate implements
        UbloxAgpsCallbackHandler.DownloadApgsLister {

    /**
     * Values of the fileIndex passed to updateDetail, naming which device reply is being handled.
     */
    private static final int INIT = 1; // 初始化
    private static final int DATA = 2; // 数据传输
    private static final int EXIT = 3; // 取消传输
    private static final int DESC = 4; // 报告文件下载状态

    /**
     * Values stored in fuType and passed to the command builders; type 6 is also used by the code
     * but has no constant here.
     */
    public static class Type {
        public static final int TYPE_GPS       = 0;    // GPS文件
        public static final int TYPE_FONT      = 1;    // 字体
        public static final int TYPE_MGAONLINE = 2;    // GPS文件
        public static final int TYPE_CUSTOMDIAL = 3;    // 自定义表盘
    }

    private static volatile ProtoBufUpdate instance;
    /**
     * Static main-looper handler, so every delayed step (MTU wait, online follow-up, high-speed
     * retries) runs on the UI thread.
     */
    private static Handler mHandler = new Handler(Looper.getMainLooper());

    private int fuType;     // 类型
    private byte[] allBytes;        // 所有数据
    /**
     * Index of the next packet in packageList that exeData will send.
     */
    private int position = 0;       // 分包发送的配置
    private int maxMtu = 244;     // 最大mtu
    /**
     * Concatenation of every packet sent so far; its CRC goes with each data and init command so
     * the device can check the prefix it received.
     */
    private byte[] completeBytes = new byte[0];     // 已经发送完成的bytes
    /**
     * Byte offset of the next packet in the whole file, sent with each data command before it is
     * advanced.
     */
    private int completeOffset = 0;             // 已经发送完成的offset

    private List<byte[]> packageList;   // 所有的数据包
    private long allCyc32;  // 所有数据的校验码
    private boolean isUpdate = false;
    private int mProgress = 0;

    private String rootPath = "Zeroner/zeroner/protobuf/download_file/";
    private String downOfflineUrl = "";
    private String downOnlineUrl = "";

    private boolean canHeightBle = false;
    /**
     * Share of the overall AGPS progress bar given to the offline file: 95 leaves 95 to 100 for
     * the online file, and 100 is used when there is no online file.
     */
    private int addProgress = 95;       // 累加的进度

    private UbloxAgpsCallbackHandler agpsCallbackHandler;

    /**
     * Double-checked lazy singleton; the volatile field keeps other threads from seeing a
     * half-built instance.
     */
    public static ProtoBufUpdate getInstance() {
        if (instance == null) {
            synchronized (ProtoBufUpdate.class) {
                if (instance == null)
                    instance = new ProtoBufUpdate();
            }
        }
        return instance;
    }

    private ProtoBufUpdate() {
        agpsCallbackHandler = new UbloxAgpsCallbackHandler(this);
    }

    public boolean isUpdate() {
        return isUpdate;
    }

    public void setUpdate(boolean update) {
        isUpdate = update;
    }

    /**
     * Returns at once if not connected, if sync forbids AGPS, or if a transfer is already running,
     * so only one update runs at a time.
     */
    public void startUpdateGps(int futype) {
        if (!BluetoothOperation.isConnected()) return;
        if (!ProtoBufSync.getInstance().isCanSyncAgps()) return;
        if (isUpdate) return;

        fuType = futype;

        int value = DeviceSettingsBiz.getInstance().getSupportValueInt(37);
        // Stored value has the form day&&checksum&&device, as written by saveGpsTime; a missing or
        // malformed value just splits into fewer than three parts.
        String mCyc32 = PrefUtil.getString(ContextUtil.app, "com.pelmenex.device_module.PROTOBUF_CYC_CHECK_CODE");
        String[] dateCode = mCyc32.split("&&");
        String today = new DateUtil().getY_M_D();
        int fullUpdate = 1;
        boolean isUpOnline = false;
        // 当天已为同一设备升级过时, 只需检查online数据
        if (dateCode.length == 3 && dateCode[0].equals(today) && dateCode[2].equals(ContextUtil.getCacheDevice())) {
            fullUpdate = 0;
        }

        downOfflineUrl = "";
        // The device's support value picks the source pair: 5 gets one pair, 3 and 4 another, 7
        // has only an offline file; any other value leaves the offline URL empty and the method
        // returns below.
        if (value >= 3 && value <= 5) {
            if (value == 5) {
                downOfflineUrl = "https://api.agps-vendor.example/ublocks/offline_7020_epo.ubx";
                downOnlineUrl = "https://api.agps-vendor.example/ublocks/online_7020_epo.ubx";

            } else {
                downOfflineUrl = "https://api.agps-vendor.example/ublocks/offline_8030_epo.ubx";
                downOnlineUrl = "https://api.agps-vendor.example/ublocks/online_8030_epo.ubx";
            }
            addProgress = 95;
            // Looks for an online upload record for this device newer than now minus 1800 seconds;
            // if none exists the online file is due.
            boolean isExist = DataSupport.isExist(TB_Agps_Record.class, "device=? and up_type=? and up_time>?", ContextUtil.getCacheDevice(), "online", System.currentTimeMillis() / 1000 - 30 * 60 + "");
            if (!isExist) {
                isUpOnline = true;
            }
        } else if (value == 7) {
            downOfflineUrl = "http://epodownload.mediatek.com/EPO_07.DAT";
            downOnlineUrl = "";
            addProgress = 100;
        }

        if (TextUtils.isEmpty(downOfflineUrl)) return;

        if (fullUpdate != 0) {
            AwLog.i("AgpsUpdate", "开始升级全部的agps");
            EventBus.getDefault().post(new AgpsEvent(AgpsEvent.STATE_INIT, 0));
            updateInfo(Type.TYPE_GPS);

        } else if (isUpOnline) {
            AwLog.i("AgpsUpdate", "开始升级online ");
            EventBus.getDefault().post(new AgpsEvent(AgpsEvent.STATE_INIT, 0));
            updateOnlyOnline(Type.TYPE_MGAONLINE);
        }
    }

    private void writeGnssToDevice() {
        try {
            double[] gps = Utils.getLocationInfo(ContextUtil.app);
            // A missing location or a point at exactly 0,0 is treated as unknown, and the stored
            // user coordinates are used with accuracy 100 if a latitude was saved.
            if (gps == null || (gps[0] == 0.00 && gps[1] == 0.00)) {
                if (!TextUtils.isEmpty(UserConfig.getInstance().getLatitude())) {
                    writeGnssCmd(100, UserConfig.getInstance().getLatitude(),
                            UserConfig.getInstance().getLongitude());
                }
            } else {
                // gps[2] is cast to int as the accuracy, and both coordinates are formatted with 6
                // decimals.
                writeGnssCmd((int) gps[2], Utils.doubleToString(6, gps[0]),
                        Utils.doubleToString(6, gps[1]));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void writeGnssCmd(int acc, final String lat, final String lon) {
        byte[] bytes = ProtoBufSendBluetoothCmdImpl.getInstance().setGnssConf(acc, lat, lon);
        ThreadExecutorManager.getInstance().addProtobufWriteData(bytes);

    }

    /**
     * 开始下载并且升级 online 类型
     *
     * @param futype
     */
    private void updateOnlyOnline(int futype) {
        isUpdate = true;
        fuType = futype;
        if (agpsCallbackHandler == null) {
            agpsCallbackHandler = new UbloxAgpsCallbackHandler(this);
        }
        // Unlike downloadAgpsFile this passes false as the last argument; on success the
        // downloadAgpsAllSuccess callback reads the online file because fuType is already
        // TYPE_MGAONLINE.
        agpsCallbackHandler.startDownloadAgps(downOfflineUrl, downOnlineUrl, false);
    }

    /**
     * 开始下载并且升级 GPS 类型
     *
     * @param futype
     */
    private void updateInfo(int futype) {
        isUpdate = true;
        fuType = futype;

        // For TYPE_CUSTOMDIAL and type 6 only the flags are set here; their bytes arrive through
        // beginWriteDial or testReadTpFile.
        if (fuType == Type.TYPE_GPS) {
            downloadAgpsFile();

        } else if (fuType == Type.TYPE_MGAONLINE) {
            beginSendByteToDevice();
        }
    }

    /**
     * 初始化数据 用于发送 升级
     * 这个是升级的table表数据
     *
     * @param model
     */
    private void initData(ProtoBufFileUpdateInfo model) {
        // Leaves the packet list unchanged when there is no data, so a later exeData works on the
        // previous list.
        if (allBytes == null || allBytes.length == 0) return;
        allCyc32 = Util.CRC_32(allBytes);
        AwLog.i("FileUpdate", "返回的mtu: " + model.getMtu() + " == " + allBytes.length);
        int mtuUse;
        // A reply MTU of 0 falls back to 240-byte packets.
        if (model.getMtu() != 0) {
            mtuUse = model.getMtu();
        } else {
            mtuUse = 240;
        }
        packageList = multiplePackage(allBytes, mtuUse);

        AwLog.i("FileUpdate", "发送表盘的分包List: " + packageList.size());
        // 表盘和ctp类型不在这里重置发送进度
        if (fuType != Type.TYPE_CUSTOMDIAL && fuType != 6) clearInfo();
    }

    public void updateDetail(int fileIndex, ProtoBufFileUpdateInfo model) {
        // A DESC reply means the device accepted the ready message: the data is split into
        // packets, then the init command is sent unless sending resumed at a packet above zero.
        if (fileIndex == DESC) {
            if (fuType == Type.TYPE_CUSTOMDIAL || fuType == 6) {
                AwLog.e("FileUpdate", "开始升级一个文件,futype类型: " + fuType);
                initData(model);

            } else {
                initData(model);
                if (position != 0) {
                    exeData();
                    return;
                }
            }
            exeInit();
        }

        // The device answers the init command; status 0 starts the first packet, anything else
        // ends the transfer without a fail event.
        if (fileIndex == INIT) {
            if (model.getStatus() == 0) {
                exeData();
            } else {
                isUpdate = false;
            }
        }

        // A data reply that comes after the transfer ended or was stopped is ignored.
        if (fileIndex == DATA && isUpdate) {
            if (model.getStatus() == 0) {
                exeData();
            } else if (model.getStatus() == 1) {
                initData(model);
            } else {
                isUpdate = false;
            }

        }
        if (fileIndex == EXIT) {
            if (model.getStatus() == 0) {
                // The exit reply clears the running flag only when it is both successful and
                // valid.
                if (model.isValid()) {
                    isUpdate = false;
                }
            }
        }
    }


    /**
     * 分包处理 已经下载好的数据
     * 把分包的数据转化成集合
     *
     * @param mtuUse 配置字节数
     * @return 链表数据
     */
    private List<byte[]> multiplePackage(byte[] allBytes, int mtuUse) {
        List<byte[]> result = new LinkedList<>();
        if (mtuUse <= 0) return result;
        // Example: 500 bytes with an MTU of 240 give packets of 240, 240 and 20 bytes; the last
        // copy is capped at the array length.
        if (allBytes.length > mtuUse) {
            for (int i = 0; i < allBytes.length; ) {
                int length = i + mtuUse;
                result.add(Arrays.copyOfRange(allBytes, i, length > allBytes.length ? allBytes.length : length));
                i = length;
            }
        } else {
            result.add(Arrays.copyOfRange(allBytes, 0, allBytes.length));
        }
        return result;
    }

    /**
     * 发送初始化
     */
    private void exeInit() {
        if (allBytes == null) return;
        byte[] bytes = ProtoBufSendBluetoothCmdImpl.getInstance()
                .setFileInitUpdate(fuType, allBytes.length, (int) allCyc32, "cs", completeOffset, (int) Util.CRC_32(completeBytes));
        ThreadExecutorManager.getInstance().addProtobufWriteData(bytes);
    }

    /**
     * 传输完全部数据后 存储升级时间
     */
    private void saveGpsTime() {
        long checkCode = Util.CRC_32(allBytes); // 这里获取的是新下载的数据，不应该是 myApp中获取
        String today = new DateUtil().getY_M_D();
        PrefUtil.save(ContextUtil.app, "com.pelmenex.device_module.PROTOBUF_CYC_CHECK_CODE", today + "&&" + checkCode + "&&" + ContextUtil.getCacheDevice());

    }

    /**
     * 发送传输数据
     */
    private void exeData() {
        // Each call sends exactly one packet; the next one waits for the device's DATA reply to
        // call this again.
        if (position < packageList.size()) {
            byte[] onePacketOffset = packageList.get(position);
            ByteString byteString = ByteString.copyFrom(onePacketOffset);
            // The CRC covers every byte up to and including this packet, while the offset sent is
            // where this packet starts; with 240-byte packets the second one goes at offset 240
            // with the CRC of 480 bytes.
            completeBytes = Util.concat(completeBytes, onePacketOffset);
            long value = Util.CRC_32(completeBytes);
            byte[] bytes = ProtoBufSendBluetoothCmdImpl.getInstance()
                    .setFileDataUpdate(fuType, completeOffset, (int) value, byteString);
            ThreadExecutorManager.getInstance().addProtobufFileWriteData(bytes);
            completeOffset += packageList.get(position).length;
            position++;

        } else {
            // All packets sent: the exit command goes out and the running flag drops before any
            // follow-up step.
            byte[] bytes = ProtoBufSendBluetoothCmdImpl.getInstance()
                    .setFileDataExit(fuType);
            ThreadExecutorManager.getInstance().addProtobufWriteData(bytes);
            isUpdate = false;

            if (fuType != Type.TYPE_GPS) {
                if (fuType == Type.TYPE_MGAONLINE) {
                    // After the online file, the day, checksum and device are stored and an online
                    // record is saved or replaced, which the 30 minute check and the same-day
                    // check in startUpdateGps read.
                    saveGpsTime();
                    TB_Agps_Record tb_agps_record = new TB_Agps_Record();
                    tb_agps_record.setDevice(ContextUtil.getCacheDevice());
                    tb_agps_record.setUp_time(System.currentTimeMillis() / 1000);
                    tb_agps_record.setUp_type("online");
                    tb_agps_record.saveOrUpdate("device=? and up_type=?", ContextUtil.getCacheDevice(), "online");
                }
                sendFinishUpdate();
                return;

            } else {
                // After the offline file, a 1 second delay then either finishes when there is no
                // online URL or starts the online file, which sends a new ready message.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (TextUtils.isEmpty(downOnlineUrl)) {
                            isUpdate = false;
                            sendFinishUpdate();
                            saveGpsTime();
                            EventBus.getDefault().post(new AgpsEvent(AgpsEvent.STATE_END, 100));
                        } else {
                            updateInfo(Type.TYPE_MGAONLINE);
                        }
                    }
                }, 1000);
            }
        }

        // Example: 3 packets, after the first send position is 1 so progress is 33; for the
        // offline file this posts 33 * 95 / 100 = 31, and for the online file 33 * 5 / 100 + 95 =
        // 96.
        int progress = position * 100 / packageList.size();
        if (fuType == Type.TYPE_CUSTOMDIAL) {
            if (progress != mProgress) {
                mProgress = progress;
                DialProgressEvent event = new DialProgressEvent(progress);
                event.setType(fuType);
                EventBus.getDefault().post(event);
            }
        } else {
            // Events and the watchdog reset happen only when the whole percent changes, so the 20
            // second window may have to cover several packets.
            if (progress != mProgress) {
                // 每次执行发送就 移除终端 重新开启下一次的超时
                agpsCallbackHandler.removeCallbacks(writeTimeoutRunnable);
                agpsCallbackHandler.postDelayed(writeTimeoutRunnable, (long) 1000 * 20);

                mProgress = progress;
                int state = AgpsEvent.STATE_SENDING;
                if (fuType == Type.TYPE_GPS) {
                    EventBus.getDefault().post(new AgpsEvent(state, mProgress * addProgress / 100));
                } else {
                    EventBus.getDefault().post(new AgpsEvent(state, mProgress * 5 / 100 + addProgress));
                }

                ProFileUpProgressEvent event = new ProFileUpProgressEvent(progress);
                event.setType(fuType);
                EventBus.getDefault().post(event);
            }
        }
    }


    public int getFuType() {
        return fuType;
    }

    /**
     * Resets resume state so the next init and data commands start at offset 0 with an empty
     * prefix.
     */
    private void clearInfo() {
        position = 0;
        completeBytes = new byte[0];
        completeOffset = 0;
    }

    /**
     * 设备已经准备好升级
     */
    private void beginSendByteToDevice() {
        isUpdate = true;
        AwLog.i("FileUpdate", "下载成功了---");
        agpsCallbackHandler.removeCallbacks(writeTimeoutRunnable);
        agpsCallbackHandler.postDelayed(writeTimeoutRunnable, (long) 1000 * 20);
        if (fuType == Type.TYPE_GPS) {
            // Reads the downloaded offline file into memory; the packets are built later when the
            // DESC reply arrives.
            allBytes = FileIOUtils.readFile2BytesByMap(agpsCallbackHandler.getOfflineFilePath());

            // 提前设置设备的最大mtu (这里低于21会异常?)
            ThreadExecutorManager.getInstance().initProtobufCanMtu(ContextUtil.app);

            // The command queue is cleared before the ready message so older queued writes do not
            // come before it.
            ThreadExecutorManager.getInstance().clearQueue(); // 更新gps数据时 开启清除
            ProtoBle.getInstance().requestMtu();  // 后续需要处理MTU协商成功问题

            // 延迟2秒发送准备好可以接受数据的 命令
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    beginHighSpeed(0);
                    byte[] bytes = ProtoBufSendBluetoothCmdImpl.getInstance().setFileDescUpdate(true); // 发送准备好信息
                    ThreadExecutorManager.getInstance().addProtobufFileWriteData(bytes);
                }
            }, 2000);

        } else {
            // When there is no online URL nothing is sent, so the transfer waits with isUpdate
            // true until the watchdog fires.
            if (!TextUtils.isEmpty(downOnlineUrl)) { // mga 文件
                allBytes = FileIOUtils.readFile2BytesByMap(agpsCallbackHandler.getOnlineFilePath());
                byte[] bytes = ProtoBufSendBluetoothCmdImpl.getInstance().setFileDescUpdate(true); // 发送准备好信息
                ThreadExecutorManager.getInstance().addProtobufFileWriteData(bytes);
            }
        }
    }

    /**
     * 下载GPS和MGA文件
     */
    private void downloadAgpsFile() {
        if (agpsCallbackHandler == null) {
            agpsCallbackHandler = new UbloxAgpsCallbackHandler(this);
        }
        agpsCallbackHandler.startDownloadAgps(downOfflineUrl, downOnlineUrl, true);
    }

    /**
     * 延迟开启高速写入
     */
    public void beginHighSpeed(long time) {
        // Resets the retry counter so each call starts a new run of high-speed requests after the
        // given delay.
        setHighTime = 0;
        mHandler.postDelayed(highSpeedRunnable, time);
    }

    // 前3次间隔4秒, 之后每10秒一次, 最多20次
    int setHighTime = 0;
    /**
     * Requests high write speed again each run: runs 1 to 3 reschedule after 4 seconds, runs 4 to
     * 19 after 10 seconds, and run 20 stops; a lost connection stops it at once.
     */
    Runnable highSpeedRunnable = new Runnable() {
        @Override
        public void run() {
            if (!ProtoBle.getInstance().isConnected()) {
                return;
            }
            setHighTime++;
            ProtoBle.getInstance().changeWriteSpeed(1);
            if (setHighTime <= 3) {
                mHandler.postDelayed(highSpeedRunnable, 4000);
            } else if (setHighTime < 20) {
                mHandler.postDelayed(highSpeedRunnable, 10000);
            }
        }
    };

    /**
     * 升级完毕之后 发送这个指令 通知机器处理
     */
    private void sendFinishUpdate() {
        // Stops the high-speed retries and the watchdog before the result event is posted.
        mHandler.removeCallbacks(highSpeedRunnable); // 移除高速支持
        agpsCallbackHandler.removeCallbacks(writeTimeoutRunnable);
        if (fuType == Type.TYPE_CUSTOMDIAL) {
            EventBus.getDefault().post(new DialFinishEvent(true));
        } else if (fuType != Type.TYPE_GPS) {
            // Type 6 only logs here and leaves isUpdate as exeData set it; only the other non-GPS
            // types post the AGPS end event.
            if (fuType == 6) {
                AwLog.e("FileUpdate", "ctp升级完成了哦,啦啦啦啦啦");
            } else {
                isUpdate = false;
                EventBus.getDefault().post(new AgpsEvent(AgpsEvent.STATE_END,100));
            }
        }
    }

    /**
     * Shared by download failure and the 20 second watchdog; posts a fail event with value 100.
     */
    private void sendUpdateFail() {
        isUpdate = false;
        agpsCallbackHandler.removeCallbacks(writeTimeoutRunnable);
        EventBus.getDefault().post(new AgpsEvent(AgpsEvent.STATE_FAIL,100));
    }

    /**
     * Returns 1 when not connected and 2 while a sync runs; otherwise returns 0 at once while the
     * dial setup runs 2 seconds later on the main thread.
     */
    public int startUpdateDial(byte[] buff) {
        if (!BluetoothOperation.isConnected()) {
            return 1;
        }
        if (ProtoBufSync.getInstance().isSync()) {
            return 2;
        }
        BluetoothOperation.clearQueue();
        ProtoBle.getInstance().requestMtu();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Marks a dial transfer as running and asks the device to clear its dial; the
                // image bytes are supplied later through beginWriteDial.
                updateInfo(Type.TYPE_CUSTOMDIAL);
                // 通知设备 清除表盘
                byte[] bytes = ProtoBufSendBluetoothCmdImpl.getInstance().clearDeviceDial();
                ThreadExecutorManager.getInstance().addProtobufWriteData(bytes);

                beginHighSpeed(2000);
            }
        }, 2000);
        return 0;
    }

    /**
     * 开始准备升级数据
     */
    public void beginWriteDial(byte[] buff) {
        // Resets position, offset and progress so the dial is sent from the first byte, then sends
        // the ready message that leads to the DESC reply.
        clearInfo();
        mProgress = 0;
        isUpdate = true;
        allBytes = buff;

        // 提前设置设备的最大mtu (这里低于21会异常?)
        ThreadExecutorManager.getInstance().initProtobufCanMtu(ContextUtil.app);

        byte[] bytes = ProtoBufSendBluetoothCmdImpl.getInstance().setFileDescUpdate(true); // 发送准备好信息
        ThreadExecutorManager.getInstance().addProtobufFileWriteData(bytes);
    }

    public void stopWriteDial() {

        mHandler.removeCallbacks(highSpeedRunnable);

        // Only a dial transfer is reset here; high-speed retries are cancelled for any type.
        if (fuType == Type.TYPE_CUSTOMDIAL) {
            isUpdate = false;
            allBytes = null;
            if (packageList != null) {
                packageList.clear();
            }
            position = 0; // 重置数据
        }
    }

    /**
     * Drops the data and packet list and sends exit for the current type; no fail event is posted
     * and the watchdog is left scheduled.
     */
    public void stopWriteError() {
        isUpdate = false;
        allBytes = null;
        if (packageList != null) {
            packageList.clear();
        }
        position = 0; // 重置数据
        byte[] bytes = ProtoBufSendBluetoothCmdImpl.getInstance().setFileDataExit(fuType);
        ThreadExecutorManager.getInstance().addProtobufWriteData(bytes);
    }

    /**
     * 测试文件读取
     */
    public int testReadTpFile(byte[] buff) {
        if (!BluetoothOperation.isConnected()) {
            return 1;
        }
        if (ProtoBufSync.getInstance().isSync()) {
            return 2;
        }
        clearInfo();

        ThreadExecutorManager.getInstance().initProtobufCanMtu(ContextUtil.app);

        BluetoothOperation.clearQueue();
        // updateInfo does nothing beyond setting the flags for type 6, so the state cleared just
        // before stays as it is.
        updateInfo(6);
        mProgress = 0;
        isUpdate = true;
        allBytes = buff;

        byte[] bytes = ProtoBufSendBluetoothCmdImpl.getInstance().setFileDescUpdate(true); // 发送准备好信息
        ThreadExecutorManager.getInstance().addProtobufFileWriteData(bytes);
        return 0;
    }

    @Override
    public void downloadAgpsFail(int type, String message) {
        sendUpdateFail();
    }

    @Override
    public void downloadAgpsAllSuccess() {
        beginSendByteToDevice();
    }

    @Override
    public void downloadAgpsProgress(int percent) {
        EventBus.getDefault().post(new AgpsEvent(AgpsEvent.STATE_DOWNLOADING,percent));
    }

    /**
     * Posted 20 seconds ahead and pushed back whenever progress changes; if it runs, the transfer
     * is marked as failed.
     */
    Runnable writeTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            sendUpdateFail();
        }
    };

}
