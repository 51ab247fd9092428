/*
 * Checks where LoadingActivity sends the user for each login status, and for a bound device, how
 * the Bluetooth permission answer decides the route. start sets the status, builds the screen,
 * checks that nothing starts during setup, then advances the looper one second so the delayed
 * route fires. next pops one started intent and checks its target class. All tests read the
 * application shadow's queue of started intents, so each next() consumes exactly one intent and
 * call order matters. startBound saves a device address before a status-3 start, and answer feeds
 * a granted or denied result back to the last permission request.
 */
package com.pelmenex.healthy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.pelmenex.data_link.data.GlobalDataUpdater;
import com.pelmenex.data_link.data.GlobalUserDataFetcher;
import com.pelmenex.device_module.common.utils.PrefUtil;
import com.pelmenex.my_module.settingactivity.GoalSettingActivityV2;
import com.pelmenex.my_module.useractivity.LoginActivityV2;
import com.pelmenex.my_module.useractivity.SignUpActivityV2;
import com.pelmenex.my_module.useractivity.profile.ProfileCategoryActivityV2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The start routes by login status; on Android 12+ with a bound watch, by the Bluetooth permission. */
@RunWith(RobolectricTestRunner.class)
public class LoadingRouteTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The null check proves routing does not happen during setup, only after the looper advances.
     */
    private LoadingActivity start(int status) {
        GlobalDataUpdater.setLoginStatus(app, status);
        LoadingActivity activity = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        assertNull(shadowOf(app).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    /**
     * getNextStartedActivity removes the intent, so two next() calls in a row check two separate
     * starts.
     */
    private Intent next(Class<?> screen) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void routesByLoginStatus() {
        // A fresh app reports status 0 before anything is stored, so 0 is also the default.
        assertEquals(0, GlobalUserDataFetcher.getLoginStatus(app));
        // Status 0 finishes the loading screen and opens login, whose sign-up button then opens
        // sign-up.
        assertTrue(start(0).isFinishing());
        Robolectric.buildActivity(LoginActivityV2.class, next(LoginActivityV2.class)).setup().get()
                .findViewById(com.pelmenex.my_module.R.id.btn_sign_up).performClick();
        next(SignUpActivityV2.class);
        start(1);
        // The 0 passed as getIntExtra's default means a missing extra fails the check rather than
        // passing.
        assertEquals(1, next(ProfileCategoryActivityV2.class).getIntExtra("profile_view_status", 0));
        start(2);
        // Status 2 opens goal setting with GOAL_VIEW_STATUS 1; status 3 goes straight to
        // MainActivity.
        assertEquals(1, next(GoalSettingActivityV2.class).getIntExtra("GOAL_VIEW_STATUS", 0));
        start(3);
        next(MainActivity.class);
        // An unknown status such as 7 still finishes the loading screen but starts nothing.
        assertTrue(start(7).isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void setupScreensLeadToMainScreen() {
        // Started with profile_view_status 1, as status 1 routes it, the profile screen's next
        // button raises the stored status to 2 and opens goal setting.
        ProfileCategoryActivityV2 profile = Robolectric.buildActivity(ProfileCategoryActivityV2.class,
                new Intent(app, ProfileCategoryActivityV2.class).putExtra("profile_view_status", 1)).setup().get();
        profile.findViewById(com.pelmenex.my_module.R.id.btn_profile_next).performClick();
        assertEquals(2, GlobalUserDataFetcher.getLoginStatus(app));
        Intent goalIntent = next(GoalSettingActivityV2.class);
        // visible() attaches the window so views get real sizes; the idle runs pending layout
        // before heights and positions are read.
        GoalSettingActivityV2 goal = Robolectric.buildActivity(GoalSettingActivityV2.class, goalIntent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(goal.findViewById(com.pelmenex.my_module.R.id.lottie_save).getHeight() > 0);
        // the screen's title, then each ruler under its own title
        int[] order = {R.id.tv_goal_setting, R.id.tv_sport, R.id.sb_sport, R.id.tv_calorie, R.id.sb_calorie, R.id.tv_weight, R.id.sb_weight};
        // Each adjacent pair is checked: the earlier view's bottom must not be below the next
        // view's top, e.g. tv_sport against sb_sport.
        for (int i = 1; i < order.length; i++) {
            assertTrue(goal.findViewById(order[i - 1]).getBottom() <= goal.findViewById(order[i]).getTop());
        }
        // Saving raises the status to 3, opens MainActivity and finishes the goal screen.
        goal.findViewById(com.pelmenex.my_module.R.id.lottie_save).performClick();
        assertEquals(3, GlobalUserDataFetcher.getLoginStatus(app));
        next(MainActivity.class);
        assertTrue(goal.isFinishing());
    }

    /**
     * The saved address is what makes the device count as bound; status 3 is the route that then
     * checks Bluetooth permissions.
     */
    private LoadingActivity startBound() {
        PrefUtil.save(app, "com.pelmenex.Bluetooth_Device_Address_Current_Device", "C0:FF:EE:00:00:01");
        return start(3);
    }

    /**
     * The result array has one entry per requested permission, all granted or all denied; started
     * activities are cleared first so any intent read afterwards came from this answer.
     */
    private void answer(LoadingActivity activity, boolean granted) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertNotNull(request);
        shadowOf(app).clearNextStartedActivities();
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void boundWatchNeedsBluetoothScan() {
        // With both permissions already held, a bound start goes straight to MainActivity without
        // asking.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        assertTrue(startBound().isFinishing());
        next(MainActivity.class);
        // Once both are denied, the next bound start requests them; granting them leads to
        // MainActivity and finishes the loading screen.
        shadowOf(app).denyPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);

        LoadingActivity activity = startBound();
        answer(activity, true);
        next(MainActivity.class);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deniedShowsDialogPermanentlyDeniedStays() {
        // With the rationale flag set, a denial shows a dialog while the loading screen neither
        // starts anything nor finishes.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.BLUETOOTH_SCAN, true);
        LoadingActivity activity = startBound();
        answer(activity, false);
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        ShadowDialog.getLatestDialog().dismiss();
        // reset clears the shadow's record of dialogs, so the null check below sees only dialogs
        // from the second start.
        ShadowDialog.reset();

        // With the rationale flag cleared, a denial shows no dialog and the screen still stays
        // open.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.BLUETOOTH_SCAN, false);
        activity = startBound();
        answer(activity, false);
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }
}
