/*
 * Keeps login records keyed by email in LitePal and moves a user from a locally made uid to a
 * server uid. saveLocalUid stores a record with a generated local uid and uid 0. Later,
 * syncRealUidFromService exchanges the stored email, decoded password and register date for a real
 * uid on an io thread. On success, saveRealUid and changeLocalUid2Real rewrite the record, entity
 * rows, device store and UserConfig, and set a change flag that the main-thread observer clears
 * after a device resync. Separately, beginUploadLoginFile trims, zips and uploads the login error
 * log.
 */
package com.pelmenex.my_module.contract;

import android.content.Context;
import android.text.TextUtils;

import com.pelmenex.awlog.AwLog;
import com.pelmenex.data_link.base.RetCode;
import com.pelmenex.data_link.data.GlobalUserDataFetcher;
import com.pelmenex.data_link.device.ModuleRouteDeviceInfoService;
import com.pelmenex.data_link.user_pre.UserConfig;
import com.pelmenex.lib_common.ZipUtil;
import com.pelmenex.lib_common.date.DateUtil;
import com.pelmenex.lib_common.file.FileUtils;
import com.pelmenex.lib_common.utils.PathUtils;
import com.pelmenex.my_module.data.HealthGoalEntity;
import com.pelmenex.my_module.data.UserInfoEntity;
import com.pelmenex.my_module.data.UserLogin;
import com.pelmenex.my_module.healthy.network.request.SyncUidRequest;
import com.pelmenex.my_module.healthy.network.response.SyncUidCode;
import com.pelmenex.my_module.network.MyRetrofitClient;
import com.pelmenex.my_module.network.UserService;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.util.Random;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import org.litepal.crud.DataSupport;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Has no fields; every method reads and writes through LitePal, UserConfig or the device service.
 */
public class UserLoginBiz {

    /**
     * Builds a local uid from the clock plus a two-digit random tail. nextInt(89) gives 0..88, so
     * the tail is 10..98. Multiplying the clock by 100 leaves room for that tail without reaching
     * the next millisecond. With a clock of 5 ms and a tail of 10, the result is 500 +
     * 111000000000000000 + 10.
     */
    private long getLocalUid() {

        long local_uid = System.currentTimeMillis() * 100 + 111000000000000000L;

        Random random = new Random();
        int two_rand = random.nextInt(99 - 10) + 10;

        return local_uid + two_rand;
    }

    /**
     * Returns the stored local_uid when a record exists for the email, leaving its password and
     * type untouched; for a record created by saveRealUid this is 0. Otherwise it saves a new
     * record with uid 0, which syncRealUid reads as not yet exchanged.
     */
    public long saveLocalUid(String email, String pwd, int type) {

        UserLogin userLogin = getOneUserLogin(email);
        if (userLogin != null) {
            return userLogin.getLocal_uid();
        }

        long local_uid = getLocalUid();

        UserLogin newLogin = new UserLogin();
        // Stored in shifted form; syncRealUid reverses it with uncryptResult before sending it.
        newLogin.setHaha(secretResult(pwd));
        newLogin.setUid(0);
        newLogin.setError_times(1);
        newLogin.setEmail(email);
        // This date is what syncRealUid later sends as register_date.
        newLogin.setRegister_time(new DateUtil().getY_M_D());
        newLogin.setLocal_uid(local_uid);
        newLogin.setType(type);
        newLogin.save();

        return local_uid;
    }

    /**
     * 根据邮箱查询本地密码
     *
     * @param email
     * @return
     */
    public UserLogin getOneUserLogin(String email) {
        return DataSupport.where("email=?", email).findFirst(UserLogin
                .class);
    }

    /**
     * Only the first UserInfoEntity and the first HealthGoalEntity row matching the local uid are
     * rewritten; the uid is passed as a string for LitePal's where arguments.
     */
    public void changeLocalUid2Real(long local_uid, long real_uid) {

        UserInfoEntity localUidInfo = DataSupport.where("uid=?", String.valueOf
                (local_uid)).findFirst(UserInfoEntity.class);

        if (localUidInfo != null) {
            localUidInfo.setUid(real_uid);
            localUidInfo.update(localUidInfo.getId());
        }

        HealthGoalEntity goalEntity = DataSupport.where("uid=?", String.valueOf(local_uid))
                .findFirst(HealthGoalEntity.class);
        if (goalEntity != null) {
            goalEntity.setUid(real_uid);
            goalEntity.update(goalEntity.getId());
        }

        // Runs even when no entity row matched, so the device store and UserConfig are always
        // switched to the real uid.
        ModuleRouteDeviceInfoService.getInstance().saveRealUid(local_uid, real_uid);

        UserConfig.getInstance().setNewUID(real_uid);
        // This flag is what the observer in syncRealUidFromService checks before asking for a
        // device data resync.
        UserConfig.getInstance().setChangeUid(true);
        UserConfig.getInstance().save();
    }

    /**
     * Ignores uids below 1000. An existing record is rewritten, and its local data moved, only
     * when its uid differs or no password is stored. With no record, a new one is saved with
     * local_uid 0, so no local data is moved.
     */
    public void saveRealUid(String email, String pwd, long real_uid) {

        if (real_uid < 1000) return;

        UserLogin userLogin = getOneUserLogin(email);
        if (userLogin != null) {

            if (userLogin.getUid() != real_uid || TextUtils.isEmpty(userLogin.getHaha())) {
                userLogin.setUid(real_uid);
                userLogin.setHaha(secretResult(pwd));
                userLogin.update(userLogin.getId());

                changeLocalUid2Real(userLogin.getLocal_uid(), real_uid);
            }
            return;
        }


        UserLogin newLogin = new UserLogin();
        newLogin.setEmail(email);
        newLogin.setHaha(secretResult(pwd));
        newLogin.setUid(real_uid);
        newLogin.setLocal_uid(0);
        newLogin.setError_times(0);
        newLogin.save();
    }

    /**
     * Adds key to each byte of the string's default-charset bytes and rebuilds a string; bytes
     * wrap on overflow. With key 11, 'a' (97) becomes 'l' (108).
     */
    public String secret(String old, int key) {
        if (TextUtils.isEmpty(old)) return "";
        byte btArray[] = old.getBytes();
        for (int i = 0; i < btArray.length; i++) {
            btArray[i] += key;
        }
        return new String(btArray);
    }

    /**
     * Undoes secret for the same key by subtracting it from each byte.
     */
    public String unSecret(String old, int key) {
        if (TextUtils.isEmpty(old)) return "";
        byte btArray[] = old.getBytes();
        for (int i = 0; i < btArray.length; i++) {
            btArray[i] -= key;
        }
        return new String(btArray);
    }

    /**
     * Both wrappers fix the key at 11 and turn null or empty input into an empty string, so stored
     * passwords must be written and read through this pair.
     */
    public String secretResult(String old) {
        if (TextUtils.isEmpty(old)) return "";
        return secret(old, 11);
    }

    public String uncryptResult(String old) {
        if (TextUtils.isEmpty(old)) return "";
        return unSecret(old, 11);
    }

    /**
     * Starts the exchange only when the current uid is nonzero and at most 1000. onNext runs right
     * after syncRealUid returns, which is after the request is enqueued but not after its answer.
     * It therefore acts on whatever change flag UserConfig holds at that moment.
     */
    public void syncRealUidFromService(final Context context) {

        long curr_uid = GlobalUserDataFetcher.getCurrentUid(context);
        if (curr_uid <= 1000 && curr_uid != 0) {

            Observable.create(new ObservableOnSubscribe<String>() {
                @Override
                public void subscribe(ObservableEmitter<String> e) throws Exception {

                    syncRealUid(context);

                    e.onNext("syncUid");
                    e.onComplete();
                }
            }).subscribeOn(Schedulers
                    .io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(String s) {

                    // Resyncs device data once per uid change, then clears and saves the flag so
                    // later runs skip it.
                    if (UserConfig.getInstance().isChangeUid()) {
                        ModuleRouteDeviceInfoService.getInstance().syncDataInfo(true);

                        UserConfig.getInstance().setChangeUid(false);
                        UserConfig.getInstance().save();
                    }

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    /**
     * A missing record means there is nothing to exchange. A positive uid means the exchange is
     * already done, so the change flag is cleared instead.
     */
    private void syncRealUid(Context context) {
        AwLog.e("LoginLog", "运行的线程--> " + Thread.currentThread().getName());

        final String email = GlobalUserDataFetcher.getEmail(context);

        final UserLogin userLogin = getOneUserLogin(email);
        if (userLogin == null) return;
        if (userLogin.getUid() > 0) {

            UserConfig.getInstance().setChangeUid(false);
            UserConfig.getInstance().save();

            return;
        }

        UserService userService = MyRetrofitClient.getAPIRetrofit().create(UserService.class);
        // The password is sent in its decoded form; the shifted form exists only in the local
        // table.
        final String pwd = uncryptResult(userLogin.getHaha());

        SyncUidRequest syncUidRequest = new SyncUidRequest();
        syncUidRequest.setEmail(userLogin.getEmail());
        syncUidRequest.setPwd(pwd);
        syncUidRequest.setRegister_date(userLogin.getRegister_time());

        // enqueue is asynchronous, so this callback runs after syncRealUid has returned.
        userService.syncRealUid(syncUidRequest).enqueue(new Callback<SyncUidCode>() {
            @Override
            public void onResponse(Call<SyncUidCode> call, Response<SyncUidCode> response) {
                if (response != null && response.body() != null) {

                    SyncUidCode syncUidCode = response.body();
                    if (syncUidCode.getRetCode() == 0) {
                        //换取成功
                        long real_uid = syncUidCode.getUid();
                        // The login record is updated first, then local data is moved using the
                        // local_uid read before the request was sent.
                        saveRealUid(email, pwd, real_uid);
                        changeLocalUid2Real(userLogin.getLocal_uid(), real_uid);
                    } else {
                        //失败
                    }


                } else {
                    //接口异常
                }
            }

            @Override
            public void onFailure(Call<SyncUidCode> call, Throwable t) {
                //网络异常
            }
        });

    }

    /**
     * Moves the upload to an io thread; the emitted value is not used by the empty subscribe.
     */
    public void beginUploadLoginFile(final Context context) {

        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {


                uploadLoginFile(context);

                e.onNext("upLogin");
                e.onComplete();
            }
        }).subscribeOn(Schedulers
                .io()).observeOn(AndroidSchedulers.mainThread()).subscribe();


    }

    /**
     * Returns at once when l_error.txt is absent. A log over 700 lines is cut to its last 700 in
     * log_l_error.txt, and that copy is zipped instead. The zip is uploaded only when ZipUtil.zip
     * reports success and the zip file exists.
     */
    public void uploadLoginFile(Context context) {
        String filepath = PathUtils.Companion.getExternalRootPath() + "Zeroner/zeroner/log/l_error.txt";
        final File file_txt = new File(filepath);
        if(!file_txt.exists())return;
        final String zippath = PathUtils.Companion.getExternalRootPath() + "Zeroner/zeroner/log/l_error.zip";

        try {

            LineNumberReader reader = new LineNumberReader(new FileReader(filepath));
            // Skipping to the end makes getLineNumber report how many lines were read.
            reader.skip(Long.MAX_VALUE);

            int maxlines = 700;

            int lineCount = reader.getLineNumber();
            reader.close();

            // keep only the last maxlines lines
            if (lineCount > maxlines) {

                // Example: 1000 lines gives start 300, so indexes 300 through 999 are kept, 700
                // lines in all.
                int start = lineCount - maxlines;

                StringBuilder sb = new StringBuilder();
                InputStream in = new FileInputStream(file_txt);
                InputStreamReader streamReader = new InputStreamReader(in);

                BufferedReader bufferedReader = new BufferedReader(streamReader);
                String readLine;
                int i = 0;
                while ((readLine = bufferedReader.readLine()) != null) {
                    if(i>=start){
                        sb.append(readLine).append("\n");
                    }
                    i++;
                }
                in.close();

                String trimmedName = "log_l_error.txt";
                String logDir = PathUtils.Companion.getExternalRootPath() + "Zeroner/zeroner/log/";
                File trimmedFile = new File(logDir+trimmedName);
                // Any older trimmed copy is removed before the new one is written.
                if(trimmedFile.exists()){
                    trimmedFile.delete();
                }
                FileUtils.write2SDFromString_1("Zeroner/zeroner/log/",trimmedName,sb.toString());
                // filepath switches only after the trimmed copy is written, so an IOException
                // before this point leaves it on the full log, and the full log is zipped.
                filepath = logDir+trimmedName;
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (ZipUtil.zip(filepath, zippath)) {
            File file_zip = new File(zippath);
            if (file_zip.exists()) {
                long uid = GlobalUserDataFetcher.getCurrentUid(context);
                String deviceName = UserConfig.getInstance().getDevice();
                uploadLoginZip(file_zip, uid,deviceName);
            }
        }

    }


    /**
     * Sends the zip as multipart part aFile with the uid, a fixed 101 and the device name, through
     * its own Retrofit built on the common OkHttp client. Any response with a body, whatever it
     * holds, deletes l_error.txt and the zip but keeps log_l_error.txt. On failure the files
     * remain for a later run.
     */
    private void uploadLoginZip(File f,long uid,String deviceName) {
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), f);
        MultipartBody.Part part = MultipartBody.Part.createFormData("aFile", f.getName(),
                requestFile);

        OkHttpClient okHttpClient = MyRetrofitClient.getCommonHttpClient();

        Retrofit uploadRetrofit = new Retrofit.Builder().baseUrl("http://api4.upload.example:7789/")
                .addConverterFactory(GsonConverterFactory.create()).client(okHttpClient).build();
        UserService userService = uploadRetrofit.create(UserService.class);

        Call<RetCode> call = userService.uploadLoginFile(uid,
                101,
                deviceName, part);

        call.enqueue(new Callback<RetCode>() {
            @Override
            public void onResponse(Call<RetCode> call, Response<RetCode> response) {

                if (response != null && response.body() != null) {

                    String filepath = PathUtils.Companion.getExternalRootPath() + "Zeroner/zeroner/log/l_error.txt";
                    File logFile = new File(filepath);
                    if (logFile.exists()) {
                        logFile.delete();
                    }
                    String zippath = PathUtils.Companion.getExternalRootPath() + "Zeroner/zeroner/log/l_error.zip";
                    File zipFile = new File(zippath);
                    if (zipFile.exists()) {
                        zipFile.delete();
                    }
                    AwLog.i("LoginLog", "login上传ok");
                }
            }

            @Override
            public void onFailure(Call<RetCode> call, Throwable t) {

            }
        });
    }
}
