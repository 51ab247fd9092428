/*
 * Drives SportPlatformConnectionActivity through connecting to Google Fit, with
 * GoogleApiAvailability shadowed to report Play services present. One user's sport, heart, sleep,
 * daily walk and weight rows are saved, and the sign-in result is fed back to the screen. The data
 * sets and sessions recorded by Fitness are then read back as minute offsets from local midnight.
 * The main looper is idled between clicks and checks so that queued upload work completes.
 * Rebinding a device, resyncing and disconnecting are checked on the same screen instance.
 */
package com.pelmenex.data_link.googlefit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.zbn;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.FitnessOptions;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.data.Session;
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

import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Connecting asks for the Fit permissions; once granted, the day's steps (by the hour), heart
 * rate (10-minute slots), sleep session, calories and weight reach Fit; disconnecting disables Fit.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GoogleFitTest.PlayServicesPresent.class, instrumentedPackages = "com.google.android.gms.common.GoogleApiAvailability")
public class GoogleFitTest {
    /** The phone has Google Play services. */
    @Implements(GoogleApiAvailability.class)
    public static class PlayServicesPresent {
        /**
         * Every availability check in this test answers SUCCESS.
         */
        @Implementation
        protected int isGooglePlayServicesAvailable(Context context) {
            return ConnectionResult.SUCCESS;
        }
    }

    /** "minutes from midnight=value" of each non-zero point of the type in Fit. */
    private static String points(DataType type, Field field, long zero) {
        // Sets of the same type are joined in insertion order, and zero values are skipped: heart
        // slots [0,72,0,0,0,80] give only "10=72.0,50=80.0".
        StringBuilder s = new StringBuilder();
        for (DataSet set : Fitness.insertedDataSets()) {
            // Reference comparison works here because both sides are the DataType constants.
            if (set.getDataType() != type) continue;
            for (DataPoint p : set.getDataPoints()) {
                float v = p.getValue(field).asFloat();
                // The start in seconds minus midnight, divided by 60, is the printed minute; a
                // point at zero+1800 s prints as 30.
                if (v != 0) s.append(s.length() == 0 ? "" : ",").append((p.getStartTime(TimeUnit.SECONDS) - zero) / 60).append('=').append(v);
            }
        }
        return s.toString();
    }

    private static void idle(int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            // Each round runs what is queued on the main looper, then sleeps so that work on other
            // threads can post more.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void connectWriteTheDaysDataThenDisconnect() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Before any screen gave it a context, an upload sends nothing and does not throw.
        java.lang.reflect.Field context = GoogleFitUtility.class.getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, null);
        GoogleFitUtility.createInstance().uploadTodayAllData();
        // The rows below use uid 9 so that they belong to the current user.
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
        // The sport starts one minute past midnight, so its 500 steps land in the hour bucket
        // starting at minute 0, giving "0=500.0".
        sport.setStart_uxtime(zero + 60);
        sport.setEnd_uxtime(zero + 600);
        sport.setDetail_data("{\"step\":500}");
        sport.save();
        TB_53_heart_data heart = new TB_53_heart_data();
        heart.setUid(9);
        heart.setData_from("");
        heart.setYear(today.getYear());
        heart.setMonth(today.getMonth());
        heart.setDay(today.getDay());
        heart.setHour(0);
        // These are the six slots of hour 0; with 10-minute slots, the 72 sits at minute 10 and
        // the 80 at minute 50.
        heart.setHeart_data("[0,72,0,0,0,80]");
        heart.save();
        TB_SLEEP_Final_DATA sleep = new TB_SLEEP_Final_DATA();
        sleep.setUid(9);
        sleep.setData_from("");
        sleep.setDate(today.getSyyyyMMddDate());
        // Four hours ending at midnight, so the sleep starts at minute -240.
        sleep.setStart_time(zero - 4 * 3600);
        sleep.setEnd_time(zero);
        // Segment offsets are minutes from the sleep start: type 3 for two hours, then type 4. Fit
        // receives them as 5 at -240 and 4 at -120.
        sleep.setSleep_segment("[{\"st\":0,\"et\":120,\"type\":3},{\"st\":120,\"et\":240,\"type\":4}]");
        sleep.save();
        TB_v3_walk walk = new TB_v3_walk();
        walk.setUid(9);
        walk.setData_from("");
        walk.setDate(today.getSyyyyMMddDate());
        walk.setCalorie(321.5f);
        walk.save();
        TB_lf_weight weight = new TB_lf_weight();
        weight.setUid(9);
        weight.setWeight(61.5);
        // The weight time is in milliseconds, unlike the seconds used above, and falls 30 minutes
        // past midnight.
        weight.setTime((zero + 30 * 60) * 1000);
        weight.save();

        SportPlatformConnectionActivity screen = Robolectric.buildActivity(SportPlatformConnectionActivity.class).setup().get();
        // The authorize button starts an activity for a result, and its request code marks it as
        // the Fit permission request.
        screen.findViewById(R.id.strava_authorize).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(GoogleFitUtility.GOOGLE_FIT_PERMISSIONS_REQUEST_CODE, request.requestCode);

        // The user signs in and grants the Fit permissions: play-services-auth records the account
        // where GoogleSignIn.getLastSignedInAccount reads it.
        FitnessOptions options = FitnessOptions.builder()
                .addDataType(DataType.TYPE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_WRITE)
                .addDataType(DataType.TYPE_WEIGHT, FitnessOptions.ACCESS_WRITE)
                .addDataType(DataType.TYPE_CALORIES_EXPENDED, FitnessOptions.ACCESS_WRITE)
                .addDataType(DataType.TYPE_HEART_RATE_BPM, FitnessOptions.ACCESS_WRITE)
                .addDataType(DataType.TYPE_SLEEP_SEGMENT, FitnessOptions.ACCESS_WRITE).build();
        // The account's scopes are the ones implied by these write options, so it holds exactly
        // the permissions being asked for.
        GoogleSignInAccount account = GoogleSignInAccount.zaa("1", null, "ann@mail.example", null, null, null, null,
                Long.MAX_VALUE / 1000, "ann", new HashSet<Scope>(options.getImpliedScopes()));
        zbn.zbc(app).zbe(GoogleSignInOptions.DEFAULT_SIGN_IN, account);
        // Returning RESULT_OK with the original request intent lets the screen handle the grant
        // and start the upload.
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, null);
        // A hundred rounds leave time for the upload to finish before the checks.
        idle(100);

        assertEquals(app.getString(R.string.google_fit_connected), ((TextView) screen.findViewById(R.id.strava_title_msg)).getText().toString());
        assertEquals("0=500.0", points(DataType.TYPE_STEP_COUNT_DELTA, Field.FIELD_STEPS, zero));
        assertEquals("10=72.0,50=80.0", points(DataType.TYPE_HEART_RATE_BPM, Field.FIELD_BPM, zero));
        assertEquals("-240=5.0,-120=4.0", points(DataType.TYPE_SLEEP_SEGMENT, Field.FIELD_SLEEP_SEGMENT_TYPE, zero));
        List<Session> sessions = Fitness.insertedSessions();
        assertEquals(1, sessions.size());
        // Session times are in milliseconds and match the sleep row's start and end.
        assertEquals((zero - 4 * 3600) * 1000, sessions.get(0).getStartTimeMillis());
        assertEquals(zero * 1000, sessions.get(0).getEndTimeMillis());
        // The day's calories are a single point at midnight.
        assertEquals("0=321.5", points(DataType.TYPE_CALORIES_EXPENDED, Field.FIELD_CALORIES, zero));
        assertEquals("30=61.5", points(DataType.TYPE_WEIGHT, Field.FIELD_WEIGHT, zero));

        // Another watch is bound and the day synced again: only today's steps are replaced, the
        // heart rate that the first watch sent stays.
        UserConfig.getInstance().setDevice("W2");
        // Clicking this view starts a fresh sync of today for the newly set device.
        screen.findViewById(R.id.stravaKnowMollView).performClick();
        idle(100);
        // Empty means no non-zero step point is left: the first device's steps for today were
        // replaced, and the new device has no sport rows.
        assertEquals("", points(DataType.TYPE_STEP_COUNT_DELTA, Field.FIELD_STEPS, zero));
        assertEquals("10=72.0,50=80.0", points(DataType.TYPE_HEART_RATE_BPM, Field.FIELD_BPM, zero));

        assertEquals("Disconnect", ((TextView) screen.findViewById(R.id.strava_unauthorize)).getText().toString());
        screen.findViewById(R.id.strava_unauthorize).performClick();
        // Disconnecting turns Fitness off, and the title switches to the disconnected text.
        assertTrue(Fitness.isDisabled());
        assertEquals(app.getString(R.string.google_fit_disconnected), ((TextView) screen.findViewById(R.id.strava_title_msg)).getText().toString());
    }
}
