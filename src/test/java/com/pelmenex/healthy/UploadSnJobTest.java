package com.pelmenex.healthy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.pelmenex.data_link.device.ModuleRouteDeviceInfoService;
import com.pelmenex.data_link.user_pre.UserConfig;
import com.pelmenex.device_module.common.Bluetooth.BluetoothOperation;
import com.pelmenex.device_module.common.sql.PbBaseInfo;
import com.pelmenex.device_module.common.utils.PrefUtil;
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
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

/** J6: the proto watch's serial number is uploaded once under the signed-in uid, then its row is marked as uploaded. */
@RunWith(RobolectricTestRunner.class)
public class UploadSnJobTest {
    private final StandInServer server = new StandInServer();

    @Before
    public void start() throws Exception {
        server.start();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    private static PbBaseInfo row() {
        return DataSupport.where("uid=5 and key=? and data_form=?", "com.pelmenex.Firmware_Information", "W1")
                .findFirst(PbBaseInfo.class);
    }

    @Test
    public void serialIsUploadedAndRowMarked() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UserConfig.getInstance().setNewUID(5); // the signed-in uid, as sign-up stores it
        PrefUtil.save(app, "com.pelmenex.Bluetooth_Device_Name_Current_Device", "W1");
        PrefUtil.save(app, BluetoothOperation.KEY_SDK_TYPE, "protobuf");
        PbBaseInfo info = new PbBaseInfo();
        info.setUid(5);
        info.setKey("com.pelmenex.Firmware_Information");
        info.setData_form("W1");
        info.setContent("{\"sn\":\"SN-0042\"}");
        info.save();

        Robolectric.buildActivity(AppSettingActivityV2.class).setup();
        for (int i = 0; i < 500 && row().getIsUploadSn() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(1, row().getIsUploadSn());
        assertEquals("SN-0042", new String(server.files.get("/deviceservice/sn/5"), StandardCharsets.UTF_8));
        assertTrue(row().getContent().contains("SN-0042"));

        // after the uid exchange (J3) the serial is sent again, under the new uid
        new UserLoginBiz().changeLocalUid2Real(5, 5000);
        ModuleRouteDeviceInfoService.getInstance().syncDataInfo(true);
        for (int i = 0; i < 500 && !server.files.containsKey("/deviceservice/sn/5000"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals("SN-0042", new String(server.files.get("/deviceservice/sn/5000"), StandardCharsets.UTF_8));
    }
}
