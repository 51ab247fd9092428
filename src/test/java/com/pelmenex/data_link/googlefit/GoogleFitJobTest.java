package com.pelmenex.data_link.googlefit;

import static org.junit.Assert.assertEquals;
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
import com.google.android.gms.fitness.FitnessOptions;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.pelmenex.data_link.user_pre.UserConfig;
import com.pelmenex.device_module.common.sql.TB_v3_sport_data;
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
import java.util.HashSet;
import java.util.List;

/** J9: connecting asks for the Fit permissions; once granted, the day's steps reach Fit by the hour. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GoogleFitJobTest.PlayServicesPresent.class, instrumentedPackages = "com.google.android.gms.common.GoogleApiAvailability")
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
    }
}
