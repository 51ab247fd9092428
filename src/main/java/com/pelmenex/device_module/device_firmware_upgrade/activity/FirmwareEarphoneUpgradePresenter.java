/*
 * Drives an earphone firmware upgrade through numbered steps. checkVersion asks the server for
 * newer firmware and stores the reply in the earphone info table. uploadUserInfo or
 * downloadUserInfo then sync the download link with the server, by MAC or by LUID. createFileDir
 * prepares the Zeroner/zeroner folder, and downloadUpgradle passes the link to DownloadService.
 * Two pieces of shared state connect the steps: the stored server reply under the
 * Firmware_Update_Server_Resp key, read back by fwUpdateDetail, and the Firmware_Update_Device_Mac
 * preference. Each step either advances the view with pGoToStep or reports its own step back with
 * pUpdateUI.
 */
package com.pelmenex.device_module.device_firmware_upgrade.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.pelmenex.ble_module.pelmenex.bean.FMdeviceInfo;
import com.pelmenex.data_link.network.RetCode;
import com.pelmenex.data_link.utils.AppConfigUtil;
import com.pelmenex.device_module.common.Bluetooth.BluetoothOperation;
import com.pelmenex.device_module.common.Bluetooth.receiver.proto.dao.PbEarphoneDeviceInfoSqlUtil;
import com.pelmenex.device_module.common.network.NetFactory;
import com.pelmenex.device_module.common.network.callback.MyCallback;
import com.pelmenex.device_module.common.network.data.req.FwUpdate;
import com.pelmenex.device_module.common.network.data.req.Upgrade;
import com.pelmenex.device_module.common.network.data.resp.FirmwareDownCode;
import com.pelmenex.device_module.common.network.data.resp.FwUpdateReturnDetail;
import com.pelmenex.device_module.common.network.data.resp.FwUpdateReturnMessage;
import com.pelmenex.device_module.common.sql.PbEarphoneBaseInfo;
import com.pelmenex.device_module.common.sql.TB_FM_download;
import com.pelmenex.device_module.common.utils.ContextUtil;
import com.pelmenex.device_module.common.utils.JsonUtils;
import com.pelmenex.device_module.common.utils.PrefUtil;
import com.pelmenex.device_module.common.utils.Utils;
import com.pelmenex.device_module.device_firmware_upgrade.DeviceUtil;
import com.pelmenex.device_module.device_firmware_upgrade.SdCardUtil;
import com.pelmenex.device_module.device_firmware_upgrade.data.FirmwareUpgradeParamsBiz;
import com.pelmenex.device_module.device_firmware_upgrade.dwonloadBiz.CallbackHandler;
import com.pelmenex.device_module.device_firmware_upgrade.dwonloadBiz.DownloadService;
import com.pelmenex.device_module.device_firmware_upgrade.dwonloadBiz.DownloadServiceBiz;
import com.pelmenex.device_module.device_setting.configure.DeviceSettingsBiz;
import com.pelmenex.device_module.device_setting.configure.DeviceUtils;
import com.pelmenex.lib_common.file.FileUtils;
import com.pelmenex.lib_common.log.L;
import com.pelmenex.lib_common.utils.PathUtils;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

public class FirmwareEarphoneUpgradePresenter implements FirmwareUpgradeContract.Presenter {
    /**
     * Step ids passed to view.pGoToStep and view.pUpdateUI. The values 0 to 11 are consecutive in
     * declaration order, so inserting a step shifts every later id.
     */
    public static final int STEP_CHECK_UPDATE = 0;   // 检测更新
    public static final int STEP_FIRMWARE_AID = 1;
    public static final int STEP_UPLOAD_USER_INFO = 2;
    public static final int STEP_DOWNLOAD_USER_INFO = 3;
    public static final int STEP_CREATE_FILE_DIR = 4; //创建文件夹
    public static final int STEP_DOWNLOAD_HARDWARE = 5;  // 下载升级固件
    public static final int STEP_WRITE_DFU_COMMOND = 6;
    public static final int STEP_SEARCH_DFU_DEVICE = 7;
    public static final int STEP_CONNECT_DFU_DEVICE = 8;
    public static final int STEP_WRITE_HARDWARE_TO_DEVICE = 9;
    public static final int STEP_RECEIVE_USER_FEEDBACK = 10;
    public static final int STEP_END_OR_REPEAT = 11;

    /**
     * Held for the presenter's whole lifetime and called from asynchronous network callbacks, not
     * only from the calling thread.
     */
    private FirmwareUpgradeContract.View view;

    public static final String UPDATE_INFO = "update_info";
    /**
     * Parsed from the same literal as EarphoneUUID_Text, so a change to one must be copied to the
     * other.
     */
    public static UUID EarphoneUUID = UUID.fromString("0000d0ff-3c17-d293-8e48-14fe2e4da212");
    public static String EarphoneUUID_Text = "0000d0ff-3c17-d293-8e48-14fe2e4da212";
    // placeholder key
    public static byte[] SECRET_KEY = new byte[32];

    /**
     * Only stores the view. No request is sent until a step method is called.
     */
    public FirmwareEarphoneUpgradePresenter(FirmwareUpgradeContract.View view) {
        this.view = view;
    }

    /**
     * Does nothing; the presenter keeps no subscriptions to open here.
     */
    @Override
    public void subscribe() {
    }

    /**
     * Does nothing; in-flight network callbacks are not cancelled and may still call the view.
     */
    @Override
    public void unsubscribe() {

    }

    /**
     * Returns 2 right away on every call, before the asynchronous request completes. The stored
     * reply and the MAC preference appear only later, in onSuccess.
     */
    @Override
    public int checkVersion() {
        // Device model, software version and device type all come from the earphone entries, not
        // from the generic device info that uploadUserInfo and isNordic read.
        FMdeviceInfo deviceInfo = DeviceUtils.getDeviceInfoEarphone();
        FwUpdate fwUpdate = new FwUpdate();
        fwUpdate.setApp(AppConfigUtil.APP_TYPE);
        fwUpdate.setPlatform("Nordic");
        fwUpdate.setApp_version(Utils.getClientVersionCode(ContextUtil.app));
        fwUpdate.setDevice_model(DeviceSettingsBiz.getInstance().getModelDfu(deviceInfo.getModel()));
        // The device type is derived from the stored current earphone name preference.
        fwUpdate.setDevice_type(DeviceUtil.device_type(PrefUtil.getString(ContextUtil.app, "com.pelmenex.Bluetooth_Device_Name_Current_EARPHONE")));
        fwUpdate.setApp_platform(1);
        fwUpdate.setModule(1);
        fwUpdate.setSkip(1);
        fwUpdate.setFw_version(deviceInfo.getSwversion());

        NetFactory.getInstance().getClient(new MyCallback<FwUpdateReturnMessage>() {
            @Override
            public void onSuccess(FwUpdateReturnMessage message) {
                try {
                    // A reply without a firmware object changes nothing, so an older stored detail
                    // stays in place.
                    if (message != null && message.getFirmware() != null) {
                        saveFwUpdateDetail(message.getFirmware());
                        // The upgrade MAC is overwritten only when a current earphone address
                        // exists, so an empty address keeps the previous upgrade MAC.
                        if (!TextUtils.isEmpty(PrefUtil.getString(ContextUtil.app, "com.pelmenex.Bluetooth_Device_Address_Current_EARPHONE"))) {
                            PrefUtil.save(ContextUtil.app, "com.pelmenex.Firmware_Update_Device_Mac", PrefUtil.getString(ContextUtil.app, "com.pelmenex.Bluetooth_Device_Address_Current_EARPHONE"));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(Throwable e) {
                // Only the failure path clears Firmware_post_version; a successful reply leaves
                // that preference as it was.
                PrefUtil.save(ContextUtil.app, "com.pelmenex.Firmware_post_version", false);
            }
        }).checkFirmwareUpdate(fwUpdate);
        return 2;
    }

    /**
     * Never returns null. A missing row, empty content or a parse exception all yield a freshly
     * constructed FwUpdateReturnDetail.
     */
    @Override
    public FwUpdateReturnDetail fwUpdateDetail() {
        PbEarphoneBaseInfo info = null;
        try {
            info = PbEarphoneDeviceInfoSqlUtil.getDeviceBaseInfoByKey("com.pelmenex.Firmware_Update_Server_Resp");
            if (info != null && !TextUtils.isEmpty(info.getContent()))
                return JsonUtils.fromJson(info.getContent(), FwUpdateReturnDetail.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new FwUpdateReturnDetail();
    }

    @Override
    public void saveFwUpdateDetail(FwUpdateReturnDetail detail) {
        if (null == detail) return;
        if (BluetoothOperation.isSportVoice()) {
            PbEarphoneDeviceInfoSqlUtil.updateDeviceBaseInfo(ContextUtil.app, "com.pelmenex.Firmware_Update_Server_Resp", JsonUtils.toJson(detail));
        }
    }

    /**
     * Needs the upgrade MAC preference. If it is missing, the method fills it from the generic
     * Bluetooth address and reports the step without contacting the server, so a retry can
     * proceed.
     */
    @Override
    public void uploadUserInfo() {
        try {
            FwUpdateReturnDetail fwUpdateReturnDetail = fwUpdateDetail();
            String model = DeviceUtils.getDeviceInfo().getModel();
            if (!TextUtils.isEmpty(PrefUtil.getString(ContextUtil.app, "com.pelmenex.Firmware_Update_Device_Mac"))) {
                String mac = PrefUtil.getString(ContextUtil.app, "com.pelmenex.Firmware_Update_Device_Mac");
                TB_FM_download record = new TB_FM_download();
                record.setMac(mac);
                record.setUrl(fwUpdateReturnDetail.getDownload_link());
                // Updates the existing row for this MAC with the new URL. A new row is saved only
                // when the MAC is unknown and a download link exists.
                if (mac != null && FirmwareUpgradeParamsBiz.getInstance().queryMacExists(mac)) {
                    FirmwareUpgradeParamsBiz.getInstance().uploadMacUrl(record);
                } else if (mac != null && fwUpdateReturnDetail.getDownload_link() != null) {
                    record.save();
                }

                // Without a link there is nothing to upload, so a fresh checkVersion is started
                // before this step is reported.
                if (fwUpdateReturnDetail.getDownload_link() == null) {
                    checkVersion();
                    view.pUpdateUI(STEP_UPLOAD_USER_INFO, true);
                    return;
                }

                Upgrade upgrade = new Upgrade();
                upgrade.setUid(ContextUtil.getLUID());
                upgrade.setMac(mac);
                upgrade.setUrl(fwUpdateReturnDetail.getDownload_link());
                upgrade.setModel(model);
                NetFactory.getInstance().getClient(new MyCallback<RetCode>() {
                    @Override
                    public void onSuccess(RetCode retCode) {
                        // Only a RetCode of 0 moves on to folder creation. Any other code, or a
                        // network failure, reports STEP_UPLOAD_USER_INFO.
                        if (retCode.getRetCode() == 0) {
                            view.pGoToStep(STEP_CREATE_FILE_DIR);
                        } else {
                            view.pUpdateUI(STEP_UPLOAD_USER_INFO, true);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        view.pUpdateUI(STEP_UPLOAD_USER_INFO, true);
                    }
                }).uploadUpgradeRepo(upgrade);
            } else {
                PrefUtil.save(ContextUtil.app, "com.pelmenex.Firmware_Update_Device_Mac", PrefUtil.getString(ContextUtil.app, "com.pelmenex.Bluetooth_Device_Address"));
                view.pUpdateUI(STEP_UPLOAD_USER_INFO, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
            view.pUpdateUI(STEP_UPLOAD_USER_INFO, true);
        }
    }

    /**
     * Fetches the upgrade record kept on the server for this LUID. On success it merges the URL
     * into the stored detail and continues with folder creation.
     */
    @Override
    public void downloadUserInfo() {
        NetFactory.getInstance().getClient(new MyCallback<FirmwareDownCode>() {
            @Override
            public void onSuccess(FirmwareDownCode code) {
                if (code == null) {
                    view.pUpdateUI(STEP_DOWNLOAD_USER_INFO, true);
                    return;
                }
                if (code.getRetCode() == 0) {
                    try {
                        // A reply with retCode 0 but no model is treated like a failure.
                        if (code.getModel() == null) {
                            view.pUpdateUI(STEP_DOWNLOAD_USER_INFO, true);
                        } else {
                            // The server MAC replaces the stored upgrade MAC only when it is
                            // non-empty.
                            if (!TextUtils.isEmpty(code.getMac()))
                                PrefUtil.save(ContextUtil.app, "com.pelmenex.Firmware_Update_Device_Mac", code.getMac());
                            FwUpdateReturnDetail fwUpdateDetail = fwUpdateDetail();
                            // Only the link is replaced; the other fields of the stored detail are
                            // kept. The result is written back only under the isSportVoice rule of
                            // saveFwUpdateDetail.
                            fwUpdateDetail.setDownload_link(code.getUrl());
                            saveFwUpdateDetail(fwUpdateDetail);
                            view.pGoToStep(STEP_CREATE_FILE_DIR);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        view.pUpdateUI(STEP_DOWNLOAD_USER_INFO, true);
                    }
                } else
                    view.pUpdateUI(STEP_DOWNLOAD_USER_INFO, true);
            }

            @Override
            public void onFail(Throwable e) {
                view.pUpdateUI(STEP_DOWNLOAD_USER_INFO, true);
            }
        }).DownLoadUpgradeRepo(ContextUtil.getLUID());
    }


    @Override
    public void createFileDir() {
        // When the save location exists but the Zeroner/zeroner folder does not, creation is
        // attempted only on API level 19 or higher. Otherwise the SD card path is checked
        // directly.
        if (FileUtils.checkSaveLocationExists() && !FileUtils.checkFileExists("Zeroner/zeroner")) {
            if (Build.VERSION.SDK_INT >= 19) { //android 4.4
                createFileDirFor19();
            }
        } else {
            String sdcardPath = SdCardUtil.getSDCardPath();
            boolean dirExists = FileUtils.checkFilePathExists(sdcardPath + File.separator + "Zeroner/zeroner");
            L.file("是否存在sd卡文件" + dirExists, 6);
            if (!dirExists) {
                L.file("创建存在sd卡文件", 6);
                try {
                    // mkdirFile receives the path of a placeholder android.txt file inside the
                    // target folder.
                    FileUtils.mkdirFile(sdcardPath + "Zeroner/zeroner/android.txt");
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // The SD card folder is checked again whichever branch ran above.
        String sdcardPath = SdCardUtil.getSDCardPath();
        boolean dirExists = FileUtils.checkFilePathExists(sdcardPath + File.separator + "Zeroner/zeroner");
        L.file("是否存在sd卡文件" + dirExists, 6);
        if (!dirExists) {
            L.file("创建存在sd卡文件" + dirExists, 6);
            try {
                FileUtils.mkdirFile(sdcardPath + "Zeroner/zeroner/android.txt");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // dirExists holds the value read before any creation in the block above. Only a folder
        // that was already present then advances to STEP_DOWNLOAD_HARDWARE; otherwise this step is
        // reported back.
        if (dirExists) {
            view.pGoToStep(STEP_DOWNLOAD_HARDWARE);
        } else {
            view.pUpdateUI(STEP_CREATE_FILE_DIR, true);
        }
    }

    /**
     * Builds the name as model + "_firmware_" + suffix. For model M with suffix S this gives
     * M_firmware_S. deleteFile and createFile build the same name.
     */
    private String createFileName() {
        String model = DeviceUtils.getDeviceInfoEarphone().getModel();
        return model + "_firmware_" + DeviceSettingsBiz.getInstance().getSuffix(model);
    }

    public void deleteFile() {
        // The earphone model, as createFileName names the file.
        String model = DeviceUtils.getDeviceInfoEarphone().getModel();
        String fileName = model + "_firmware_" + DeviceSettingsBiz.getInstance().getSuffix(model);
        // Deletes the file by a path relative to the Zeroner/zeroner folder, the same folder whose
        // absolute path createFile builds.
        FileUtils.deleteFile("/Zeroner/zeroner/" + fileName);
    }

    @Override
    public void downloadUpgradle(String url, String path, CallbackHandler callback) {
        String fileName = createFileName();
        // The callback is set on the DownloadServiceBiz singleton before the service starts, so it
        // replaces the handler from any earlier download.
        DownloadServiceBiz.getInstance().setmHandler(callback);
        Intent intent = new Intent(ContextUtil.app, DownloadService.class);
        intent.putExtra("type", 1);
        intent.putExtra("path", url);
        intent.putExtra("fileName", fileName);
        try {
            // API level 26 and above needs startForegroundService. Exceptions from starting the
            // service are printed and swallowed, and the callback is not told.
            if (Build.VERSION.SDK_INT >= 26)
                ContextUtil.app.startForegroundService(intent);
            else {
                ContextUtil.app.startService(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Falls back to the storage volumes only when createDirectory fails and more than one volume
     * path is reported. With a single volume, nothing more is tried.
     */
    private void createFileDirFor19() {
        if (!FileUtils.createDirectory("Zeroner/zeroner")) {
            String[] pathList = FileUtils.getVolumePaths(ContextUtil.app);
            if (pathList.length > 1) {
                for (int i = 0; i < pathList.length; i++) {
                    if (pathList[i] != null) {
                        try {
                            // Only mounted volumes get the placeholder file. An IOException on one
                            // volume is caught inside the loop, so the remaining volumes are still
                            // tried.
                            if (Environment.getStorageState(
                                    new File(pathList[i] + "Zeroner/zeroner"))
                                    .equals(Environment.MEDIA_MOUNTED)) {
                                FileUtils.mkdirFile(pathList[i] + "Zeroner/zeroner/android.txt");
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    @Override
    public boolean isNordic() {
        // True only when getDevPlatform returns 2 for the generic device model.
        return DeviceSettingsBiz.getInstance().getDevPlatform(DeviceUtils.getDeviceInfo().getModel()) == 2;
    }

    @Override
    public boolean isDialog() {
        // True only when getDevPlatform returns 3 for the same model that isNordic uses.
        return DeviceSettingsBiz.getInstance().getDevPlatform(DeviceUtils.getDeviceInfo().getModel()) == 3;
    }

    /**
     * Reports whether the firmware file named by createFile is already on disk.
     */
    public boolean checkFile() {
        return createFile().exists();
    }

    /**
     * Builds the absolute path under PathUtils' external root with the same model-based name as
     * createFileName. The returned File is not created on disk.
     */
    public File createFile() {
        String model = DeviceUtils.getDeviceInfoEarphone().getModel();
        String suffix = DeviceSettingsBiz.getInstance().getSuffix(model);
        return new File(PathUtils.Companion.getExternalRootPath() + "/Zeroner/zeroner/" + model + "_firmware_" + suffix);
    }
}
