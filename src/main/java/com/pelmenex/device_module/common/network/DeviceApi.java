/*
 * Declares the device service's HTTP calls for Retrofit. Each path is relative to the base URL
 * NetFactory builds the service with. Each Call is run by MyClient or by the caller. @Body objects
 * are written as JSON, and answers are read into the response classes, both by the Gson converter.
 */
package com.pelmenex.device_module.common.network;

import com.pelmenex.device_module.common.network.data.resp.UpSDFileCode;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * The device service of the vendor's API.
 */
public interface DeviceApi {
    /**
     * The body is sent exactly as given, as JSON text already wrapped in a RequestBody.
     */
    @POST("deviceservice/device/sn/upload")
    Call<UpSDFileCode> uploadSnCode(@Body RequestBody json);

    /**
     * Sends three multipart parts: uid and account as text parts, and the file part as MyClient
     * builds it.
     */
    @Multipart
    @POST("deviceservice/log/ble/upload")
    Call<UpSDFileCode> uploadBleLogFile(@Part("uid") RequestBody uid, @Part("account") RequestBody account,
                                       @Part MultipartBody.Part file);

    @retrofit2.http.GET("deviceservice/device/setting")
    Call<com.pelmenex.device_module.common.network.data.resp.DeviceSettingsDownCode> getDeviceSettings(@retrofit2.http.Query("model") String model);

    @retrofit2.http.GET("deviceservice/device/health/config")
    Call<com.pelmenex.device_module.common.network.data.resp.HealthConfigBean> getHealthConfig(@retrofit2.http.Query("uid") long uid, @retrofit2.http.Query("model") String model);
    @POST("deviceservice/firmware/check")
    Call<com.pelmenex.device_module.common.network.data.resp.FwUpdateReturnMessage> checkFirmwareUpdate(@Body com.pelmenex.device_module.common.network.data.req.FwUpdate body);

    @POST("deviceservice/firmware/goodix/check")
    Call<com.pelmenex.device_module.common.network.data.resp.FwUpdateReturnMessage> checkGoodixFirmwareUpdate(@Body com.pelmenex.device_module.common.network.data.req.FwUpdate body);

    @POST("deviceservice/firmware/ctp/check")
    Call<com.pelmenex.device_module.common.network.data.resp.CtpRetCode> checkCtpUpdate(@Body com.pelmenex.device_module.common.network.data.req.CtpUpdate body);

    @POST("deviceservice/firmware/upgrade/upload")
    Call<com.pelmenex.data_link.network.RetCode> uploadUpgradeRepo(@Body com.pelmenex.device_module.common.network.data.req.Upgrade body);

    @retrofit2.http.GET("deviceservice/firmware/upgrade/download")
    Call<com.pelmenex.device_module.common.network.data.resp.FirmwareDownCode> downLoadUpgradeRepo(@retrofit2.http.Query("uid") long uid);

    @retrofit2.http.GET("deviceservice/dial/list")
    Call<com.pelmenex.device_module.device_setting.mtkdial.model.DialListBean> getDialList(@retrofit2.http.Query("model") String model);

    @retrofit2.http.GET("deviceservice/dial/custom/list")
    Call<com.pelmenex.device_module.device_setting.newdial.model.DialCustomModel> getCustomDialList(@retrofit2.http.Query("model") String model);

    @retrofit2.http.GET("deviceservice/dial/ai/list")
    Call<com.pelmenex.device_module.device_setting.newdial.model.DialAiModel> getAiDialList(@retrofit2.http.Query("model") String model);

    @retrofit2.http.GET
    Call<okhttp3.ResponseBody> downloadFile(@retrofit2.http.Url String url);
}
