/*
 * Copies the user's locally stored health records into Google Fit: hourly steps, calories, sleep
 * sessions, heart rate and weight. connectGoogleFit checks Play services and the Fit write
 * permissions, and it or initContext stores the application context in a static field that the
 * upload methods read. The sleep, heart, weight and step uploads return early while that context
 * is null. uploadTodayAllData and uploadOneData are the entry points, and each starts independent
 * asynchronous Fit requests whose outcomes are only logged. Today's steps are replaced by deleting
 * the window from midnight to the next full hour and then inserting hourly totals computed by
 * getOneStepHour. The sleep upload also starts the calorie upload, and it still uploads calories
 * when there is no sleep data.
 */
package com.pelmenex.data_link.googlefit;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.FitnessActivities;
import com.google.android.gms.fitness.FitnessOptions;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.data.Session;
import com.google.android.gms.fitness.request.DataDeleteRequest;
import com.google.android.gms.fitness.request.DataUpdateRequest;
import com.google.android.gms.fitness.request.SessionInsertRequest;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.gson.Gson;
import com.pelmenex.awlog.AwLog;
import com.pelmenex.data_link.heart.HeartShowData;
import com.pelmenex.data_link.heart.ModuleRouteHeartService;
import com.pelmenex.data_link.sleep_data.ModuleRouteSleepService;
import com.pelmenex.data_link.sleep_data.SleepDataDay;
import com.pelmenex.data_link.sleep_data.SleepDownData2;
import com.pelmenex.data_link.sport_data.Detail_data;
import com.pelmenex.data_link.sport_data.ModuleRouteSportService;
import com.pelmenex.data_link.sport_data.V3_sport_data;
import com.pelmenex.data_link.user_pre.UserConfig;
import com.pelmenex.data_link.utils.AppConfigUtil;
import com.pelmenex.data_link.walk_29_data.ModuleRouteWalkService;
import com.pelmenex.data_link.walk_29_data.V3_walk;
import com.pelmenex.data_link.weight.ModuleRouteWeightService;
import com.pelmenex.data_link.weight.ScaleBodyFat;
import com.pelmenex.lib_common.date.DateUtil;
import com.pelmenex.lib_common.network.utils.JsonUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Singleton wrapper; every field is static, so the context and client are shared no matter how
 * many references callers hold.
 */
public class GoogleFitUtility {

    private static final String TAG = "googlefit";
    /**
     * Request code passed to GoogleSignIn.requestPermissions; the calling activity receives the
     * permission result under this same code.
     */
    public static int GOOGLE_FIT_PERMISSIONS_REQUEST_CODE = 4;
    /**
     * Application context used by every Fit client call; it stays null until initContext or
     * connectGoogleFit runs.
     */
    private static Context mContext;

    private static GoogleFitUtility instance;
    /**
     * The three TYPE_GOOGLE_ values are the only data types uploadOneData dispatches; any other
     * value is ignored.
     */
    public static final int TYPE_GOOGLE_SLEEP = 1;
    public static final int TYPE_GOOGLE_HEART = 2;
    public static final int TYPE_GOOGLE_WEIGHT = 3;
    public static final int maxUpDay = 2;


    private static Object syncObj = new Object();

    private static GoogleApiClient mGoogleClient;

    /**
     * Lazily builds the shared instance on first call and returns the same object afterwards; the
     * constructor does no work, so the context must still be supplied separately.
     */
    public static GoogleFitUtility createInstance() {
        if (instance == null) {
            if (instance == null) {
                synchronized (syncObj) {
                    instance = new GoogleFitUtility();
                }
            }
        }
        return instance;
    }

    private GoogleFitUtility() {
    }

    /**
     * Only the first non-null call takes effect; later calls are ignored, although
     * connectGoogleFit overwrites the field unconditionally. Storing the application context keeps
     * an Activity from being held by the static field.
     */
    public void initContext(Context context) {
        if (mContext == null) {
            mContext = context.getApplicationContext();
        }
    }

    /**
     * Returns true only when Play services reports SUCCESS. For a user-resolvable error it shows
     * the platform's error dialog for request code 2404 but still returns false, so the caller has
     * to try again after the user acts.
     */
    private boolean isGooglePlayAvailable(Activity activity) {
        GoogleApiAvailability api = GoogleApiAvailability.getInstance();
        int resultCode = api.isGooglePlayServicesAvailable(activity.getApplicationContext());
        if (resultCode == ConnectionResult.SUCCESS) return true;

        if (api.isUserResolvableError(resultCode)) {
            api.getErrorDialog(activity, resultCode, 2404).show();
        }
        return false;
    }

    /**
     * 上传今天所有数据 步数 心率 睡眠 体重
     */
    public void uploadTodayAllData() {
        // Current time in seconds, the unit the heart and sleep lookups take; the step and weight
        // uploads compute their own ranges instead.
        long time = System.currentTimeMillis() / 1000;
        // These four uploads run independently and asynchronously, and none waits for another or
        // depends on another's result.
        beginUpGoogleStep();
        uploadHeart2Fit(time);
        uploadSleep2Fit(time);
        uploadWeight2Fit();
    }

    /**
     * 上传某天的某类数据 心率 体重 睡眠 (只传最近两天的)
     *
     * @param dataType
     * @param timeDate
     */
    public void uploadOneData(int dataType, long timeDate) {

        // Midnight today in seconds. A timestamp is accepted when it is later than midnight two
        // days ago; with midnight at T, anything after T - 172800 passes, so yesterday and the day
        // before still upload and older dates are silently dropped.
        long todayStart = new DateUtil().getZeroTime();
        if (timeDate > todayStart - 48 * 3600) {
            switch (dataType) {
                case TYPE_GOOGLE_SLEEP:  //睡眠
                    uploadSleep2Fit(timeDate);
                    break;
                case TYPE_GOOGLE_HEART:  //心率
                    uploadHeart2Fit(timeDate);
                    break;
                case TYPE_GOOGLE_WEIGHT:
                    // Weight ignores timeDate and always re-sends the latest stored records.
                    uploadWeight2Fit();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 上传今天的卡路里
     *
     * @param timeDate
     */
    public void uploadStepAndCalorie2Fit(long timeDate) {

        Calendar ca = Calendar.getInstance();//得到一个Calendar的实例
        // Builds today's date at 08:00 from the Calendar (MONTH is zero-based, hence +1) and
        // formats it as the key for the walk-record lookup. The record is therefore always
        // today's, whatever timeDate is.
        String create_at = new DateUtil(ca.get(Calendar.YEAR), ca.get(Calendar.MONTH) + 1,
                ca.get(Calendar.DAY_OF_MONTH), 8, 0, 0).getSyyyyMMddDate();
        V3_walk v3_walk =
                ModuleRouteWalkService.getInstance().getWalk(UserConfig.getInstance().getNewUID(), create_at, UserConfig.getInstance().getDevice());
        if (v3_walk != null) {
            // timeDate in milliseconds becomes the start of the calorie interval and the current
            // time its end, so the total calories are spread over that span.
            uploadCalorie2Fit(v3_walk.getCalorie(), timeDate, System.currentTimeMillis());
        }
    }

    /**
     * 先删除今天已上传的步数 再重新上传
     */
    private void beginUpGoogleStep() {
        if (mContext == null) {
            return;
        }
        DateUtil dateUtil = new DateUtil();
        // This account is requested with write scope for sleep sessions and step deltas only,
        // which is enough for the delete request below.
        FitnessOptions fitnessOptions =
                FitnessOptions.builder()
                        .accessSleepSessions(FitnessOptions.ACCESS_WRITE)
                        .addDataType(DataType.TYPE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_WRITE)
                        .build();
        // The delete window runs from midnight to the next full hour. This is the same span that
        // uploadStep2FitNew fills with hourly points, so re-uploading replaces today's steps
        // rather than adding to them. Only steps are deleted; the other types are left alone.
        DataDeleteRequest dataDeleteRequest = new DataDeleteRequest.Builder()
                .setTimeInterval(dateUtil.getZeroTime(), dateUtil.getZeroTime() + (dateUtil.getHour() + 1) * 3600, TimeUnit.SECONDS)
                .addDataType(DataType.TYPE_STEP_COUNT_DELTA)
                .build();
        Fitness.getHistoryClient(mContext, GoogleSignIn.getAccountForExtension(mContext, fitnessOptions))
                .deleteData(dataDeleteRequest).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                AwLog.e("WangLei", "googlefit: 删除步数失败");
                // The reinsert runs on failure as well as on success, so today's steps are
                // uploaded even when the delete could not complete.
                uploadStep2FitNew();
            }
        }).addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                AwLog.i("WangLei", "googlefit: 删除步数成功");
                uploadStep2FitNew();
            }
        });

    }

    private void uploadStep2FitNew() {
        // Reading the database and building the data set happen on the io scheduler; the Fit
        // insert runs in onNext on the main thread. The emitter never completes, and an exception
        // thrown while building reaches the empty onError and is dropped.
        Observable.create(new ObservableOnSubscribe<DataSet>() {
            @Override
            public void subscribe(ObservableEmitter<DataSet> emitter) throws Exception {
                DataSource dataSource = new DataSource.Builder()
                        .setAppPackageName(mContext.getPackageName())
                        .setDataType(DataType.TYPE_STEP_COUNT_DELTA)
                        .setStreamName("$TAG - step count")
                        .setType(DataSource.TYPE_RAW).build();
                // Twenty-four hourly totals for today, indexed by hour of day.
                int[] steps = getOneStepHour();

                DateUtil dateUtil = new DateUtil();
                int hour = dateUtil.getHour();
                long startTime = dateUtil.getZeroTime();
                List<DataPoint> list = new ArrayList<>();
                // Adds one point per hour from 00:00 through the current hour, capped at 23. At
                // 14:25 that makes 15 points, with the last covering 14:00 to 15:00, which matches
                // the window just deleted by beginUpGoogleStep. Hours with no steps are still sent
                // with a value of 0.
                for (int i = 0; i <= hour && i <= 23; i++) {
                    list.add(DataPoint.builder(dataSource)
                            .setField(Field.FIELD_STEPS, steps[i])
                            .setTimeInterval((startTime + i * 3600), (startTime + (i + 1) * 3600), TimeUnit.SECONDS).build());
                }
                DataSet dataSet = DataSet.builder(dataSource)
                        .addAll(list).build();
                emitter.onNext(dataSet);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<DataSet>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(DataSet dataSet) {
                FitnessOptions fitnessOptions =
                        FitnessOptions.builder()
                                .accessSleepSessions(FitnessOptions.ACCESS_WRITE)
                                .addDataType(DataType.TYPE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_WRITE)
                                .build();
                Fitness.getHistoryClient(mContext, GoogleSignIn.getAccountForExtension(mContext, fitnessOptions))
                        .insertData(dataSet)
                        .addOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(@io.reactivex.annotations.NonNull Exception e) {
                                AwLog.e("WangLei", "googlefit: 步数插入失败");
                            }
                        })
                        .addOnSuccessListener(new OnSuccessListener<Void>() {
                            @Override
                            public void onSuccess(Void aVoid) {
                                AwLog.i("WangLei", "googlefit: 步数插入成功");
                            }
                        });
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });

    }


    /**
     * Replaces the step data in Fit between midnight today and now, both in seconds; the given
     * data set's points have to fall inside that interval for the update to apply.
     */
    private void updateDataToGoogle(DataSet dataSet) {
        DateUtil dateUtil = new DateUtil();
        FitnessOptions fitnessOptions =
                FitnessOptions.builder()
                        .accessSleepSessions(FitnessOptions.ACCESS_WRITE)
                        .addDataType(DataType.TYPE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_WRITE)
                        .build();

        long time = dateUtil.getZeroTime();
        DataUpdateRequest request = new DataUpdateRequest.Builder()
                .setDataSet(dataSet)
                .setTimeInterval(time, dateUtil.getUnixTimestamp(), TimeUnit.SECONDS)
                .build();

        Fitness.getHistoryClient(mContext, GoogleSignIn.getAccountForExtension(mContext, fitnessOptions))
                .updateData(request)
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@io.reactivex.annotations.NonNull Exception e) {
                        AwLog.e("WangLei", "googlefit: 步数更新失败");
                    }
                })
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        AwLog.i("WangLei", "googlefit: 步数更新成功");
                    }
                });
    }

    /**
     * 上传步数到google fit
     *
     * @param step_count 总条数
     * @param startTime  开始时间
     * @param endTime    结束时间
     */
    private void uploadStep2Fit(int step_count, long startTime, long endTime) {
        // The three parameters are only logged; the points themselves come from today's sport
        // records below.
        AwLog.e("WangLei", "步数总条数: " + step_count + " == " + startTime + " == " + endTime);
        DataSource dataSource =
                new DataSource.Builder()
                        .setAppPackageName(AppConfigUtil.package_name)
                        .setDataType(DataType.TYPE_STEP_COUNT_DELTA)
                        .setType(DataSource.TYPE_RAW)
                        .build();

        try {
            DateUtil dateUtil = new DateUtil();
            List<V3_sport_data> sport =
                    ModuleRouteSportService.getInstance().get28SportNoDataFrom(UserConfig.getInstance().getNewUID(), dateUtil.getYear(), dateUtil.getMonth(), dateUtil.getDay());
            // With no sport records for today, nothing is sent.
            if (sport == null || sport.size() == 0) {
                AwLog.e("WangLei", "googlefit: 开始同步步数:size为0? ");
                return;
            }
            DataSet dataSet = DataSet.create(dataSource);
            for (V3_sport_data s : sport) {
                //把UTC的秒转毫秒
                long start_uxtime = s.getStart_uxtime() * 1000L;
                long end_uxtime = s.getEnd_uxtime() * 1000L;
                if (s.getSport_type() == 131)
                    continue;  //类型131不传
                // Each record's step count lives in its JSON detail string. A parse failure here
                // lands in the outer catch and abandons the whole upload, including records
                // already added.
                Detail_data detail_data = JsonUtils.fromJson(s.getDetail_data(), Detail_data.class);
                int step = detail_data.getStep();
                DataPoint dataPoint =
                        dataSet.createDataPoint().setTimeInterval(start_uxtime, end_uxtime, TimeUnit.MILLISECONDS);
                dataPoint.getValue(Field.FIELD_STEPS).setInt(step);
                dataSet.add(dataPoint);
            }

            AwLog.e("WangLei", "googlefit: 开始同步步数: " + dataSet.getDataPoints().size());
            // Uses the last signed-in account rather than the extension account, so no scopes are
            // requested at this call.
            Fitness.getHistoryClient(mContext,
                    GoogleSignIn.getLastSignedInAccount(mContext))
                    .insertData(dataSet)
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            AwLog.e("WangLei", "googlefit: 步数同步失败");
                        }
                    })
                    .addOnSuccessListener(new OnSuccessListener<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                            AwLog.i("WangLei", "googlefit: 步数同步成功");
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 卡路里
     *
     * @param cal
     * @param startTime
     * @param endTime
     */
    private void uploadCalorie2Fit(float cal, long startTime, long endTime) {
        DataSource dataSource =
                new DataSource.Builder()
                        .setAppPackageName(AppConfigUtil.package_name)
                        .setDataType(DataType.TYPE_CALORIES_EXPENDED)
                        .setType(DataSource.TYPE_RAW)
                        .build();
        try {
            // Builds a single point carrying the whole calorie figure over the given millisecond
            // interval; any exception while building is caught, and then nothing is sent.
            DataSet dataSet = DataSet.create(dataSource);
            DataPoint dataPoint =
                    dataSet.createDataPoint().setTimeInterval(startTime, endTime, TimeUnit.MILLISECONDS);
            dataPoint.getValue(Field.FIELD_CALORIES).setFloat(cal);
            dataSet.add(dataPoint);

            Fitness.getHistoryClient(mContext,
                    GoogleSignIn.getLastSignedInAccount(mContext))
                    .insertData(dataSet)
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            AwLog.i("WangLei", "googlefit: 卡路里同步失败");
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上传睡眠到google fit
     *
     */
    private void uploadSleep2Fit(long time_unix) {

        if (mContext == null) {
            return;
        }

        // getDaySleep receives this holder and its sleep fields are read back afterwards, so the
        // lookup fills it in place using uid, device and time_unix.
        SleepDataDay data = new SleepDataDay();
        data.uid = UserConfig.getInstance().getNewUID();
        data.data_from = UserConfig.getInstance().getDevice();
        data.time_unix = time_unix;
        ModuleRouteSleepService.getInstance().getDaySleep(data);
        boolean needUpLoadStep = false;
        // A missing record or an empty segment list counts as no sleep and switches to the
        // calorie-only fallback at the end of the method.
        if (data.sleepDownData1 == null || data.sleepDownData1.getSleep_segment() == null || data.sleepDownData1.getSleep_segment().size() < 1) {
            //当没有睡眠的时候 上传步数
            needUpLoadStep = true;
        } else {
            needUpLoadStep = false;
            // Sleep start and end are stored in seconds and converted to milliseconds for Fit.
            long start_time = data.sleepDownData1.getStart_time() * 1000L;
            long end_time = data.sleepDownData1.getEnd_time() * 1000L;
            // Calories are sent from the wake-up time to now. This happens before the end <= start
            // check, so they still upload when the sleep interval is invalid.
            uploadStepAndCalorie2Fit(end_time);

            // A session with a non-positive length is not uploaded.
            if (end_time <= start_time)
                return;
            DataSource dataSource =
                    new DataSource.Builder()
                            .setType(DataSource.TYPE_RAW)
                            .setDataType(DataType.TYPE_SLEEP_SEGMENT)
                            .setAppPackageName(AppConfigUtil.package_name)
                            .setStreamName(data.data_from).build();
            DataSet.Builder sleepDataSet = DataSet.builder(dataSource);
            for (SleepDownData2 d : data.sleepDownData1.getSleep_segment()) {
                // Segment st and et are minute offsets from the sleep start. With a 23:00 start,
                // st = 30 and et = 90 give 23:30 to 00:30.
                long st = start_time + d.getSt() * 60 * 1000;
                long en = start_time + d.getEt() * 60 * 1000;
                // A zero-length or reversed segment is widened to one minute so that every point
                // has a positive interval.
                if (en <= st)
                    en = st + 60000;
                // Only device segment types 3, 4, 6 and 7 are kept; they are written as Fit
                // segment codes 5, 4, 1 and 6 respectively. Segments of any other type are left
                // out of the data set.
                if (d.getType() == 3) {
                    sleepDataSet.add(
                            DataPoint.builder(dataSource)
                                    .setTimeInterval(st, en, TimeUnit.MILLISECONDS)
                                    .setField(Field.FIELD_SLEEP_SEGMENT_TYPE, 5)
                                    .build());
                } else if (d.getType() == 4) {
                    sleepDataSet.add(
                            DataPoint.builder(dataSource)
                                    .setTimeInterval(st, en, TimeUnit.MILLISECONDS)
                                    .setField(Field.FIELD_SLEEP_SEGMENT_TYPE, 4)
                                    .build());
                } else if (d.getType() == 6) {
                    sleepDataSet.add(
                            DataPoint.builder(dataSource)
                                    .setTimeInterval(st, en, TimeUnit.MILLISECONDS)
                                    .setField(Field.FIELD_SLEEP_SEGMENT_TYPE, 1)
                                    .build());
                } else if (d.getType() == 7) {
                    sleepDataSet.add(
                            DataPoint.builder(dataSource)
                                    .setTimeInterval(st, en, TimeUnit.MILLISECONDS)
                                    .setField(Field.FIELD_SLEEP_SEGMENT_TYPE, 6)
                                    .build());
                }
            }

            DataSet set = sleepDataSet.build();

            // The session spans the whole night from start_time to end_time. It is named by the
            // record's date and identified by the device string, and its segment data set is
            // attached through the insert request below.
            Session session = new Session.Builder()
                    .setName(data.date)
                    .setIdentifier(data.data_from)
                    .setDescription("zeroner")
                    .setStartTime(start_time, TimeUnit.MILLISECONDS)
                    .setEndTime(end_time, TimeUnit.MILLISECONDS)
                    .setActivity(FitnessActivities.SLEEP)
                    .build();

            // The account must hold write access to sleep sessions and sleep segments for
            // insertSession to succeed.
            FitnessOptions fitnessOptions =
                    FitnessOptions.builder()
                            .accessSleepSessions(FitnessOptions.ACCESS_WRITE)
                            .addDataType(DataType.TYPE_SLEEP_SEGMENT, FitnessOptions.ACCESS_WRITE)
                            .build();

            SessionInsertRequest request = new SessionInsertRequest.Builder().setSession(session)
                    .addDataSet(set).build();

            try {
                Fitness.getSessionsClient(mContext, GoogleSignIn.getAccountForExtension(mContext, fitnessOptions))
                        .insertSession(request)
                        .addOnSuccessListener((v) -> {
                            AwLog.i("WangLei", "google fit 睡眠成功");
                        }).addOnFailureListener((e) -> {
                    AwLog.i("WangLei", "google fit 睡眠失败: " + e.getLocalizedMessage());
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Fallback used when there was no sleep. It still uploads calories, timed from 08:00
        // today.
        if (needUpLoadStep) { //当睡眠为空的时候上传步数
            // getZeroTime1 is midnight in milliseconds, so this gives 08:00 today. Before 08:00
            // the start moves to one hour ago instead, so the interval never begins in the future:
            // at 06:30 it starts at 05:30, while at 10:00 it starts at 08:00.
            long dayTime = new DateUtil().getZeroTime1() + 8 * 3600 * 1000;  //以今天8点为准 超过现在的时间就用一小时前
            if (dayTime > System.currentTimeMillis()) {
                dayTime = System.currentTimeMillis() - 3600 * 1000;
            }
            uploadStepAndCalorie2Fit(dayTime);
        }
    }


    private void uploadHeart2Fit(long time) {

        if (mContext == null) {
            return;
        }
        DataSet dataSet = DataSet.create(new DataSource.Builder()
                .setType(DataSource.TYPE_RAW)
                .setDataType(DataType.TYPE_HEART_RATE_BPM)
                .setAppPackageName(AppConfigUtil.package_name)
                .build());
        HeartShowData data = new HeartShowData();

        data.uid = UserConfig.getInstance().getNewUID();
        data.data_from = UserConfig.getInstance().getDevice();
        // The heart lookup is keyed by the day that contains time, given in seconds, for the
        // current user and device.
        data.dateUtil = new DateUtil(time, true);
        ModuleRouteHeartService.getInstance().getHeartByTime(data);
        // A day with no stored heart values sends nothing.
        if (data.detail_data == null || data.detail_data.size() == 0) {
            return;
        }
        // Midnight of that day in milliseconds; the list is read as one value per ten-minute slot
        // starting here.
        long dayTime = data.dateUtil.getZeroTime1();

        for (Integer d : data.detail_data) {
            // Null or zero slots are skipped, but the clock below still advances, so later values
            // keep their slot times. Index 2, for example, lands at 00:20:00 to 00:20:01.
            if (d != null && d.intValue() > 0) {   //0值不传
                // Each reading is stored as a one-second point at the start of its slot.
                DataPoint point = dataSet.createDataPoint().setTimeInterval(dayTime, dayTime + 1 * 1000, TimeUnit.MILLISECONDS);
                point.getValue(Field.FIELD_BPM).setFloat(d.intValue());
                dataSet.add(point);
            }
            dayTime = dayTime + 10 * 60 * 1000;
        }
        try {
            Fitness.getHistoryClient(mContext,
                    GoogleSignIn.getLastSignedInAccount(mContext))
                    .insertData(dataSet).addOnSuccessListener(new OnSuccessListener<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    AwLog.e("WangLei", "心率插入成功--> ");
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    AwLog.e("WangLei", "心率插入失败--> ");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            AwLog.e("WangLei", "心率插入异常--> ");
        }

    }


    private void uploadWeight2Fit() {

        if (mContext == null) {
            return;
        }
        DataSet dataSet = DataSet.create(new DataSource.Builder()
                .setType(DataSource.TYPE_RAW)
                .setDataType(DataType.TYPE_WEIGHT)
                .setAppPackageName(AppConfigUtil.package_name)
                .build());

        long uid = UserConfig.getInstance().getNewUID();
        // Asks the weight service for up to 15 of the user's records, regardless of date.
        List<ScaleBodyFat> data = ModuleRouteWeightService.getInstance().getDataByLimit(uid, 15);
        if (data == null || data.size() == 0) {
            return;
        }
        for (ScaleBodyFat d : data) {
            // Each weight becomes a one-second point at its record time, converted from seconds to
            // milliseconds.
            DataPoint point = dataSet.createDataPoint().setTimeInterval(d.getRecord_date() * 1000L, 1000L + d.getRecord_date() * 1000L, TimeUnit.MILLISECONDS);
            point.getValue(Field.FIELD_WEIGHT).setFloat(d.getWeight());
            dataSet.add(point);
        }
        try {
            Fitness.getHistoryClient(mContext,
                    GoogleSignIn.getLastSignedInAccount(mContext))
                    .insertData(dataSet).addOnSuccessListener(new OnSuccessListener<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    AwLog.d("WangLei", "googlefit: 体重插入成功--> ");
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    AwLog.e("WangLei", "googlefit: 体重插入失败--> ");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Spreads today's sport records across 24 hourly buckets and returns the array; the same-hour
     * and multi-hour cases are handled separately below.
     */
    private int[] getOneStepHour() {
        DateUtil dateUtil = new DateUtil();
        List<V3_sport_data> sport =
                ModuleRouteSportService.getInstance().getSport(UserConfig.getInstance().getNewUID(), dateUtil.getYear(), dateUtil.getMonth(), dateUtil.getDay(), UserConfig.getInstance().getDevice());

        // Index is hour of day 0 to 23, and every bucket starts at zero.
        int[] hourSteps = new int[24];
        int addCount = 0;
        for (int x = 0; x < sport.size(); x++) {
            long end_uxtime = sport.get(x).getEnd_uxtime();
            long start_uxtime = sport.get(x).getStart_uxtime();
            DateUtil startDate = new DateUtil(start_uxtime, true);
            DateUtil endDate = new DateUtil(end_uxtime, true);
            int startHour = startDate.getHour();
            int endHour = endDate.getHour();
            // Whole-hour difference between end and start. It decides whether the record is split
            // across hours, stays in a single hour, or is skipped when negative.
            int hourNum = endHour - startHour;
            Detail_data detail_data = new Gson().fromJson(sport.get(x).getDetail_data(), Detail_data.class);
            int type = sport.get(x).getSport_type();
            AwLog.i("WangLei", "一段运动： " + "类型: " + type + " 步数: " + detail_data.getStep() + " == " + detail_data.getCount());
            int step;
            // Records of types 4, 2 and 131 contribute no steps to the hourly buckets.
            if (type == 4 || type == 2 || type == 131) {
                step = 0;
            } else {
                step = detail_data.getStep();
            }

            // Type 255 bypasses the hourly split and uses the raw step value even when the type
            // filter above zeroed it; the total is added to the current hour at the end.
            if (sport.get(x).getSport_type() == 255) {//类型255的步数另外算 直接加到当前小时
                addCount += detail_data.getStep();
            } else if (hourNum != 0) {
                long delTime = end_uxtime - start_uxtime;
                // Duration in minutes, rounded up for a partial minute and never below 1. For
                // example, 5400 s gives 90 and 5401 s gives 91.
                int min = delTime % 60 == 0 ? (int) (delTime / 60) : (int) (delTime / 60 + 1);
                if (min < 1)
                    min = 1;

                //分钟占比 进行加权计算
                int startRadio = startDate.getMinute();
                int endRadio = endDate.getMinute();
                // Clamps the hours to 23 so the bucket index stays inside the 24-element array.
                if (endHour >= 24) {  //主要防止24.
                    endHour = 23;
                }
                if (startHour >= 24) {
                    startHour = 23;
                }
                // A negative hourNum, meaning the end hour is earlier than the start hour, adds
                // nothing at all.
                if (hourNum > 0) {
                    // Steps are spread evenly per minute. The start hour gets its remaining
                    // minutes, the end hour gets its elapsed minutes and any middle hour gets 60,
                    // each truncated to int. For 10:40 to 12:10 with 900 steps: 90 minutes at 10
                    // per minute gives 200, 600 and 100.
                    float everyMinStep = step / (min * 1.0f);  //每分钟的步数
                    for (int i = startHour; i <= endHour; i++) {
                        int realStep = 0;
                        if (i == startHour) {
                            realStep = (int) ((60 - startRadio) * everyMinStep);
                        } else if (i == endHour) {
                            realStep = (int) ((endRadio) * everyMinStep);
                        } else {
                            realStep = (int) ((60.0f) * everyMinStep);
                        }

                        hourSteps[i] = hourSteps[i] + realStep;
                    }
                }
            } else {
                // A record that starts and ends in the same hour puts all its steps into that
                // hour.
                hourSteps[startHour] = hourSteps[startHour] + step;
            }
        }

        // The accumulated type-255 steps go into whichever hour it is now, not the hour they were
        // recorded.
        hourSteps[dateUtil.getHour()] += addCount;  //把类型255的步数加到当前小时里面
        AwLog.i("WangLei", hourSteps);
        return hourSteps;
    }

    public boolean connectGoogleFit(Activity context) {

        // Returns false without changing state when the activity is null or already destroyed.
        if (context == null || context.isDestroyed()) {
            return false;
        }
        if (!this.isGooglePlayAvailable(context))
            return false;
        // Overwrites the stored context, unlike initContext, which only sets it once.
        this.mContext = context.getApplicationContext();
        // Full set of write scopes the uploads rely on; the method reports true only when every
        // listed type is already granted.
        FitnessOptions fitnessOptions =
                FitnessOptions.builder()
                        .accessSleepSessions(FitnessOptions.ACCESS_WRITE)
                        .addDataType(DataType.TYPE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_WRITE)
                        .addDataType(DataType.AGGREGATE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_WRITE)
                        .addDataType(DataType.TYPE_CALORIES_EXPENDED, FitnessOptions.ACCESS_WRITE)
                        .addDataType(DataType.TYPE_ACTIVITY_SEGMENT, FitnessOptions.ACCESS_WRITE)
                        .addDataType(DataType.TYPE_WEIGHT, FitnessOptions.ACCESS_WRITE)
                        .addDataType(DataType.TYPE_SPEED, FitnessOptions.ACCESS_WRITE)
                        .addDataType(DataType.TYPE_HEART_RATE_BPM, FitnessOptions.ACCESS_WRITE)
                        .addDataType(DataType.TYPE_SLEEP_SEGMENT, FitnessOptions.ACCESS_WRITE)
                        .build();

        GoogleSignInAccount googleSignInAccount =
                GoogleSignIn.getAccountForExtension(mContext, fitnessOptions);

        // When any scope is missing, the consent flow starts on the activity and the method
        // returns false right away; the outcome arrives later through the activity's result
        // callback with GOOGLE_FIT_PERMISSIONS_REQUEST_CODE.
        if (!GoogleSignIn.hasPermissions(googleSignInAccount, fitnessOptions)) {
            GoogleSignIn.requestPermissions(
                    context,
                    GOOGLE_FIT_PERMISSIONS_REQUEST_CODE,
                    googleSignInAccount,
                    fitnessOptions);
            AwLog.e("WangLei", "权限都还没有吧--> ");
            return false;
        } else {
            return true;
        }
    }

    public void disconnectGoogleFit(Context context) {
        try {
            FitnessOptions fitnessOptions =
                    FitnessOptions.builder()
                            .addDataType(DataType.TYPE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_WRITE)
                            .addDataType(DataType.AGGREGATE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_WRITE)
                            .addDataType(DataType.TYPE_CALORIES_EXPENDED, FitnessOptions.ACCESS_WRITE)
                            .addDataType(DataType.TYPE_ACTIVITY_SEGMENT, FitnessOptions.ACCESS_WRITE)
                            .addDataType(DataType.TYPE_WEIGHT, FitnessOptions.ACCESS_WRITE)
                            .addDataType(DataType.TYPE_SPEED, FitnessOptions.ACCESS_WRITE)
                            .addDataType(DataType.TYPE_HEART_RATE_BPM, FitnessOptions.ACCESS_WRITE)
                            .addDataType(DataType.TYPE_SLEEP_SEGMENT, FitnessOptions.ACCESS_WRITE)
                            .build();
            GoogleSignInAccount googleSignInAccount =
                    GoogleSignIn.getAccountForExtension(mContext, fitnessOptions);
            // Turns Fit off for the last signed-in account via the config client. Any exception
            // thrown while setting up the call is caught and printed, and the returned task is not
            // observed.
            Fitness.getConfigClient(
                    context,
                    GoogleSignIn.getLastSignedInAccount(context.getApplicationContext()))
                    .disableFit();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
