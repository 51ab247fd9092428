/*
 * Runs the app's launch flow under Robolectric and prints what each screen shows, asserting
 * nothing. It seeds the login status, and optionally a saved device address with both Bluetooth
 * permissions granted, then builds LoadingActivity. It then keeps taking the next started intent
 * from the application shadow and building that screen until none is queued. Every screen goes
 * through show, which prints its class and visible texts (collected by the recursive texts walk)
 * and writes a 1080x1920 PNG. The StandInServer is started before any screen is built and shut
 * down in finally, even when a screen throws.
 */
package com.pelmenex.healthy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelmenex.data_link.data.GlobalDataUpdater;
import com.pelmenex.device_module.common.Bluetooth.BluetoothOperation;
import com.pelmenex.device_module.common.utils.PrefUtil;
import com.pelmenex.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's start (README): starts the stand-in server, launches LoadingActivity with the login
 * status -Dlogin.status (0..3) and -Ddevice.bound, follows each screen it routes to, and prints
 * each screen's class and visible texts, saving a PNG of it under -Dstart.out (default target/),
 * and runs the services a screen starts.
 * On Android 12+ with a bound device the Bluetooth permissions count as granted by the user.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        StandInServer server = new StandInServer();
        System.out.println("Stand-in server: " + server.start());
        try {
            Application app = RuntimeEnvironment.getApplication();
            // A missing login.status means 0; a non-numeric value throws NumberFormatException
            // before any screen is built, and the finally block still shuts the server down.
            int status = Integer.parseInt(System.getProperty("login.status", "0"));
            GlobalDataUpdater.setLoginStatus(app, status);
            // Only the text "true", in any letter case, binds a device; any other value or none
            // leaves the address unsaved and the permissions untouched.
            if (Boolean.parseBoolean(System.getProperty("device.bound", "false"))) {
                PrefUtil.save(app, "com.pelmenex.Bluetooth_Device_Address_Current_Device", "C0:FF:EE:00:00:01");
                // Both permissions are granted together; LoadingRouteTest shows that with them
                // held, a bound start goes straight to MainActivity instead of asking for them.
                shadowOf(app).grantPermissions(android.Manifest.permission.BLUETOOTH_SCAN,
                        android.Manifest.permission.BLUETOOTH_CONNECT);
            }
            // isBind is read after the save, so the printed flag shows whether the app treats the
            // saved address as a bound device.
            System.out.println("login status " + status + ", device bound " + BluetoothOperation.isBind());
            // The route is posted with a delay, as LoadingRouteTest's null check shows, so the
            // main looper is advanced by one second of fake time to let it queue the next intent.
            Activity activity = Robolectric.buildActivity(LoadingActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // The loading screen is shown here because the loop below only builds screens reached
            // through queued intents.
            show(activity);
            Intent next;
            // getNextStartedActivity removes each intent it returns, so the loop ends once a
            // screen starts nothing further.
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                // The intent must be explicit, since getComponent() is dereferenced directly;
                // asSubclass throws ClassCastException if the named class is not an Activity.
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                // Building with the intent hands its extras, such as view-status flags, to the
                // screen as a real start would.
                activity = Robolectric.buildActivity(type, next).setup().get();
                // idle() runs only messages that are already due, unlike the one-second advance
                // used for the loading screen.
                shadowOf(Looper.getMainLooper()).idle();
                show(activity);
                // As Android would, the host runs the services a screen starts.
                Intent service;
                // Services this screen queued are drained before the next activity is taken, so
                // each service is created right after the screen that started it; only create() is
                // run.
                while ((service = shadowOf(app).getNextStartedService()) != null) {
                    System.out.println("Service: " + service.getComponent().getClassName());
                    Robolectric.buildService(Class.forName(service.getComponent().getClassName()).asSubclass(Service.class), service).create();
                }
            }
        } finally {
            server.shutdown();
        }
    }

    /**
     * The PNG name uses the simple class name, so a screen class reached twice in one run
     * overwrites its earlier image.
     */
    private static void show(Activity activity) throws Exception {
        String name = activity.getClass().getSimpleName();
        // A screen that already called finish() is still shown, marked as finished, because
        // routing screens finish themselves right after starting the next one.
        System.out.println("Screen: " + activity.getClass().getName() + (activity.isFinishing() ? " (finished)" : ""));
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        texts(root, texts);
        System.out.println("Texts: " + texts);
        // Measuring and laying out the decor view at exactly 1080 by 1920 puts every screen on the
        // same fixed canvas, whatever display is emulated; the bitmap has the same size, so
        // nothing is clipped.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The default "target" is relative to the working directory; mkdirs creates it when
        // missing, and its result is not checked.
        File file = new File(System.getProperty("start.out", "target"), "start-" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("PNG: " + file.getAbsolutePath());
    }

    /**
     * Pre-order, depth-first walk: a view that is INVISIBLE or GONE is skipped together with its
     * whole subtree, and empty texts are left out; buttons and edit fields are TextViews too, so
     * their text is included.
     */
    private static void texts(View view, List<String> into) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            into.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }
}
