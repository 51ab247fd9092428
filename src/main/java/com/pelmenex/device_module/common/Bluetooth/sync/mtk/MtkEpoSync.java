/*
 * Runs a once-a-day GNSS assistance (EPO/AGPS) update for the cached device over MTK Bluetooth.
 * beginUpdateEpo checks the date and battery level, then upgradeEpo writes location parameters.
 * For most chip types it then writes the EPO directly; for types 3 and 6 it first downloads an
 * offline and an online .ubx file through the callback handler. Controller progress callbacks
 * become AgpsEvent posts on EventBus. On success the day is stored in preferences and in a
 * per-device record; on success or failure, data sync in MtkBleSync resumes.
 */
package com.pelmenex.device_module.common.Bluetooth.sync.mtk;

import android.text.TextUtils;

import com.pelmenex.awlog.AwLog;
import com.pelmenex.ble_module.mtk_ble.cmd.MtkCmdAssembler;
import com.pelmenex.data_link.eventbus.AgpsEvent;
import com.pelmenex.data_link.user_pre.UserConfig;
import com.pelmenex.device_module.common.Bluetooth.DeviceInfoSqlUtil;
import com.pelmenex.device_module.common.Bluetooth.sync.UbloxAgpsCallbackHandler;
import com.pelmenex.device_module.common.sql.TB_Agps_Record;
import com.pelmenex.device_module.common.utils.ContextUtil;
import com.pelmenex.device_module.common.utils.PrefUtil;
import com.pelmenex.device_module.common.utils.Utils;
import com.pelmenex.device_module.device_setting.configure.DeviceSettingsBiz;
import com.pelmenex.lib_common.date.DateUtil;
import com.pelmenex.lib_common.file.FileIOUtils;
import com.pelmenex.lib_common.utils.PathUtils;

import coms.mediatek.ctrl.epo.EpoDownloadChangeListener;
import coms.mediatek.ctrl.epo.EpoDownloadController;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class MtkEpoSync implements EpoDownloadChangeListener,
        UbloxAgpsCallbackHandler.DownloadApgsLister {
    private static MtkEpoSync instance;

    private MtkEpoSync(){
        // Registers the singleton so controller progress and download results reach the callbacks
        // below.
        EpoDownloadController.addListener(this);
        agpsCallbackHandler= new UbloxAgpsCallbackHandler(this);
    }

    public static MtkEpoSync getInstance() {
        if (instance == null) {
            synchronized (MtkBleSync.class) {
                if (instance == null) {
                    instance = new MtkEpoSync();
                }
            }
        }
        return instance;
    }

    //是否更新epo,是否是在同步期间
    public boolean beginUpdateEpo(String last_day){
        String today=new DateUtil().getSyyyyMMddDate();
        // The comparison is a case-insensitive string match against today's date; if last_day is
        // already today, nothing starts and false is returned.
        if(!today.equalsIgnoreCase(last_day)){
            // The listener is re-added only if it is absent, so callbacks are never registered
            // twice.
            if(!EpoDownloadController.getListeners().contains(this))
                EpoDownloadController.addListener(this);
            int battery= DeviceInfoSqlUtil.getBatteryFromTb(ContextUtil.getCacheDevice());
            // A battery reading below 10 logs an error and falls through to return false.
            if(battery>=10) {  //电量不小于10 ，开始写epo
                // Stamping upAgpsTime before any write makes isUpAgps report true from the very
                // start.
                setUpEpo(true);
                EventBus.getDefault().post(new AgpsEvent(AgpsEvent.STATE_INIT,0));
                AwLog.i("EpoSyncLog","准备开始写入epo");
                upgradeEpo();
                return true;
            }else
                AwLog.e("EpoSyncLog","电量信息为空，无法升级agps");
        }
        return false;
    }

    private boolean isUblox=false;
    private static final int type_mtk=0;
    private static final int type_offline=1;
    private static final int type_online=2;
    private int downloadType=type_offline;
    /**
     * Records which file is being written, so notifyProgressChanged can place its percent in the
     * 0–95 or the 95–100 band.
     */
    private int writeType=type_offline;
    private void upgradeEpo(){
        //项目对应的type
        int plantType= DeviceSettingsBiz.getInstance().getSupportValueInt(37);
        // Support value 37 picks the chip type; only 3 and 6 take the download path, and each has
        // its own pair of URLs.
        if(plantType==3||plantType==6){
            isUblox=true;
            if(plantType==6){
                downOfflineUrl="https://api11.device-vendor.example/ublocks/offline_7020_epo.ubx";
                downOnlineUrl="https://api11.device-vendor.example/ublocks/online_7020_epo.ubx";
            }else{
                downOfflineUrl="https://api11.device-vendor.example/ublocks/offline_8030_epo.ubx";
                downOnlineUrl="https://api11.device-vendor.example/ublocks/online_8030_epo.ubx";
            }
        }else{
            isUblox=false;
        }
        // Location parameters are written before any EPO data on both paths.
        writeGnssToDevice();
        EpoDownloadController.getInstance().setEpoUblox(isUblox);
        if(isUblox){
            downloadAgpsFile();
        }else{
            sendEpoToDevice();
        }
    }
    private UbloxAgpsCallbackHandler agpsCallbackHandler;
    private String downOfflineUrl="";
    private String downOnlineUrl="";
    private void downloadAgpsFile(){
        if(agpsCallbackHandler==null)
            agpsCallbackHandler= new UbloxAgpsCallbackHandler(this);
        agpsCallbackHandler.startDownloadAgps(downOfflineUrl,downOnlineUrl,true);
    }
    //gnss
    private void writeGnssToDevice(){
        try {
            double[] gps=Utils.getLocationInfo(ContextUtil.app);
            // With no fix (null, or latitude and longitude both 0), the stored user coordinates
            // are used with altitude 100; with no stored latitude, nothing is written.
            if (gps ==null||gps[0]==0&&gps[1]==0) {
                if(!TextUtils.isEmpty(UserConfig.getInstance().getLatitude())){
                    // The time zone is derived from longitude, as on the GPS path below.
                    int timezone=Utils.getTimeZoneInt(Float.parseFloat( UserConfig.getInstance().getLongitude()));
                    MtkCmdAssembler.getInstance().writeGnssParams(timezone,UserConfig.getInstance().getLatitude(),UserConfig.getInstance().getLongitude(),100);
                }

                return;
            }
            String latitude= Utils.doubleToString(6,gps[0]);
            String longitude=Utils.doubleToString(6,gps[1]);
            int altitude=(int) gps[2];
            //根据经度计算时区
            int timezone=Utils.getTimeZoneInt((float) gps[1]);
            MtkCmdAssembler.getInstance().writeGnssParams(timezone,latitude,longitude,altitude);

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    private void sendEpoToDevice(){
        MtkCmdAssembler.getInstance().writeEpo();
    }


    public boolean isUpAgps(){
        // Times are in seconds, e.g. upAgpsTime 1000: current 1014 gives true, 1015 gives false;
        // setUpEpo(false) zeroes it so the check fails.
        long current=System.currentTimeMillis()/1000;
        if(current-upAgpsTime<15)
            return true;
        return false;
    }
    private long upAgpsTime=0;
    private void setUpEpo(boolean isUp){
        if(isUp) {
            upAgpsTime = System.currentTimeMillis() / 1000;
        }else{
            // Ending an update also clears the syncing flag in MtkBleSync.
            MtkBleSync.getInstance().setSyncing(false);
            upAgpsTime=0;
        }
    }

    @Override
    public void downloadAgpsFail(int type, String message) {
        // Every download failure ends the update the same way, whatever its type or message.
        sendEpoFail();
    }

    @Override
    public void downloadAgpsAllSuccess() {
        // Once both files are downloaded, the same writeEpo command used on the MTK path is
        // issued.
        sendEpoToDevice();
    }

    @Override
    public void downloadAgpsProgress(int percent) {
        EventBus.getDefault().post(new AgpsEvent(AgpsEvent.STATE_DOWNLOADING, percent));
    }

    private void sendOfflineEpoFileToDevice(){
        writeType=type_offline;
        File file=new File(PathUtils.Companion.getExternalRootPath(),"/Zeroner/zeroner/offline.ubx");
        // A file is sent only if it exists at this fixed path under the external root.
        if(file.exists()){
            byte[] data= FileIOUtils.readFile2BytesByChannel(file);
            EpoDownloadController.getInstance().writeEpoOfflineBytes(data);
        }
    }
    private void sendOnlineEpoFileToDevice(){
        writeType=type_online;
        File file=new File(PathUtils.Companion.getExternalRootPath(),"/Zeroner/zeroner/online.ubx");
        if(file.exists()){
            byte[] data=FileIOUtils.readFile2BytesByChannel(file);
            EpoDownloadController.getInstance().writeEpoOnlineBytes(data);
        }
    }
    @Override
    public void notifyConnectionChanged(int state) {

    }

    /**
     * epo写入进度回调
     * @param percent 写入进度 (0~1)
     */
    @Override
    public void notifyProgressChanged(float percent) {
        if(!isUblox){
            postMtkEpoProgress(percent);
        }else{
            // Each progress callback refreshes the 15-second window checked by isUpAgps.
            setUpEpo(true);
            //先写离线包，mga,后写在线包
            if(writeType==type_offline){
                // Offline progress fills 0–95, e.g. percent 0.5 gives 47.
                EventBus.getDefault().post(new AgpsEvent(AgpsEvent.STATE_SENDING, (int) (percent * 95)));
                // Above 0.99 the offline file counts as done, and the MGA write is queued on the
                // handler 500 ms later.
                if(percent>0.99){
                    //离线包写完后,需延迟再写mga
                    agpsCallbackHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            MtkCmdAssembler.getInstance().writeEpoMga();
                        }
                    },500);
                }
            }else if(writeType==type_online){

                // Online progress fills 95–100, e.g. percent 0.5 gives 97.
                EventBus.getDefault().post(new AgpsEvent(AgpsEvent.STATE_SENDING, (int) (percent * 5) + 95));
                if(percent>0.99){
                    sendEpoSuccess();
                }
            }
        }

    }

    private int lastProgress=0;
    private void postMtkEpoProgress(float percent){
        // A percent below 0.01 is treated as the start of writing and posts STATE_INIT.
        if(percent<0.01){
            AwLog.e("EpoSyncLog","epo开始写入");
            setUpEpo(true);
            EventBus.getDefault().post(new AgpsEvent(AgpsEvent.STATE_INIT,0));
        }else if(percent>=1f){
            sendEpoSuccess();
        }else{
            setUpEpo(true);
            int progress= (int) (percent*100);
            // A post is made only when the whole percent changes, e.g. 0.123 and 0.127 both give
            // 12 and post once; each change also clears the EPO timeout in MtkBleSync.
            if(lastProgress!=progress){
                lastProgress=progress;
                MtkBleSync.getInstance().removeEpoTimeOut();
                EventBus.getDefault().post(new AgpsEvent(AgpsEvent.STATE_SENDING, progress));
            }
        }
    }


    private void sendEpoFail(){
        setUpEpo(false);
        // Data sync resumes even after a failed update.
        MtkBleSync.getInstance().beginSyncDataAfterEpo();
        EventBus.getDefault().post(new AgpsEvent(AgpsEvent.STATE_FAIL,0));
    }

    private void sendEpoSuccess(){
        setUpEpo(false);
        EventBus.getDefault().post(new AgpsEvent(AgpsEvent.STATE_END,100));
        // The date is saved with the same formatter that beginUpdateEpo uses for today.
        PrefUtil.save(ContextUtil.app, "com.pelmenex.Firmware_Last_Epo_Time", new DateUtil().getSyyyyMMddDate());
        DateUtil dateUtil = new DateUtil();
        TB_Agps_Record agpsRecord = new TB_Agps_Record();
        agpsRecord.setDevice(ContextUtil.getCacheDevice());
        agpsRecord.setUp_day(dateUtil.getSyyyyMMddDate());
        agpsRecord.setUp_time(dateUtil.getUnixTimestamp());
        // Keyed on the device, so each device keeps one record of its last update.
        agpsRecord.saveOrUpdate("device=?", ContextUtil.getCacheDevice());

        MtkBleSync.getInstance().beginSyncDataAfterEpo();
    }

    @Override
    public void notifyDownloadResult(int code) {
        //下载完成，写入对应的epo文件
        if(code==2){
            sendOfflineEpoFileToDevice();
        }else if(code==3){
            sendOnlineEpoFileToDevice();
        }
    }
}
