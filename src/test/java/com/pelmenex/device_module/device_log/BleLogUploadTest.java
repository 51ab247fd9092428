/*
 * Drives the settings screen under Robolectric: after one line is written to the file log for user
 * 88, a click on the log row must upload today's zip to the server. The test then checks that the
 * uploaded bytes equal the zip left on disk. The server is started before and shut down after each
 * test, and waitFor keeps the main looper running while the upload goes through.
 */
package com.pelmenex.device_module.device_log;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.pelmenex.data_link.user_pre.UserConfig;
import com.pelmenex.data_link.utils.AppConfigUtil;
import com.pelmenex.lib_common.date.DateUtil;
import com.pelmenex.lib_common.log.L;
import com.pelmenex.my_module.R;
import com.pelmenex.my_module.settingactivity.AppSettingActivityV2;
import com.pelmenex.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

/** The settings screen's log entry zips today's BLE status log and uploads it. */
@RunWith(RobolectricTestRunner.class)
public class BleLogUploadTest {
    private final StandInServer server = new StandInServer();

    @Before
    public void start() throws Exception {
        server.start();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    /**
     * Polls up to 500 times, idling the main looper and sleeping 10 ms each round, so the check
     * gets about 5 s plus idle time. The final assertTrue fails the test if the check never held.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void logEntryUploadsTodaysZip() throws Exception {
        // The uid becomes the folder in the upload path checked below, /deviceservice/log/88/.
        UserConfig.getInstance().setNewUID(88);
        L.file("connected", 9);
        AppSettingActivityV2 settings = Robolectric.buildActivity(AppSettingActivityV2.class).setup().get();
        assertEquals(View.GONE, settings.findViewById(R.id.btn_logout).getVisibility());
        settings.findViewById(R.id.rl_log).performClick();
        // The name is today's date from DateUtil followed by ble_status.zip. Both the server key
        // and the file on disk use this name.
        String name = new DateUtil().getYyyyMMddDate() + "ble_status.zip";
        // Waiting for both the stored file and a positive last-upload time checks two things: the
        // bytes arrived, and the screen recorded the upload in UserConfig.
        waitFor(() -> server.files.containsKey("/deviceservice/log/88/" + name) && UserConfig.getInstance().getLastUpLogTime() > 0);
        byte[] zip = Files.readAllBytes(Paths.get(AppConfigUtil.getBaseSdPath() + L.LOG_DIR + name));
        assertArrayEquals(zip, server.files.get("/deviceservice/log/88/" + name));
    }
}
