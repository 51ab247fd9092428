/*
 * Loads a sport record's heart-rate data and hands it to a HeartCallback on the main thread. On an
 * IO thread it tries a local JSON heart file in one of two folders, then the heart database when
 * the record has no heart URL. Otherwise it returns a no-data marker. On that marker the main
 * thread downloads and unzips the heart file, then runs the lookup again with needNet false. The
 * second pass cannot download again, so it either finds the file or reports empty data. The
 * callback is one shared field, replaced by each getHeartAndStepData call.
 */
package com.pelmenex.sport_module.presenter;

import android.text.TextUtils;

import com.pelmenex.awlog.AwLog;
import com.pelmenex.data_link.data.CopySportGps;
import com.pelmenex.data_link.heart.HeartData;
import com.pelmenex.data_link.heart.ModuleRouteHeartService;
import com.pelmenex.data_link.sport_data.gps.HrUpData;
import com.pelmenex.data_link.user_pre.UserConfig;
import com.pelmenex.data_link.utils.AppConfigUtil;
import com.pelmenex.lib_common.ZipUtil;
import com.pelmenex.lib_common.network.utils.JsonUtils;
import com.pelmenex.sport_module.net.NetFactory;
import com.pelmenex.sport_module.net.callback.MyCallback;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class SportHeartImpl {
    private HeartCallback mHeartCallback;

    public interface HeartCallback {
        void onHeartSuccess(HeartData data);
        void onHeartFail();
    }

    public void setHeartCallback(HeartCallback callback) {
        this.mHeartCallback = callback;
    }

    /**
     * This is the entry point. It sets the callback before the lookup and allows one network
     * download.
     */
    public void getHeartAndStepData(final CopySportGps copySportGps, HeartCallback callback) {
        mHeartCallback = callback;
        getHeartData(copySportGps, true);
    }

    private void getHeartData(final CopySportGps copySportGps, final boolean needNet) {
        // Without a callback nothing runs.
        if (mHeartCallback != null) {
            Observable.fromArray(copySportGps)
                    .observeOn(Schedulers.io())
                    .map(new Function<CopySportGps, HeartData>() {
                        @Override
                        public HeartData apply(CopySportGps copySportGps) throws Exception {
                            String[] source = copySportGps.getData_from().split("&");

                            String fromApp = copySportGps.getData_from();
                            int age = UserConfig.getInstance().getAge();
                            // The band name is the part after the first "&" in data_from, or the
                            // whole string when there is no "&". It forms part of the heart file
                            // name.
                            String fromSmartBand = source.length > 1 ? source[1] : fromApp;
                            long uid = copySportGps.getUid();
                            //先查找心率文件
                            String heartPath = AppConfigUtil.getBaseSdPath() + "Zeroner/zeroner/sport_gps/hr/" + uid + "_hr_" + copySportGps.getStart_time() + "_" + fromSmartBand + ".txt";
                            // The second location is checked only when the first file is missing.
                            String heartPath2 = AppConfigUtil.getBaseSdPath() + "/Zeroner/PelmenexFit_Pro/sport_gps/hr/" + uid + "_hr_" + copySportGps.getStart_time() + "_" + fromSmartBand + ".txt";
                            File file1 = new File(heartPath);
                            File file2 = new File(heartPath2);
                            // An empty first file is deleted, so it neither counts as found nor
                            // hides the second file.
                            if(file1.exists() && file1.length() == 0){
                                file1.delete();
                            }
                            if (file1.exists()) {
                                AwLog.i("SportHeartLog","心率11文件存在: " + file1.getName());
                                return getSportHeartFromFile(file1);

                            } else if (file2.exists()) {
                                return getSportHeartFromFile(file2);
                            } else {
                                //没有心率资源文件则从数据库中拿
                                if (TextUtils.isEmpty(copySportGps.getHeart_url())) {
                                    AwLog.i("SportHeartLog","心率数据库查询: ");
                                    // The start time in seconds is turned into milliseconds and
                                    // passed as both the start and the end of the range.
                                    HeartData mHeartData = ModuleRouteHeartService.getInstance().getHeartDataByTime(uid, fromSmartBand, copySportGps.getStart_time() * 1000L, copySportGps.getStart_time() * 1000L, age);
                                    if(mHeartData != null){
                                        mHeartData.setHasData(true);
                                    }
                                    // A null result here is a null from an RxJava 2 map, so it
                                    // raises an error and ends in onHeartFail.
                                    return mHeartData;
                                }else{
                                    // This marker means a remote file exists. onNext then
                                    // downloads it, or reports empty data on the second pass.
                                    HeartData heartData = new HeartData();
                                    heartData.setHasData(false);
                                    return heartData;
                                }
                            }
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<HeartData>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(HeartData heartData) {
                            // With needNet false, a second miss gives an empty HeartData instead
                            // of another download, which ends the retry loop.
                            if (!heartData.isHasData()) {
                                if (needNet) {
                                    getSportHeartFromNetWork(copySportGps);
                                } else {
                                    mHeartCallback.onHeartSuccess(new HeartData());
                                }
                            } else {
                                mHeartCallback.onHeartSuccess(heartData);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // File read and JSON parse exceptions from the map also arrive here.
                            AwLog.i("SportHeartLog","这里出问题了乐山大佛？？");
                            mHeartCallback.onHeartFail();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    /**
     * Any file that is read counts as data, so even blank content yields hasData true with the
     * other fields at their defaults.
     */
    private HeartData getSportHeartFromFile(File file) throws IOException {
        FileReader fileReader = new FileReader(file);
        BufferedReader bufferedReader = new BufferedReader(fileReader);
        String line = null;
        StringBuffer content = new StringBuffer();
        HeartData mheartData = new HeartData();
        mheartData.setHasData(true);
        // Lines are joined with no separator before the whole text is parsed as one HrUpData JSON
        // document.
        while ((line = bufferedReader.readLine()) != null) {
            content.append(line);
        }
        bufferedReader.close();
        if (!TextUtils.isEmpty(content.toString())) {
            HrUpData hrData = JsonUtils.fromJson(content.toString(), HrUpData.class);
            int total = 0;
            int num = 0;
            int max = 0;
            int min = 0;
            // Only positive samples feed the statistics, while setHeInt keeps the full list. For
            // example, 120, 130, 0 and null give an average of 125, a max of 130 and a min of 120.
            for (Integer integer : hrData.getH3()) {
                if (integer != null && integer > 0) {
                    total += integer;
                    num++;
                    if (integer > max)max = integer;

                    // Here a min of 0 means no positive sample has been seen yet.
                    if ((min == 0) || integer < min) min = integer;
                }
            } 
            mheartData.setHeInt(hrData.getH3());
            if (num > 0)
                mheartData.setAvg(total / num);
            // Adds the six zone values r0 through r5. The same six values are also stored in order
            // as the mins array.
            int total51 = hrData.getH1().getR0() + hrData.getH1().getR1() + hrData.getH1().getR2() + hrData.getH1().getR3() + hrData.getH1().getR4() + hrData.getH1().getR5();
            mheartData.setMins(new int[]{hrData.getH1().getR0(), hrData.getH1().getR1(), hrData.getH1().getR2(), hrData.getH1().getR3(), hrData.getH1().getR4(), hrData.getH1().getR5()});
            mheartData.setMax_bpm(max);
            mheartData.setMin_bpm(min);
            mheartData.setTotal51(total51);
            // The maximum heart rate is 220 minus the age from the file, not the user's configured
            // age, so an age of 30 gives 190.
            mheartData.setMaxHeart(220 - hrData.getAg());
            mheartData.setSf(hrData.getSf());
            mheartData.setDis(hrData.getDis());
        }
        return mheartData;
    }

    private void getSportHeartFromNetWork(final CopySportGps copySportGps) {
        // Without a URL no download is possible, so the lookup fails rather than reporting empty
        // data.
        if (TextUtils.isEmpty(copySportGps.getHeart_url())) {
            if (mHeartCallback != null)
                mHeartCallback.onHeartFail();
            return;
        }
        final String heartDir = AppConfigUtil.getBaseSdPath() + "Zeroner/zeroner/sport_gps/hr/";
        // Saved under the band part of data_from, the name getHeartData looks the file up by.
        String[] source = copySportGps.getData_from().split("&");
        String fromSmartBand = source.length > 1 ? source[1] : copySportGps.getData_from();
        // This name matches the first path checked by getHeartData, so the re-run finds the
        // unzipped file there.
        final String heartName = copySportGps.getUid() + "_hr_" + copySportGps.getStart_time() + "_" + fromSmartBand + ".txt";
        final String heartZipName = copySportGps.getUid() + "_hr_" + copySportGps.getStart_time() + "_" + fromSmartBand + ".zip";
        NetFactory.getInstance()
                .getClient(new MyCallback() {
                    @Override
                    public void onSuccess(Object obj) {
                        File heartZipFile = new File(heartDir + heartZipName);
                        File heartFile = new File(heartDir + heartName);
                        // Only a successful unzip leads to the re-run, with needNet false.
                        if (ZipUtil.unZip(heartZipFile, heartFile)) {
                            getHeartData(copySportGps, false);
                        } else {
                            //解压zip文件失败
                            if (mHeartCallback != null)
                                mHeartCallback.onHeartFail();
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Download failures are reported straight to the callback, without a
                        // retry.
                        if (mHeartCallback != null)
                            mHeartCallback.onHeartFail();
                    }
                })
                .downAndSaveFile(copySportGps.getHeart_url(), "Zeroner/zeroner/sport_gps/hr/", heartZipName);
    }

}
