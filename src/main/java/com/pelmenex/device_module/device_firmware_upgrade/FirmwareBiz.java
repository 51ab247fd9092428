/*
 * Asks a server whether the connected device has newer firmware or a newer CTP version, prepares a
 * storage directory, and downloads the firmware file, reporting results through one
 * CheckResultCallback. checkFirmwareVersion builds the request from device info and saved
 * preferences. A zero return code with firmware stores that detail in a field and in the device
 * store for the current Bluetooth protocol, creates the directory on an IO thread, then reports 0
 * on the main thread. A non-zero code reports that code and moves on to checkCtpVersion.
 * downloadUpgradle is started separately and reports through MyCallbackHandler, and every firmware
 * callback carries the shared fwUpdateReturnDetail field.
 */
package com.pelmenex.device_module.device_firmware_upgrade;

import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.pelmenex.awlog.AwLog;
import com.pelmenex.ble_module.pelmenex.bean.FMdeviceInfo;
import com.pelmenex.data_link.utils.AppConfigUtil;
import com.pelmenex.device_module.common.Bluetooth.BluetoothOperation;
import com.pelmenex.device_module.common.Bluetooth.receiver.iv.dao.DeviceBaseInfoSqlUtil;
import com.pelmenex.device_module.common.Bluetooth.receiver.mtk.dao.Mtk_DeviceBaseInfoSqlUtil;
import com.pelmenex.device_module.common.Bluetooth.receiver.proto.dao.PbDeviceInfoSqlUtil;
import com.pelmenex.device_module.common.Bluetooth.receiver.zg.ZGDataParsePresenter;
import com.pelmenex.device_module.common.network.NetFactory;
import com.pelmenex.device_module.common.network.callback.MyCallback;
import com.pelmenex.device_module.common.network.data.req.CtpUpdate;
import com.pelmenex.device_module.common.network.data.req.FwUpdate;
import com.pelmenex.device_module.common.network.data.resp.CtpRetCode;
import com.pelmenex.device_module.common.network.data.resp.FwUpdateReturnDetail;
import com.pelmenex.device_module.common.network.data.resp.FwUpdateReturnMessage;
import com.pelmenex.device_module.common.utils.ContextUtil;
import com.pelmenex.device_module.common.utils.JsonUtils;
import com.pelmenex.device_module.common.utils.PrefUtil;
import com.pelmenex.device_module.common.utils.Utils;
import com.pelmenex.device_module.device_firmware_upgrade.dwonloadBiz.CallbackHandler;
import com.pelmenex.device_module.device_firmware_upgrade.dwonloadBiz.DownloadServiceBiz;
import com.pelmenex.device_module.device_setting.configure.DeviceSettingsBiz;
import com.pelmenex.device_module.device_setting.configure.DeviceUtils;
import com.pelmenex.lib_common.file.FileUtils;
import com.pelmenex.lib_common.log.L;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;

public class FirmwareBiz {

    /**
     * Receiver for every result; while it is null, results are dropped without notice.
     */
    private CheckResultCallback resultCallback;
    /**
     * Last firmware detail accepted from the server, set only in beginDownloadFile; it is null
     * until a check has returned firmware, and every checkFirmwareBack call passes whatever it
     * holds.
     */
    private FwUpdateReturnDetail fwUpdateReturnDetail;

    /**
     * checkFirmwareBack gets 0 on success, -1 on a failure, or the server's non-zero code.
     * checkCtpBack gets 0 and a URL only when the server's code differs from the device's.
     */
    public interface CheckResultCallback {
        void checkFirmwareBack(int ret, FwUpdateReturnDetail detail);

        void checkCtpBack(int ret, String ctpUrl);
    }

    public void setResultCallback(CheckResultCallback resultCallback) {
        this.resultCallback = resultCallback;
    }

    /**
     * 检查软件版本
     */
    public void checkFirmwareVersion() {
        FMdeviceInfo deviceInfo = DeviceUtils.getDeviceInfo();
        FwUpdate fwUpdate = new FwUpdate();
        fwUpdate.setApp(AppConfigUtil.APP_TYPE);
        fwUpdate.setPlatform("Nordic");//app内固定值 Nordic
        fwUpdate.setApp_version(Utils.getClientVersionCode(ContextUtil.app));//app版本
        // The model is mapped through getModelDfu before it is sent, so the server sees the DFU
        // model name rather than the raw model.
        fwUpdate.setDevice_model(DeviceSettingsBiz.getInstance().getModelDfu(deviceInfo.getModel()));//设备硬件型号
        // The device type comes from the saved name of the current Bluetooth device.
        fwUpdate.setDevice_type(DeviceUtil.device_type(PrefUtil.getString(ContextUtil.app, "com.pelmenex.Bluetooth_Device_Name_Current_Device")));//device_type
        fwUpdate.setApp_platform(1);//固定值
        fwUpdate.setModule(1);
        fwUpdate.setSkip(1);
        fwUpdate.setFw_version(deviceInfo.getSwversion());//设备固件版本
        AwLog.i("GuanFengJun", "开始请求固件升级");
        NetFactory.getInstance().getClient(new MyCallback<FwUpdateReturnMessage>() {
            @Override
            public void onSuccess(FwUpdateReturnMessage fwUpdateReturnMessage) {
                try {
                    // The post-version flag is cleared for every response before the result is
                    // examined.
                    PrefUtil.save(ContextUtil.app, "com.pelmenex.Firmware_post_version", false);
                    if (null != fwUpdateReturnMessage) {
                        // Only code 0 carries firmware. If that firmware is null, nothing is
                        // reported at all.
                        if (fwUpdateReturnMessage.getRetCode() == 0) {
                            if (null != fwUpdateReturnMessage.getFirmware()) {
                                beginDownloadFile(fwUpdateReturnMessage.getFirmware());
                            }
                        } else {
                            callbackFirResult(fwUpdateReturnMessage.getRetCode());
                            // The CTP check follows only a non-zero firmware code, so a pass that
                            // finds new firmware does not also check CTP.
                            checkCtpVersion();
                        }
                    }
                } catch (Exception e) {
                    // Any exception thrown in this handler, including one from the listener or
                    // from checkCtpVersion's setup, is reported as -1.
                    callbackFirResult(-1);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(Throwable e) {
                PrefUtil.save(ContextUtil.app, "com.pelmenex.Firmware_post_version", false);
                callbackFirResult(-1);
            }
        }).checkFirmwareUpdate(fwUpdate);
    }

    /**
     * 回调结果
     */
    private void callbackFirResult(int ret) {
        // The field is passed as it stands, so a failure before any firmware was accepted reports
        // a null detail.
        if (resultCallback != null) {
            resultCallback.checkFirmwareBack(ret, fwUpdateReturnDetail);
        }
    }

    /**
     * Saves the detail as JSON under one key, in the store for the first protocol that matches,
     * tested in the order Iv, Mtk or MTK earphone, Zg, ProtoBuf. When none matches, nothing is
     * saved.
     */
    public void saveFwUpdateDetail(FwUpdateReturnDetail fwUpdateReturnDetail) {
        if (fwUpdateReturnDetail == null) {
            return;
        }
        if (BluetoothOperation.isIv())
            DeviceBaseInfoSqlUtil.updateDeviceBaseInfo(ContextUtil.app, "com.pelmenex.Firmware_Update_Server_Resp", JsonUtils.toJson(fwUpdateReturnDetail));
        else if (BluetoothOperation.isMtk() || BluetoothOperation.isMTKEarphone())
            Mtk_DeviceBaseInfoSqlUtil.updateDeviceBaseInfo(ContextUtil.app, "com.pelmenex.Firmware_Update_Server_Resp", JsonUtils.toJson(fwUpdateReturnDetail));
        else if (BluetoothOperation.isZg())
            ZGDataParsePresenter.updateZGBaseInfo("com.pelmenex.Firmware_Update_Server_Resp", JsonUtils.toJson(fwUpdateReturnDetail));
        else if (BluetoothOperation.isProtoBuf())
            PbDeviceInfoSqlUtil.updateDeviceBaseInfo(ContextUtil.app, "com.pelmenex.Firmware_Update_Server_Resp", JsonUtils.toJson(fwUpdateReturnDetail));

    }

    /**
     * 保存固件信息并创建文件目录
     */
    private void beginDownloadFile(final FwUpdateReturnDetail fwUpdateReturnDetail) {
        // The field is set at once, before the background work starts, so the main-thread onNext
        // below reports this detail.
        this.fwUpdateReturnDetail = fwUpdateReturnDetail;
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                // This runs on an IO thread, which keeps the database write and the file system
                // checks off the main thread.
                saveFwUpdateDetail(fwUpdateReturnDetail);
                // Records the MAC the firmware belongs to, but only when a current device address
                // has been saved.
                if (!TextUtils.isEmpty(PrefUtil.getString(ContextUtil.app, "com.pelmenex.Bluetooth_Device_Address_Current_Device"))) {
                    PrefUtil.save(ContextUtil.app, "com.pelmenex.Firmware_Update_Device_Mac", PrefUtil.getString(ContextUtil.app, "com.pelmenex.Bluetooth_Device_Address_Current_Device"));
                }
                createFileDir();
                // The item is emitted only after directory setup. createFileDir's boolean is
                // ignored, so 0 is reported even when it returns false.
                e.onNext("固件文件已创建ok");
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io())//上面在io线程执行
                .observeOn(AndroidSchedulers.mainThread())//下面在主线程执行
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.d("----", "onSubscribe");
                    }

                    @Override
                    public void onNext(String s) {
                        // This reports success of the check. The file itself is fetched later by
                        // downloadUpgradle.
                        callbackFirResult(0);
                        Log.e("----", s);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("----", "onError");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Returns true only if the directory already existed at the second check below. If it was
     * missing and is created now, isExistOnSDCard stays false and the method returns false.
     */
    public boolean createFileDir() {
        // When storage exists and the directory is missing, creation goes through the volume-aware
        // path on API 19 and above, and below that nothing is created here. Otherwise the SD card
        // path is checked directly.
        if (FileUtils.checkSaveLocationExists() && !FileUtils.checkFileExists("Zeroner/zeroner")) { //手机上存在sd卡且Zeroner目录不存在
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                createFileDirFor19();
            }
        } else {
            String strDirPath = SdCardUtil.getSDCardPath();
            boolean isExistOnSDCard = FileUtils.checkFilePathExists(strDirPath + File.separator + "Zeroner/zeroner");
            L.file("是否存在sd卡文件" + isExistOnSDCard, 6);
            if (!isExistOnSDCard) {
                L.file("创建存在sd卡文件", 6);
                try {
                    // mkdirFile is given a file path inside the target directory, android.txt, not
                    // the directory itself.
                    FileUtils.mkdirFile(strDirPath + "Zeroner/zeroner/android.txt");
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // This check runs whichever branch ran above, so creation may be attempted a second time,
        // and its result decides the return value.
        String strDirPath = SdCardUtil.getSDCardPath();
        boolean isExistOnSDCard = FileUtils.checkFilePathExists(strDirPath + File.separator + "Zeroner/zeroner");
        L.file("是否存在sd卡文件" + isExistOnSDCard, 6);
        if (!isExistOnSDCard) {
            L.file("创建存在sd卡文件" + isExistOnSDCard, 6);
            try {
                FileUtils.mkdirFile(strDirPath + "Zeroner/zeroner/android.txt");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (isExistOnSDCard) {
            return true;
        }
        return false;
    }

    /**
     * If createDirectory reports failure and there is more than one volume, tries to create the
     * directory on each non-null volume that reports as mounted. With a single volume, nothing
     * more is tried.
     */
    private void createFileDirFor19() {
        boolean isExist = FileUtils.createDirectory("Zeroner/zeroner");
        if (!isExist) {
            String paths[] = FileUtils.getVolumePaths(ContextUtil.app);
            if (paths.length > 1) {
                for (int i = 0; i < paths.length; i++) {
                    if (paths[i] != null) {
                        try {
                            // A volume whose state is not MEDIA_MOUNTED is skipped. An IOException
                            // on one volume is logged and the loop goes on to the next.
                            if (Environment.getStorageState(new File(paths[i] + "Zeroner/zeroner")).equals(Environment.MEDIA_MOUNTED))
                                FileUtils.mkdirFile(paths[i] + "Zeroner/zeroner/android.txt");
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                }
            }
        }
    }

    public void downloadUpgradle(String url, String version) {
        String fileName = createFileName(version);
        // The handler is set on the shared DownloadServiceBiz instance before the download starts,
        // so progress goes to the FirmwareBiz that called last.
        DownloadServiceBiz.getInstance().setmHandler(new MyCallbackHandler());
        DownloadServiceBiz.getInstance().downloadFirmware(url, fileName);
    }

    public String createFileName(String version) {
        // The result is the model, "_firmware_", then that model's suffix. For example, model "X1"
        // with suffix "S" gives "X1_firmware_S".
        String model = DeviceUtils.getDeviceInfo().getModel();
        String suffix = DeviceSettingsBiz.getInstance().getSuffix(model);
        return model + "_firmware_" + suffix;
    }


    /**
     * Turns the download outcome into checkFirmwareBack with 0 or -1, paired with the stored
     * detail.
     */
    private class MyCallbackHandler extends CallbackHandler {


        @Override
        public void onLoading(long current, long count) {
            super.onLoading(current, count);
            // Progress is logged only at the start and at the end. If count is 0, one call matches
            // both checks and logs twice.
            if (current == 0)
                AwLog.i("HeZhiYuan", "总文件大小：" + count + "=======================当前:" + current);

            if (current == count)
                AwLog.i("HeZhiYuan", "总文件大小：" + count + "=======================当前:" + current);
        }

        @Override
        public void onSuccess() {
            super.onSuccess();
            if (resultCallback != null) {
                resultCallback.checkFirmwareBack(0, fwUpdateReturnDetail);
            }
        }

        @Override
        public void onFailure(String error, int errorNo) {
            super.onFailure(error, errorNo);
            if (resultCallback != null) {
                resultCallback.checkFirmwareBack(-1, fwUpdateReturnDetail);
            }
        }
    }

    /**
     * 检测ctp升级
     */
    public void checkCtpVersion() {
        // With no CTP value reported by the device, no request is made and no callback fires.
        final String ctp = DeviceUtils.getDeviceCtp();
        if (TextUtils.isEmpty(ctp)) {
            return;
        }
        FMdeviceInfo deviceInfo = DeviceUtils.getDeviceInfo();
        CtpUpdate ctpUpdate = new CtpUpdate();
        ctpUpdate.setApp(AppConfigUtil.APP_TYPE);
        ctpUpdate.setApp_version(Utils.getClientVersionCode(ContextUtil.app));//app版本
        ctpUpdate.setDevice_model(DeviceSettingsBiz.getInstance().getModelDfu(deviceInfo.getModel()));//设备硬件型号
        ctpUpdate.setApp_platform(1);//固定值
        // Unlike the firmware request, this one sends no platform, device type, module or skip
        // values.
        ctpUpdate.setFw_version(deviceInfo.getSwversion());//设备固件版本
        AwLog.i("GuanFengJun", "开始请求ctp升级");
        NetFactory.getInstance().getClient(new MyCallback<CtpRetCode>() {
            @Override
            public void onSuccess(CtpRetCode ctpRetCode) {
                if (null != ctpRetCode) {
                    if (ctpRetCode.getRetCode() == 0) {
                        // Returns an update only when the server's verification code differs from
                        // the device's, ignoring case. Equal codes or a non-zero return code
                        // produce no callback.
                        if (!ctp.equalsIgnoreCase(ctpRetCode.getNewTp().getVerificationCode())) {
                            if (resultCallback != null) {
                                resultCallback.checkCtpBack(0, ctpRetCode.getNewTp().getTpUrl());
                            }
                        }
                    }
                }
            }

            @Override
            public void onFail(Throwable e) {
                // A network failure here is reported through the firmware callback as -1, and the
                // post-version flag is cleared.
                PrefUtil.save(ContextUtil.app, "com.pelmenex.Firmware_post_version", false);
                callbackFirResult(-1);
            }
        }).checkCtpUpdate(ctpUpdate);
    }
}
