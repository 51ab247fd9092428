package com.pelmenex.data_link.googlefit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.Storage;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.FitnessActivities;
import com.google.android.gms.fitness.FitnessOptions;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.pelmenex.data_link.user_pre.UserConfig;
import com.pelmenex.device_module.common.sql.TB_53_heart_data;
import com.pelmenex.device_module.common.sql.TB_v3_sport_data;
import com.pelmenex.device_module.common.sql.TB_v3_walk;
import com.pelmenex.device_module.common.sql.sleep.TB_SLEEP_Final_DATA;
import com.pelmenex.device_module.device_setting.ble_scale.TB_lf_weight;
import com.pelmenex.lib_common.date.DateUtil;
import com.pelmenex.my_module.R;
import com.pelmenex.my_module.settingactivity.SportPlatformConnectionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** J9: connecting asks for the Fit permissions; once granted, the day's data reach Fit; disconnect disables it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GoogleFitJobTest.PlayServicesPresent.class, instrumentedPackages = "com.google.android.gms.common")
public class GoogleFitJobTest {
    /** The phone has Google Play services. */
    @Implements(GoogleApiAvailability.class)
    public static class PlayServicesPresent {
        @Implementation
        protected int isGooglePlayServicesAvailable(Context context) {
            return ConnectionResult.SUCCESS;
        }
    }

    private static List<DataPoint> points(DataType type) {
        List<DataPoint> list = new ArrayList<>();
        for (DataSet set : Fitness.insertedDataSets()) {
            if (set.getDataType() == type) list.addAll(set.getDataPoints());
        }
        return list;
    }

    private static void idle(int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void connectThenWriteTheDaysData() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UserConfig.getInstance().setNewUID(9);
        DateUtil today = new DateUtil();
        long zero = today.getZeroTime();
        TB_v3_sport_data sport = new TB_v3_sport_data();
        sport.setUid(9);
        sport.setData_from("");
        sport.setSport_type(1);
        sport.setYear(today.getYear());
        sport.setMonth(today.getMonth());
        sport.setDay(today.getDay());
        sport.setStart_uxtime(zero + 60);
        sport.setEnd_uxtime(zero + 600);
        sport.setDetail_data("{\"step\":500}");
        sport.save();
        TB_v3_walk walk = new TB_v3_walk();
        walk.setUid(9);
        walk.setData_from("");
        walk.setDate(today.getSyyyyMMddDate());
        walk.setStep(500);
        walk.setCalorie(42f);
        walk.save();
        TB_53_heart_data heart = new TB_53_heart_data();
        heart.setUid(9);
        heart.setData_from("");
        heart.setYear(today.getYear());
        heart.setMonth(today.getMonth());
        heart.setDay(today.getDay());
        heart.setHour(0);
        heart.setHeart_data("[70,70,70,70,70,70]");
        heart.save();
        long now = System.currentTimeMillis() / 1000;
        TB_SLEEP_Final_DATA sleep = new TB_SLEEP_Final_DATA();
        sleep.setUid(9);
        sleep.setData_from("");
        sleep.setDate(today.getSyyyyMMddDate());
        sleep.setStart_time(now - 3600);
        sleep.setEnd_time(now - 60);
        sleep.setSleep_segment("[{\"st\":0,\"et\":30,\"type\":3},{\"st\":30,\"et\":59,\"type\":4}]");
        sleep.save();
        TB_lf_weight weight = new TB_lf_weight();
        weight.setUid(9);
        weight.setWeight(70.5);
        weight.setTime(System.currentTimeMillis());
        weight.save();

        SportPlatformConnectionActivity screen = Robolectric.buildActivity(SportPlatformConnectionActivity.class).setup().get();
        screen.findViewById(R.id.strava_authorize).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(GoogleFitUtility.GOOGLE_FIT_PERMISSIONS_REQUEST_CODE, request.requestCode);

        // The user grants the Fit permissions.
        FitnessOptions options = FitnessOptions.builder()
                .addDataType(DataType.TYPE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_WRITE)
                .addDataType(DataType.TYPE_WEIGHT, FitnessOptions.ACCESS_WRITE)
                .addDataType(DataType.TYPE_SPEED, FitnessOptions.ACCESS_WRITE)
                .addDataType(DataType.TYPE_HEART_RATE_BPM, FitnessOptions.ACCESS_WRITE)
                .addDataType(DataType.TYPE_SLEEP_SEGMENT, FitnessOptions.ACCESS_WRITE).build();
        GoogleSignInAccount account = GoogleSignInAccount.zaa("1", null, "ann@mail.example", null, null, null, null,
                Long.MAX_VALUE / 1000, "ann", new HashSet<Scope>(options.getImpliedScopes()));
        Storage.getInstance(app).saveDefaultGoogleSignInAccount(account, GoogleSignInOptions.DEFAULT_SIGN_IN);
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, null);
        idle(100);

        assertEquals(app.getString(R.string.google_fit_connected), ((TextView) screen.findViewById(R.id.strava_title_msg)).getText().toString());
        int steps = 0;
        for (DataPoint p : points(DataType.TYPE_STEP_COUNT_DELTA)) steps += p.getValue(Field.FIELD_STEPS).asInt();
        assertEquals(500, steps);
        List<DataPoint> bpm = points(DataType.TYPE_HEART_RATE_BPM);
        assertEquals(6, bpm.size());
        assertEquals(zero * 1000 + 10 * 60 * 1000, bpm.get(1).getStartTime(TimeUnit.MILLISECONDS));
        assertEquals(70f, bpm.get(1).getValue(Field.FIELD_BPM).asFloat(), 0f);
        assertEquals(FitnessActivities.SLEEP, Fitness.insertedSessions().get(0).getActivity());
        List<DataPoint> stages = points(DataType.TYPE_SLEEP_SEGMENT);
        assertEquals(Arrays.asList(5, 4), Arrays.asList(stages.get(0).getValue(Field.FIELD_SLEEP_SEGMENT_TYPE).asInt(),
                stages.get(1).getValue(Field.FIELD_SLEEP_SEGMENT_TYPE).asInt()));
        assertEquals(42f, points(DataType.TYPE_CALORIES_EXPENDED).get(0).getValue(Field.FIELD_CALORIES).asFloat(), 0f);
        assertEquals(70.5f, points(DataType.TYPE_WEIGHT).get(0).getValue(Field.FIELD_WEIGHT).asFloat(), 0f);

        assertFalse(Fitness.isDisabled());
        screen.findViewById(R.id.strava_unauthorize).performClick();
        assertTrue(Fitness.isDisabled());
    }
}
