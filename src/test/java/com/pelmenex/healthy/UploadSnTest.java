/*
 * Connects ProtoTestWatch under a device name so a firmware-information row exists for uid 5. It
 * then opens the settings screen and polls until that row's upload flag is 1 and the StandInServer
 * holds the serial under /deviceservice/sn/5. A second phase swaps uid 5 for 5000 and starts the
 * sync again, expecting the serial under the new uid's path. The server is started before each
 * test; after it, the server is shut down and the watch service stopped.
 */
package com.pelmenex.healthy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.os.Looper;

import com.pelmenex.ble_module.proto.ble.ProtoTestWatch;
import com.pelmenex.data_link.device.ModuleRouteDeviceInfoService;
import com.pelmenex.data_link.user_pre.UserConfig;
import com.pelmenex.device_module.common.Bluetooth.sync.proto.ProtoBufSync;
import com.pelmenex.device_module.common.sql.PbBaseInfo;
import com.pelmenex.my_module.contract.UserLoginBiz;
import com.pelmenex.my_module.settingactivity.AppSettingActivityV2;
import com.pelmenex.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

/** The serial number a linked proto watch reports is uploaded once under the signed-in uid, then its row is marked as uploaded. */
@RunWith(RobolectricTestRunner.class)
public class UploadSnTest {
    private final StandInServer server = new StandInServer();

    @Before
    public void start() throws Exception {
        server.start();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
        ProtoTestWatch.stopService();
    }

    /**
     * The uid and data_form in the query must match setNewUID(5) and the device name W1 below;
     * with no matching row, the polling loop's getIsUploadSn call fails.
     */
    private static PbBaseInfo row() {
        return DataSupport.where("uid=5 and key=? and data_form=?", "com.pelmenex.Firmware_Information", "W1")
                .findFirst(PbBaseInfo.class);
    }

    @Test
    public void serialIsUploadedAndRowMarked() throws Exception {
        UserConfig.getInstance().setNewUID(5); // the signed-in uid, as sign-up stores it
        ProtoBufSync.getInstance().setSync(true); // no A-GPS on this link
        ProtoTestWatch watch = ProtoTestWatch.startService();
        watch.sn = "SN-0042";
        // The name set on the shadow device is what row() filters on as data_form.
        shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(ProtoTestWatch.ADDRESS)).setName("W1");
        watch.connect();
        ProtoBufSync.getInstance().setSync(false);

        Robolectric.buildActivity(AppSettingActivityV2.class).setup();
        // Polls at most 500 times, 10 ms apart, idling the main looper each round so posted
        // callbacks run while work on other threads completes.
        for (int i = 0; i < 500 && row().getIsUploadSn() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(1, row().getIsUploadSn());
        // The server keeps each uploaded body by request path, so the uid in the path shows which
        // uid the serial was sent under.
        assertEquals("SN-0042", new String(server.files.get("/deviceservice/sn/5"), StandardCharsets.UTF_8));
        assertTrue(row().getContent().contains("SN-0042"));

        // after the uid exchange the serial is sent again, under the new uid
        new UserLoginBiz().changeLocalUid2Real(5, 5000);
        // syncDataInfo(true) starts the second upload; the loop below waits for the new path the
        // same way as the first loop.
        ModuleRouteDeviceInfoService.getInstance().syncDataInfo(true);
        for (int i = 0; i < 500 && !server.files.containsKey("/deviceservice/sn/5000"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals("SN-0042", new String(server.files.get("/deviceservice/sn/5000"), StandardCharsets.UTF_8));
    }
}
