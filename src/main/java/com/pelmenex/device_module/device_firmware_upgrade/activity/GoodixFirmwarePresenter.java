/*
 * Runs an over-the-air upgrade of the connected device: it asks the update server for firmware
 * details, downloads a zip through DownloadService, unpacks it and sends a resource image and/or a
 * firmware image over Bluetooth with EasyDfu2, reporting progress to the view. The usual order is
 * checkVersion (or goodixIsReadyOk, which retries it), then downloadFirAndResFile, then
 * beginGoodixUpFiwrmware once the download finishes. The DfuProgressCallback methods chain the
 * resource phase into the firmware phase and scale progress across both. A 30-second runnable on
 * the main looper reports failure when progress stalls. The constructor takes a wake lock that the
 * caller ends with releaseLock.
 */
package com.pelmenex.device_module.device_firmware_upgrade.activity;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.text.TextUtils;

import com.goodix.ble.gr.toolbox.app.libfastdfu.DfuProgressCallback;
import com.goodix.ble.gr.toolbox.app.libfastdfu.EasyDfu2;
import com.pelmenex.awlog.AwLog;
import com.pelmenex.ble_module.pelmenex.bean.FMdeviceInfo;
import com.pelmenex.ble_module.proto.ble.ProtoBle;
import com.pelmenex.ble_module.proto.cmd.ProtoBufSendBluetoothCmdImpl;
import com.pelmenex.ble_module.task.ThreadExecutorManager;
import com.pelmenex.data_link.utils.AppConfigUtil;
import com.pelmenex.device_module.common.network.NetFactory;
import com.pelmenex.device_module.common.network.callback.MyCallback;
import com.pelmenex.device_module.common.network.data.req.FwUpdate;
import com.pelmenex.device_module.common.network.data.resp.FwUpdateReturnMessage;
import com.pelmenex.device_module.common.utils.ContextUtil;
import com.pelmenex.device_module.common.utils.PrefUtil;
import com.pelmenex.device_module.common.utils.Utils;
import com.pelmenex.device_module.device_firmware_upgrade.DeviceUtil;
import com.pelmenex.device_module.device_firmware_upgrade.dwonloadBiz.CallbackHandler;
import com.pelmenex.device_module.device_firmware_upgrade.dwonloadBiz.DownloadService;
import com.pelmenex.device_module.device_firmware_upgrade.dwonloadBiz.DownloadServiceBiz;
import com.pelmenex.device_module.device_setting.configure.DeviceSettingsBiz;
import com.pelmenex.device_module.device_setting.configure.DeviceUtils;
import com.pelmenex.lib_common.ZipUtil;
import com.pelmenex.lib_common.file.FileUtils;
import com.pelmenex.lib_common.utils.PathUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class GoodixFirmwarePresenter implements DfuProgressCallback {
    public static final String goodixFirName = "program.bin";
    public static final String goodixResName = "resource.bin";
    public static int resourceFileType = 1;
    /**
     * Left at its default of 0, so it differs from resourceFileType; nowUpType also starts at 0
     * and so counts as the firmware phase until a resource transfer begins.
     */
    public static int firmwareFileType;
    private FirmwareUpgradeContract.View view;
    /**
     * Last percent seen from EasyDfu2, used to drop repeated progress callbacks.
     */
    int lastProgress = 0;
    private int nowUpType = 0;
    /**
     * Maps goodixFirName and goodixResName to absolute paths found in the unpacked folder; filled
     * only by insertFirPathToMap and never cleared here.
     */
    private Map<String, String> upFilePath = new HashMap<>();
    /**
     * Stays null until a server reply carrying firmware arrives; it decides both the download link
     * and whether the resource phase runs.
     */
    private  FwUpdateReturnMessage returnMessage;
    private boolean needUpRes = false;
    /**
     * Hex address strings from DeviceUtils.getDeviceFirAddress, later parsed in base 16 when a
     * transfer starts.
     */
    private String firAddress = "";
    private String resAddress = "";
    private String modelName = "";
    /**
     * Bound to the main looper, so the timeout and the delayed firmware start both run on the UI
     * thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * isLoadingMeg stops overlapping server requests; loadNum counts requests and caps retries in
     * goodixIsReadyOk.
     */
    private boolean isLoadingMeg = false;
    private int loadNum = 0;
    private PowerManager.WakeLock wakeLock;
    public GoodixFirmwarePresenter(FirmwareUpgradeContract.View view) {
        this.view=view;
        wakeUp();
    }
    /**
     * 获取汇顶升级得信息
     */
    public void checkVersion() {
        // The attempt is counted before the network call, so failed requests still use up one of
        // the retries allowed by goodixIsReadyOk.
        isLoadingMeg = true;
        loadNum ++;
        FMdeviceInfo deviceInfo = DeviceUtils.getDeviceInfo();
        modelName = deviceInfo.getModel();
        FwUpdate fwUpdate =new FwUpdate();

        fwUpdate.setApp(AppConfigUtil.APP_TYPE);
        fwUpdate.setPlatform("Nordic");
        fwUpdate.setApp_version(Utils.getClientVersionCode(ContextUtil.app));
        fwUpdate.setDevice_model(DeviceSettingsBiz.getInstance().getModelDfu(deviceInfo.getModel()));
        fwUpdate.setDevice_type(DeviceUtil.device_type(PrefUtil.getString(ContextUtil.app,
                "com.pelmenex.Bluetooth_Device_Name_Current_Device")));
        fwUpdate.setApp_platform(1);
        fwUpdate.setModule(1);
        fwUpdate.setSkip(1);
        // The device's current firmware version is sent along with the model and type so the
        // server can pick the matching package.
        fwUpdate.setFw_version(deviceInfo.getSwversion());

        NetFactory.getInstance().getClient(new MyCallback<FwUpdateReturnMessage>() {
            @Override
            public void onSuccess(FwUpdateReturnMessage ret) {
                // Cleared in both callbacks so goodixIsReadyOk may start another request.
                isLoadingMeg = false;
                try {
                    // A reply without firmware leaves returnMessage null, which later counts as
                    // not ready.
                    if (ret != null && ret.getFirmware() != null) {
                        returnMessage = ret;
                        //直接记录连接的地址-绑定关系
                        if (!TextUtils.isEmpty(PrefUtil.getString(ContextUtil.app, "com.pelmenex.Bluetooth_Device_Address_Current_Device")))
                            PrefUtil.save(ContextUtil.app, "com.pelmenex.Firmware_Update_Device_Mac", PrefUtil.getString(ContextUtil.app, "com.pelmenex.Bluetooth_Device_Address_Current_Device"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(Throwable error) {
                isLoadingMeg = false;
            }
        }).checkGoodixFirmwareUpdate(fwUpdate);
    }

    public void downloadFirAndResFile(String link,CallbackHandler callback) {
        // This command is queued on the Bluetooth write queue before the download starts.
        byte[] bytes = ProtoBufSendBluetoothCmdImpl.getInstance().setAutoHeartrate(false);
        ThreadExecutorManager.getInstance().addProtobufWriteData(bytes);

        // A link from the server reply overrides the one passed in by the caller.
        if(returnMessage != null) { //说明从服务端返回了地址
            link = returnMessage.getFirmware().getDownload_link();
        }
        // Clears the previous unpack folder so that insertFirPathToMap cannot pick up program.bin
        // or resource.bin left over from an earlier run.
        FileUtils.deleteAllInDir(PathUtils.Companion.getExternalRootPath()+ "Zeroner/zeroner/"+"goodixFir");
        // Must match the zip path built in beginGoodixUpFiwrmware, since both come from
        // getGoodixFileName.
        String fileName = getGoodixFileName();
        // The callback is handed to the singleton before the service starts, so the service has
        // somewhere to report.
        DownloadServiceBiz.getInstance().setmHandler(callback);
        Intent serve = new Intent(ContextUtil.app, DownloadService.class);
        serve.putExtra("type",1);  //downloadType
        serve.putExtra("path",link);
        serve.putExtra("fileName",fileName);
        try {
            // From Android O onward a service started this way has to be a foreground service; a
            // failure to start is only printed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ContextUtil.app.startForegroundService(serve);
            } else {
                ContextUtil.app.startService(serve);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private String getGoodixFileName(){
        return DeviceUtils.getDeviceInfo().getModel() + "_goodix_firmware";
    }



    /**
     * Each call that finds no reply and no request in flight starts one. Example: calls 1 to 3
     * raise loadNum to 3 and return false; the next call raises it to 4 and still returns false;
     * after that loadNum <= 3 fails and the method returns true even with returnMessage null,
     * which leads to the resource-first path.
     */
    public boolean goodixIsReadyOk() {
        if(returnMessage == null && loadNum <= 3) {
            if(!isLoadingMeg)
                checkVersion();
            return false;
        } else {
            return true;
        }

    }
    /**
     * 解压升级包后，先升级资源再升级固件，或只升级固件
     */
    public void  beginGoodixUpFiwrmware() {
        // Unpacking and file lookup run on an io thread; the choice of phase runs on the main
        // thread after a fixed 2-second delay.
        Observable.just("")
                .subscribeOn(Schedulers.io())
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String s) throws Exception {
                        String  zipPath = PathUtils.Companion.getExternalRootPath()+ "Zeroner/zeroner/"+getGoodixFileName();
                        String  upPath = PathUtils.Companion.getExternalRootPath()+
                                "Zeroner/zeroner/goodixFir" ;
                        // The unzip result is only logged; if files are missing, the phase start
                        // methods report the error instead.
                        boolean isSuccess=  ZipUtil.unZipFolder(zipPath, upPath);
                        // modelName is normally set by checkVersion and is filled here when that
                        // never ran.
                        if(TextUtils.isEmpty(modelName)) {
                            modelName = DeviceUtils.getDeviceInfo().getModel();
                        }
                        insertFirPathToMap(new File(upPath));

                        // Index 0 holds the firmware address and index 1 the resource address.
                        String[] address = DeviceUtils.getDeviceFirAddress();
                        firAddress = address[0];
                        resAddress = address[1];
                        // Puts the device into its DFU state before any transfer; onDfuError sends
                        // the matching startNormalStatus.
                        byte[] bytes = ProtoBufSendBluetoothCmdImpl.getInstance().startDfuStatues();
                        ThreadExecutorManager.getInstance().addProtobufWriteData(bytes);

                        AwLog.e("GoodixDfu","汇顶解压结果;"+ isSuccess +" == " + modelName );
                        return  "null";
                    }
                }).delay(2,TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String result) throws Exception {
                        AwLog.e("GoodixDfu","汇顶的升级分类结果;"+ (returnMessage == null));
                        // With no server reply, the resource is assumed to be needed, so both
                        // phases run.
                        if (returnMessage == null) {
                            needUpRes = true;
                            beginUpResource(resAddress);
                        } else if(returnMessage.getResouce_updated() == 0){ //某些版本不需要升级资源
                            needUpRes = false;
                            beginUpFirmware(firAddress);
                        } else {
                            needUpRes = true;
                            beginUpResource(resAddress);
                        }


                    }
                });
    }

    /**
     * 将解压缩的文件路径映射到map中去
     * @param upPath
     */
    public void insertFirPathToMap(File upPath) {
        // Walks subfolders recursively; if several files share a target name, the last one visited
        // wins.
        if(upPath.isDirectory()) {
            for(File file : upPath.listFiles()) {
                if(file.isDirectory()) {
                    insertFirPathToMap(file);
                } else {
                    if(goodixFirName.equalsIgnoreCase(file.getName())) {
                        AwLog.i("GoodixDfu","固件的升级加载了-> ");
                        upFilePath.put(goodixFirName,file.getAbsolutePath());
                    } else if(goodixResName.equalsIgnoreCase(file.getName())) {
                        upFilePath.put(goodixResName,file.getAbsolutePath());
                    }
                }
            }
        }
    }


    /**
     * An empty address or a missing program.bin ends in sendUpFirError instead of a transfer.
     */
    private void beginUpFirmware(String address) {
        if(TextUtils.isEmpty(address)) {
            sendUpFirError();
            return;
        }
        AwLog.i("GoodixDfu","准备真的固件的升级-> "+ upFilePath.containsKey(goodixFirName));
        if(upFilePath.containsKey(goodixFirName)) {
            AwLog.i("GoodixDfu","真的开始升级汇顶固件");
            // Set before the transfer starts so the progress and completion callbacks know which
            // phase is running.
            nowUpType = firmwareFileType;
            BluetoothDevice device = ProtoBle.getInstance().getClientDevice();
            File file = new File(upFilePath.get(goodixFirName));
            try {
                InputStream inputStream = new FileInputStream(file);

                EasyDfu2 easyDfu2 = new EasyDfu2();
                easyDfu2.setListener(this);

                // The address is parsed as hexadecimal, so "1000" becomes 4096.
                easyDfu2.startDfuInCopyMode(ContextUtil.app, device, inputStream, Integer.valueOf(address,16));

                inputStream.close();
                // Arms the stall timeout; onDfuProgress pushes it back on every change of percent.
                mHandler.postDelayed(updateTimeOutRunnable,30*1000);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            sendUpFirError();
        }

    }

    /**
     * Removing the timeout first stops the runnable from reporting the same failure a second time.
     */
    private void sendUpFirError() {
        mHandler.removeCallbacks(updateTimeOutRunnable);
        view.updateViewProgressBar(0,true);
    }

    /**
     * Mirrors beginUpFirmware for resource.bin and marks the resource phase so completion chains
     * into the firmware transfer.
     */
    private void beginUpResource(String address) {
        if(TextUtils.isEmpty(address)) {
            sendUpFirError();
            return;
        }
        if(upFilePath.containsKey(goodixResName)) {
            nowUpType = resourceFileType;
            BluetoothDevice device = ProtoBle.getInstance().getClientDevice();
            File file = new File(upFilePath.get(goodixResName));
            try {
                InputStream inputStream = new FileInputStream(file);
                EasyDfu2 easyDfu2=new EasyDfu2();
                easyDfu2.setListener(this);
                easyDfu2.startUpdateResource(ContextUtil.app,device, inputStream,false,Integer.valueOf(address,16));
                inputStream.close();
                mHandler.postDelayed(updateTimeOutRunnable,30*1000);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {  //如果下载目录没取到文件，那么报错
            sendUpFirError();
        }
    }

    @Override
    public void onDfuStart() {
    }

    @Override
    public void onDfuProgress(int percent) {
        // A repeated percent neither updates the view nor resets the timer, so a transfer stuck at
        // one value still times out.
        if(lastProgress != percent) { //只有发生了改变
            mHandler.removeCallbacks(updateTimeOutRunnable);
            mHandler.postDelayed(updateTimeOutRunnable, 30 * 1000);
            AwLog.i("GoodixDfu", "onDfuProgress() called with: i = [" + percent + "]" + needUpRes+ " - "+nowUpType);
            lastProgress = percent;
            int progress = 0;
            // With both phases, each one fills half the bar: resource at 40% shows 20 and firmware
            // at 40% shows 50 + 20 = 70. With firmware only, 40% shows 40.
            if (needUpRes) {
                if (nowUpType == resourceFileType) {
                    progress = percent * 50 / 100;
                }else {
                    progress = 50 + (percent * 50 / 100);
                }
            } else { //只升级固件
                progress = percent*100/100;
            }
            view.updateViewProgressBar(progress, false);
        }
        }

    @Override
    public void onDfuComplete() {
        AwLog.e("GoodixDfu","onDfuComplete() call ok");
        mHandler.removeCallbacks(updateTimeOutRunnable);
        // After the resource phase, firmware follows; after the firmware phase, -6 with the error
        // flag false goes to the view.
        if(nowUpType == resourceFileType) { //只有资源升级完毕了才升级固件
            beginFirAfterRes();
        } else {
            view.updateViewProgressBar(-6, false);
        }
    }

    /**
     * The firmware phase starts 5 seconds later; no timeout is armed during that gap because
     * onDfuComplete removed it.
     */
    private void beginFirAfterRes() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                beginUpFirmware(firAddress);
            }
        }, 5 * 1000);
    }

    @Override
    public void onDfuError(String message, Error error) {
        // Reports failure to the view, then queues a command returning the device from the DFU
        // state set in beginGoodixUpFiwrmware.
        sendUpFirError();
        AwLog.i("GoodixDfu","onDfuError() called with: s = [" + message + "], error = [" + error + "]");
        //异常重置状态
        byte[] bytes = ProtoBufSendBluetoothCmdImpl.getInstance().startNormalStatus();
        ThreadExecutorManager.getInstance().addProtobufWriteData(bytes);
    }
    /**
     * Exceptions from release are ignored; clearing the field lets wakeUp create a new lock later.
     */
    public void releaseLock(){
        if(wakeLock!=null){
            try{
                wakeLock.release();
            }catch (Exception e){}
            wakeLock=null;
        }
    }
    private void wakeUp(){
        if(wakeLock==null){
            PowerManager pm = (PowerManager)ContextUtil.app.getSystemService(Context.POWER_SERVICE);
            // A dim-screen lock that also wakes the screen; the 20-minute timeout ends it even if
            // releaseLock is never called.
            wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK
                    | PowerManager.ACQUIRE_CAUSES_WAKEUP, "my_tag");
        }
        wakeLock.acquire(20*60*1000);

    }

    /**
     * 升级的超时错误处理
     */
    Runnable updateTimeOutRunnable = new Runnable() {
        @Override
        public void run() {
            view.updateViewProgressBar(0,true);
        }
    };
}
