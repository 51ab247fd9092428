package com.pelmenex.my_module.network;

import com.pelmenex.data_link.base.RetCode;
import com.pelmenex.my_module.healthy.network.request.SyncUidRequest;
import com.pelmenex.my_module.healthy.network.response.SyncUidCode;
import com.pelmenex.my_module.model.request.RegisterRequest;
import com.pelmenex.my_module.model.request.UploadAccountInfoRequest;
import com.pelmenex.my_module.model.response.LoginResponse;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * The account API.
 */
public interface UserService {

    /** Exchanges an account made offline (local uid) for its server uid. */
    @POST("user/syncRealUid")
    Call<SyncUidCode> syncRealUid(@Body SyncUidRequest request);

    /** Uploads the zipped login-error log as the multipart field "aFile". */
    @Multipart
    @POST("upload/loginLog")
    Call<RetCode> uploadLoginFile(@Query("uid") long uid, @Query("type") int type,
                                  @Query("dn") String dn, @Part MultipartBody.Part aFile);

    /** Makes an account (email and password); answers its new uid. */
    @POST("user/registerV2")
    Observable<LoginResponse> registerV2(@Body RegisterRequest request);

    /** Stores the phone and app an account uses. */
    @POST("user/updateAccountInfoV2")
    Observable<RetCode> updateAccountInfoV2(@Body UploadAccountInfoRequest request);
}
