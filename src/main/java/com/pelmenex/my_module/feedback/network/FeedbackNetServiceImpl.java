/*
 * Wraps the feedback HTTP API. Once initNetWork has built the Retrofit service, each request
 * method enqueues an asynchronous call and answers through a FeedbackNetCallback with either a
 * payload or an integer error. The errors follow one scheme: the HTTP status when the body is
 * null, the server retCode when a method checks it and it is non-zero, -1 when the call fails, and
 * -2 when the log file to upload is missing. uploadBleFile skips Retrofit and posts a multipart
 * file with a shared OkHttp client. writeUserInfo sends nothing and only writes a device and app
 * snapshot as JSON to the file log.
 */
package com.pelmenex.my_module.feedback.network;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.PowerManager;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

import com.google.gson.Gson;
import com.pelmenex.awlog.AwLog;
import com.pelmenex.data_link.blestat.BleEvent;
import com.pelmenex.data_link.network.RetCode;
import com.pelmenex.data_link.user_pre.UserConfig;
import com.pelmenex.data_link.utils.AppConfigUtil;
import com.pelmenex.lib_common.date.DateUtil;
import com.pelmenex.lib_common.log.L;
import com.pelmenex.lib_common.network.utils.JsonUtils;
import com.pelmenex.my_module.feedback.network.request.AddFeedbackQuestionSend;
import com.pelmenex.my_module.feedback.network.response.AnswerCode;
import com.pelmenex.my_module.feedback.network.response.NewFqaCode;
import com.pelmenex.my_module.feedback.network.response.QuestionCode;
import com.pelmenex.my_module.feedback.util.LocaleUtil;
import com.pelmenex.my_module.model.response.ShopUrlCode;
import com.pelmenex.my_module.network.MyRetrofitClient;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class FeedbackNetServiceImpl {

    /**
     * Both fields stay null until initNetWork runs, and every Retrofit-based request uses
     * feedbackService, so calling one of them first throws a NullPointerException.
     */
    private Retrofit mRetrofit;
    private FeedbackService feedbackService;

    /**
     * Must be called before getNetQuestion, getNetAnswer, addFeedbackQuestion, getShopUrl or
     * getFeedbackNoRead; uploadBleFile and writeUserInfo do not need it.
     */
    public void initNetWork() {
        mRetrofit = MyRetrofitClient.getFeedbackAPIRetrofit();
        feedbackService = mRetrofit.create(FeedbackService.class);
    }

    public void getNetQuestion(String key,String uid,
                               final FeedbackNetCallback<QuestionCode> netCallback) {
        // A null or empty uid is sent as an empty string; getNetAnswer has no such step and passes
        // its uid as given.
        if (TextUtils.isEmpty(uid)){
            uid="";
        }
        // The language is read on each call, so a locale change takes effect on the next request.
        String language = LocaleUtil.getLanguage();
        Call<QuestionCode> questionCodeCall = feedbackService.getQuestionRepo(uid, key,
                language);

        questionCodeCall.enqueue(new Callback<QuestionCode>() {
            @Override
            public void onResponse(Call<QuestionCode> call, Response<QuestionCode> response) {

                // Retrofit leaves the body null for non-2xx responses, so the HTTP status, for
                // example 500, is what reaches error().
                if (response.body()==null){
                    netCallback.error(response.code());
                    return;
                }

                // Only retCode 0 counts as success, and then the whole QuestionCode wrapper, not
                // just its data, is passed on.
                if (response.body().getRetCode()==0) {
                    netCallback.success(response.body());
                    String s =new Gson().toJson(response.body().getData());

                } else {
                    netCallback.error(response.body().getRetCode());
                }
            }

            @Override
            public void onFailure(Call<QuestionCode> call, Throwable t) {
                // A call that fails with no response, such as a network or conversion error, has
                // no status, so it is reported as -1.
                netCallback.error(-1);
            }
        });
    }

    public void getNetAnswer(String uid, long questionId, String language,
                             final FeedbackNetCallback<AnswerCode.AnswerData> netCallback) {
        Call<AnswerCode> answerCodeCall = feedbackService.getAnswerRepo(uid, questionId,
                language);

        answerCodeCall.enqueue(new Callback<AnswerCode>() {
            @Override
            public void onResponse(Call<AnswerCode> call, Response<AnswerCode> response) {
                if (response.body()==null){
                    netCallback.error(response.code());
                    return;
                }
                // As in the other requests, only retCode 0 carries an answer, which is unwrapped
                // and passed to success(); any other value goes to error().
                if (response.body().getRetCode()==0) {
                    netCallback.success(response.body().getData().getAnswer());
                } else {
                    netCallback.error(response.body().getRetCode());
                }
            }

            @Override
            public void onFailure(Call<AnswerCode> call, Throwable t) {
                netCallback.error(-1);
            }
        });

    }

    /**
     * Any parsed body goes to success() without a retCode check, so the caller must inspect the
     * RetCode itself; only a null body or a failed call reaches error().
     */
    public void addFeedbackQuestion(AddFeedbackQuestionSend send, final FeedbackNetCallback<RetCode> netCallback) {

        Call<RetCode> retCodeCall = feedbackService.postOneQuestion(send);
        retCodeCall.enqueue(new Callback<RetCode>() {
            @Override
            public void onResponse(Call<RetCode> call, Response<RetCode> response) {
                if (response.body()==null){
                    netCallback.error(response.code());
                    return;
                }
                netCallback.success(response.body());
            }

            @Override
            public void onFailure(Call<RetCode> call, Throwable t) {
                netCallback.error(-1);
            }
        });
    }

    public void getShopUrl(String uid,String language,final FeedbackNetCallback<String> netCallback){
        Call<ShopUrlCode> shopUrlCall = feedbackService.getShopUrl(uid,language);
        shopUrlCall.enqueue(new Callback<ShopUrlCode>() {
            @Override
            public void onResponse(Call<ShopUrlCode> call, Response<ShopUrlCode> response) {
                if (response.body()==null){
                    netCallback.error(response.code());
                    return;
                }

                if (response.body().getRetCode()==0) {
                    // On retCode 0 only the data string of ShopUrlCode is delivered, not the
                    // wrapper.
                    netCallback.success(response.body().getData());
                } else {
                    netCallback.error(response.body().getRetCode());
                }
            }

            @Override
            public void onFailure(Call<ShopUrlCode> call, Throwable t) {
                netCallback.error(-1);
            }
        });
    }

    /**
     * Gathers device, app, battery-optimization and location state into a BleEvent and writes it
     * as JSON to the file log; no request is sent.
     */
    public void writeUserInfo(Context ctx) {

        BleEvent bleEvent = new BleEvent();
        bleEvent.setDevice(UserConfig.getInstance().getDevice());
        bleEvent.setDv_model(UserConfig.getInstance().getDev_model());
        // All steps in this block share one catch that ignores the exception. If getPackageInfo
        // throws, for example, the version, battery flag and connect counts stay unset, but the
        // fields below are still filled and logged.
        try {
            PackageManager packageManager = ctx.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(ctx.getPackageName(), PackageManager.GET_CONFIGURATIONS);

            bleEvent.setApp_version(packageInfo.versionName);

            PowerManager powerManager =(PowerManager)ctx.getSystemService(Context.POWER_SERVICE);
            final boolean ignoringBatteryOptimizations =powerManager.isIgnoringBatteryOptimizations(ctx.getPackageName());

            bleEvent.setBattery(ignoringBatteryOptimizations);

            SharedPreferences sp = ctx.getSharedPreferences(
                    "COM.ZERONER_WRISTBAND_SHAREDPREFERENCES", Context.MODE_PRIVATE);
            // Both counts default to 0 when the preference has never been written.
            int connectTime = sp.getInt("com.pelmenex.connect_time", 0);
            int disconnect_time = sp.getInt("com.pelmenex.disconnect_time", 0);

            bleEvent.setConnectTimes(connectTime);
            bleEvent.setDisconnectTimes(disconnect_time);


        } catch (Exception e) {

        }
        bleEvent.setModel(Build.MODEL);
        bleEvent.setBrand(Build.BRAND);
        bleEvent.setSdk_version(Build.VERSION.RELEASE);
        bleEvent.setUid(UserConfig.getInstance().getNewUID());

        // Records whether fine location permission is granted and whether the network or GPS
        // provider is enabled.
        boolean LcationPremission = ActivityCompat.checkSelfPermission(ctx, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        LocationManager locationManager = (LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);
        boolean providerEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        // Packs both flags into one string; granted permission with both providers off gives
        // "La-true=gps-false".
        String press =  "La-" + LcationPremission + "=gps-" + providerEnabled;
        bleEvent.setPress(press);

        // This call is the only output of the method; nothing is returned to the caller.
        L.file(JsonUtils.toJson(bleEvent), 9);
    }

    public void uploadBleFile(final FeedbackNetCallback<String> netCallback){
        // The path joins the base storage path, a fixed folder and today's date from DateUtil, so
        // only the current day's file is picked and a file from an earlier day is never sent.
        String filePath= AppConfigUtil.getBaseSdPath()+"Zeroner/zeroner/log/" + new DateUtil().getYyyyMMddDate() + "ble_status.txt";

        File file = new File(filePath);
        // A missing file yields error -2 with no network call.
        if (!file.exists()){

            AwLog.e("FeedbackUpload","上传蓝牙文件时文件不存在");
            netCallback.error(-2);
            return;
        }
        OkHttpClient client = MyRetrofitClient.getCommonHttpClient();
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);

        // The server receives the file under the form field "file" with the file's own name.
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", file.getName(), requestFile);

        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        builder.addPart(filePart);
        MultipartBody requestBody = builder.build();
        Request request = new Request.Builder()
                .url("https://files.example/fileservice/upload/file/notcover")
                .post(requestBody)
                .build();
        // OkHttp runs these callbacks on its own worker thread, so netCallback is not invoked on
        // the main thread here.
        client.newCall(request).enqueue(new okhttp3.Callback() {

            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                netCallback.error(-1);
            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {

                // Every response that arrives goes to success() with its body text, whatever the
                // HTTP status; only a failed call reaches error(-1).
                netCallback.success(response.body().string());

            }
        });
    }

    /**
     * uid is a boxed Long and is passed to the service as given; on retCode 0 the whole NewFqaCode
     * wrapper is delivered.
     */
    public void getFeedbackNoRead(Long uid,FeedbackNetCallback<NewFqaCode> netCallback){
        Call<NewFqaCode> call = feedbackService.getFeedbackNoRead(uid);
        call.enqueue(new Callback<NewFqaCode>() {
            @Override
            public void onResponse(Call<NewFqaCode> call, Response<NewFqaCode> response) {

                if (response.body()==null){
                    netCallback.error(response.code());
                    return;
                }

                if (response.body().getRetCode()==0) {
                    netCallback.success(response.body());
                } else {
                    netCallback.error(response.body().getRetCode());
                }
            }

            @Override
            public void onFailure(Call<NewFqaCode> call, Throwable t) {
                netCallback.error(-1);
            }
        });
    }

}
