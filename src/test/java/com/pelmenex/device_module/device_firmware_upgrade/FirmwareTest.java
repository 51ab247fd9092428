/*
 * Runs the firmware screens and FirmwareBiz against a StandInServer whose firmware/publish
 * endpoint lets each test decide which versions and files exist. A test publishes files, plants
 * device info rows and settings, links a ProtoTestWatch when the flow needs one, then drives the
 * screen with clicks and polls its text with until. Downloads are started as a service intent,
 * which runStartedDownload turns into a running DownloadService. Goodix writes land in
 * EasyDfu2.WRITTEN and touch-panel writes in the watch's fileData. The singletons touched here
 * (ProtoBufSync, ProtoBufUpdate, EasyDfu2.WRITTEN and the Jieli managers) are reset by the tests
 * that use them.
 */
package com.pelmenex.device_module.device_firmware_upgrade;

import static com.pelmenex.ble_module.proto.ble.ProtoTestWatch.until;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.os.Looper;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jieli.bluetooth_connect.impl.BluetoothManager;
import com.jieli.jl_rcsp.impl.RcspOpImpl;
import com.pelmenex.ble_module.pelmenex.bean.WristBand;
import com.pelmenex.ble_module.jieli_ble.JLBluetoothHelper;
import com.pelmenex.ble_module.jieli_ble.JLWatchManager;
import com.pelmenex.ble_module.proto.ble.ProtoTestWatch;
import com.pelmenex.ble_module.services.BleNewService;
import com.pelmenex.device_module.R;
import com.pelmenex.device_module.common.Bluetooth.BluetoothOperation;
import com.pelmenex.device_module.common.Bluetooth.sync.proto.ProtoBufSync;
import com.pelmenex.device_module.common.Bluetooth.sync.proto.ProtoBufUpdate;
import com.goodix.ble.gr.toolbox.app.libfastdfu.EasyDfu2;
import com.pelmenex.device_module.common.Bluetooth.receiver.proto.dao.PbEarphoneDeviceInfoSqlUtil;
import com.pelmenex.device_module.device_firmware_upgrade.activity.CtpUpgradeActivity;
import com.pelmenex.device_module.device_firmware_upgrade.activity.FirmwareEarphoneUpgradeActivity;
import com.pelmenex.device_module.device_firmware_upgrade.activity.GoodixFirmwareUpgradeActivity;
import com.pelmenex.device_module.device_firmware_upgrade.dwonloadBiz.DownloadService;
import com.pelmenex.device_module.device_firmware_upgrade.activity.JLFirmwareUpgradeActivity;
import com.pelmenex.device_module.common.Bluetooth.receiver.proto.dao.PbDeviceInfoSqlUtil;
import com.pelmenex.device_module.common.network.data.resp.FwUpdateReturnDetail;
import com.pelmenex.device_module.common.utils.ContextUtil;
import com.pelmenex.device_module.common.utils.PrefUtil;
import com.pelmenex.device_module.device_firmware_upgrade.activity.FirmwareUpgradeActivity;
import com.pelmenex.device_module.device_setting.configure.DeviceUtils;
import com.pelmenex.lib_common.utils.PathUtils;
import com.pelmenex.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** Firmware check and download, touch-panel, earphone, Goodix and Jieli upgrades. */
@RunWith(RobolectricTestRunner.class)
public class FirmwareTest {
    private final StandInServer server = new StandInServer();
    /**
     * Base URL returned by server.start(); unreachableServerReportsMinusOne points the server
     * redirect at it after shutdown.
     */
    private String url;
    /**
     * One entry per FirmwareBiz callback, in arrival order, as "fw <code> [version]" or "ctp
     * <code> <url>".
     */
    private final List<String> results = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        url = server.start();
        PrefUtil.save(ContextUtil.app, BluetoothOperation.KEY_SDK_TYPE, "protobuf");
        // Model M1's settings. model_dfu 7 is the model number every publish call sends, so the
        // published files belong to this device.
        PrefUtil.save(ContextUtil.app, "com.pelmenex.Device_Settings_M1", "{\"model_dfu\":7,\"suffix\":\"zip\"}");
        // The device starts on firmware 1.1.9 with an empty touch-panel code.
        device("1.1.9", null);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        ProtoTestWatch.stopService();
    }

    static void device(String version, String ctp) {
        // Writes the info row as JSON with model M1 and the given version, and the touch-panel row
        // with the code, or "" for null.
        PbDeviceInfoSqlUtil.updateDeviceBaseInfo(ContextUtil.app, DeviceUtils.KEY_INFO, "{\"model\":\"M1\",\"swversion\":\"" + version + "\"}");
        PbDeviceInfoSqlUtil.updateDeviceBaseInfo(ContextUtil.app, DeviceUtils.KEY_CTP, ctp == null ? "" : ctp);
    }

    void publish(String kind, String version, String name, byte[] bytes) throws Exception {
        // kind is appended raw, so a value such as goodix&res=1 adds its own query parameter. The
        // response is closed at once, since only the publish side effect matters.
        new OkHttpClient().newCall(new Request.Builder().url(url + "firmware/publish?kind=" + kind + "&model=7&version=" + version + "&name=" + name)
                .post(RequestBody.create(bytes, MediaType.get("application/octet-stream"))).build()).execute().close();
    }

    /** A proto watch of model M1 on firmware 1.1.9, linked outside a sync, that reports this touch-panel code. */
    static ProtoTestWatch linkWatch(String ctp) {
        // The sync flag is raised around connect so the connection starts no sync work of its own.
        // The device name M1-0001 is set before connect, and the flag is lowered again so later
        // requests are not refused as syncing.
        ProtoBufSync.getInstance().setSync(true);
        ProtoTestWatch watch = ProtoTestWatch.startService();
        watch.version = "1.1.9";
        watch.ctp = ctp;
        shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(ProtoTestWatch.ADDRESS)).setName("M1-0001");
        watch.connect();
        ProtoBufSync.getInstance().setSync(false);
        return watch;
    }

    FirmwareBiz recordingBiz() {
        FirmwareBiz biz = new FirmwareBiz();
        biz.setResultCallback(new FirmwareBiz.CheckResultCallback() {
            @Override
            public void checkFirmwareBack(int ret, FwUpdateReturnDetail detail) {
                results.add("fw " + ret + (detail == null ? "" : " " + detail.getVersion()));
            }

            @Override
            public void checkCtpBack(int ret, String ctpUrl) {
                results.add("ctp " + ret + " " + ctpUrl);
            }
        });
        return biz;
    }

    @Test
    public void newerFirmwareIsOfferedStoredAndDownloaded() throws Exception {
        byte[] file = new byte[30000];
        // One nonzero byte, so the comparison would catch a file that came back as all zeros.
        file[7] = 9;
        // 1.1.10 must beat both 1.1.9 and 1.1.2. That holds only if version parts compare as
        // numbers, since as plain strings "1.1.10" sorts before "1.1.9".
        publish("fw", "1.1.10", "m1_fw.zip", file);
        publish("fw", "1.1.2", "m1_old.zip", new byte[3]);
        FirmwareUpgradeActivity screen = Robolectric.buildActivity(FirmwareUpgradeActivity.class).setup().get();
        android.widget.TextView text = screen.findViewById(com.pelmenex.device_module.R.id.tv_complete);
        assertTrue(until(() -> text.getText().toString().equals("New firmware 1.1.10")));
        // The check stores the server's answer in the device info table, and that answer names the
        // newer published file.
        assertTrue(PbDeviceInfoSqlUtil.getDeviceBaseInfo(ContextUtil.app, "com.pelmenex.Firmware_Update_Server_Resp")
                .contains("https://firmware.example/firmware/m1_fw.zip"));

        // Yes downloads the offered file, and the saved file must equal the published bytes.
        screen.findViewById(com.pelmenex.device_module.R.id.bt_yes).performClick();
        assertTrue(until(() -> text.getText().toString().equals("Firmware 1.1.10 downloaded")));
        assertArrayEquals(file, Files.readAllBytes(new File(PathUtils.Companion.getExternalRootPath() + "Zeroner/zeroner/M1_firmware_zip").toPath()));
    }

    @Test
    public void upToDateFirmwareReportsTheCodeThenChecksTheTouchPanel() throws Exception {
        // Same version as the device, so the firmware check reports code 1 with no version.
        publish("fw", "1.1.9", "same.zip", new byte[3]);
        publish("ctp", "ab12", "ctp_ab12.bin", new byte[3]);
        publish("ctp", "ab13", "ctp_ab13.bin", new byte[3]);
        device("1.1.9", "AB13");
        recordingBiz().checkFirmwareVersion();
        assertTrue(until(() -> results.size() == 1));

        // a linked watch that reports an older touch panel
        linkWatch("ab12");
        // With the watch linked and reporting ab12, the check goes on to the touch-panel step and
        // offers the ab13 file with code 0. The first check, made before the link, produced no
        // touch-panel result.
        recordingBiz().checkFirmwareVersion();
        assertTrue(until(() -> results.toString().contains("ctp")));
        assertEquals("[fw 1, fw 1, ctp 0 https://firmware.example/firmware/ctp_ab13.bin]", results.toString());
    }

    @Test
    public void unreachableServerReportsMinusOne() throws Exception {
        // With the server down and the redirect pointing at its old URL, the request cannot
        // connect, and checkFirmwareBack gets -1 with no detail.
        server.shutdown();
        System.setProperty(com.pelmenex.lib_common.network.ServerRedirect.SETTING, url);
        recordingBiz().checkFirmwareVersion();
        assertTrue(until(() -> results.size() == 1));
        assertEquals("[fw -1]", results.toString());
    }

    @Test
    public void ctpFileFoundForTheWatchsPanelWrittenWithProgressThenSuccess() throws Exception {
        byte[] tp = new byte[330];
        tp[5] = 4;
        publish("fw", "1.1.9", "same.zip", new byte[3]);
        // Published for GT911-0311 while the watch reports GT911-0310, so the check finds a newer
        // file for the watch's panel.
        publish("ctp", "GT911-0311", "ctp_gt911.bin", tp);
        // Clears the ProtoBufUpdate singleton's flag so no earlier test's transfer state carries
        // over.
        ProtoBufUpdate.getInstance().setUpdate(false);
        ProtoTestWatch watch = linkWatch("GT911-0310");

        // the firmware screen's check finds the file for the watch's panel and opens its upgrade
        FirmwareUpgradeActivity check = Robolectric.buildActivity(FirmwareUpgradeActivity.class).setup().get();
        Button open = check.findViewById(R.id.bt_yes);
        assertTrue(until(() -> open.getVisibility() == android.view.View.VISIBLE));
        assertEquals("Touch-panel upgrade", open.getText().toString());
        open.performClick();
        // Robolectric records the started intent instead of opening the screen, so
        // CtpUpgradeActivity is built from the intent the button sent.
        CtpUpgradeActivity screen = Robolectric.buildActivity(CtpUpgradeActivity.class, shadowOf(check).getNextStartedActivity()).setup().get();
        TextView status = screen.findViewById(R.id.ctp_status_txt);
        assertTrue(until(() -> status.getText().toString().equals("Upgrade complete")));
        assertEquals("- 100% -", ((TextView) screen.findViewById(R.id.ctp_text_view)).getText().toString());
        assertEquals(100, ((ProgressBar) screen.findViewById(R.id.ctp_progress)).getProgress());
        assertEquals("Touch-panel upgrade", screen.getSupportActionBar().getTitle().toString());
        assertArrayEquals(tp, watch.fileData.toByteArray());
        // The 330 bytes go as 4 DATA packets between DESC and INIT on one side and EXIT on the
        // other, the same exchange ProtoBufUpdateTest checks.
        assertEquals(List.of(4, 1, 2, 2, 2, 2, 3), watch.steps);

        // The watchdog ends with the write: no exit command follows a finished upgrade.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(25));
        assertEquals(List.of(4, 1, 2, 2, 2, 2, 3), watch.steps);
    }

    @Test
    public void ctpDownloadFailureThenRetryWhileSyncingShowsEachError() throws Exception {
        // Code x0 with no published touch-panel file, so the screen's own download attempt fails.
        device("1.1.9", "x0");
        ProtoTestWatch.startService().connect();
        ProtoBufUpdate.getInstance().setUpdate(false);
        CtpUpgradeActivity screen = Robolectric.buildActivity(CtpUpgradeActivity.class).setup().get();
        TextView status = screen.findViewById(R.id.ctp_status_txt);
        assertTrue(until(() -> status.getText().toString().equals("Download failed")));

        // After this publish a retry could download, but the raised sync flag makes it stop with
        // the syncing message. The flag is reset in finally because the singleton outlives the
        // test.
        publish("ctp", "x1", "ZX_S2101017_Watch_CS200.bin", new byte[40]);
        ProtoBufSync.getInstance().setSync(true);
        try {
            screen.findViewById(R.id.ctp_status_btn).performClick();
            assertTrue(until(() -> status.getText().toString().equals("The watch is syncing data, please try later")));
        } finally {
            ProtoBufSync.getInstance().setSync(false);
        }
    }

    /** Runs the download service the way the system would for the intent the app started. */
    static DownloadService runStartedDownload() {
        // Robolectric only records startService intents, so the service is built from the recorded
        // intent and given one start command (flags 0, id 1). A foreground notification must have
        // been posted by then.
        android.content.Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        DownloadService service = Robolectric.buildService(DownloadService.class, started).create().startCommand(0, 1).get();
        assertNotNull(shadowOf(service).getLastForegroundNotification());
        return service;
    }

    @Test
    public void earphoneStepsRecordUploadFolderAndDownloadReachTheScreen() throws Exception {
        byte[] file = new byte[5000];
        file[1] = 3;
        publish("fw", "2.0.1", "ear.zip", file);
        PrefUtil.save(ContextUtil.app, "com.pelmenex.Bluetooth_Device_Name_Current_EARPHONE", "EAR-01");
        PrefUtil.save(ContextUtil.app, "com.pelmenex.Bluetooth_Device_Address_Current_EARPHONE", "AA:BB:CC:DD:EE:01");
        // The earphone is on 2.0.0 while the server has 2.0.1, so an upgrade is offered.
        PbEarphoneDeviceInfoSqlUtil.updateDeviceBaseInfo(ContextUtil.app, DeviceUtils.KEY_INFO, "{\"model\":\"M1\",\"swversion\":\"2.0.0\"}");

        FirmwareEarphoneUpgradeActivity screen = Robolectric.buildActivity(FirmwareEarphoneUpgradeActivity.class).setup().get();
        // Waits until the check has stored the server's answer before pressing yes.
        assertTrue(until(() -> PbEarphoneDeviceInfoSqlUtil.getDeviceBaseInfoByKey("com.pelmenex.Firmware_Update_Server_Resp") != null));
        TextView text = screen.findViewById(R.id.tv_complete);
        assertEquals("Yes", ((Button) screen.findViewById(R.id.bt_yes)).getText().toString());
        screen.findViewById(R.id.bt_yes).performClick();
        assertTrue(until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null));
        // The step text changes as soon as the service is started, before it runs. After the
        // download it reaches Step 11, and the service leaves the foreground and stops itself.
        assertEquals("Step 5", text.getText().toString());
        DownloadService service = runStartedDownload();
        assertTrue(until(() -> text.getText().toString().equals("Step 11")));
        assertTrue(until(() -> shadowOf(service).isForegroundStopped() && shadowOf(service).isStoppedBySelf()));
        assertArrayEquals(file, Files.readAllBytes(new File(PathUtils.Companion.getExternalRootPath() + "Zeroner/zeroner/M1_firmware_zip").toPath()));

        // The upgrade record the server now keeps is what a second phone downloads.
        PbEarphoneDeviceInfoSqlUtil.updateDeviceBaseInfo(ContextUtil.app, "com.pelmenex.Firmware_Update_Server_Resp", "{}");
        // No starts another service and fetches the server's answer again, replacing the "{}"
        // planted above with the record naming ear.zip.
        screen.findViewById(R.id.bt_no).performClick();
        assertTrue(until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null));
        assertTrue(PbEarphoneDeviceInfoSqlUtil.getDeviceBaseInfoByKey("com.pelmenex.Firmware_Update_Server_Resp").getContent()
                .contains("https://firmware.example/firmware/ear.zip"));
    }

    @Test
    public void earphoneStepsWithoutLinkOrRecordReportTheirStep() throws Exception {
        PrefUtil.save(ContextUtil.app, "com.pelmenex.Bluetooth_Device_Name_Current_EARPHONE", "EAR-01");
        // Without the current earphone address or a stored server record, yes fails at step 2
        // right away, and no fails at step 3 once its background work ends.
        PrefUtil.save(ContextUtil.app, "com.pelmenex.Firmware_Update_Device_Mac", "AA:BB:CC:DD:EE:01");
        FirmwareEarphoneUpgradeActivity screen = Robolectric.buildActivity(FirmwareEarphoneUpgradeActivity.class).setup().get();
        TextView text = screen.findViewById(R.id.tv_complete);
        screen.findViewById(R.id.bt_yes).performClick();
        assertEquals("Step 2 failed", text.getText().toString());
        screen.findViewById(R.id.bt_no).performClick();
        assertTrue(until(() -> text.getText().toString().equals("Step 3 failed")));
    }

    static byte[] zip(String[] names, byte[][] contents) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Entries go in array order. The stream is closed by try-with-resources before
        // toByteArray, since a zip's central directory is written only on finish or close.
        try (ZipOutputStream out = new ZipOutputStream(bytes)) {
            for (int i = 0; i < names.length; i++) {
                out.putNextEntry(new ZipEntry(names[i]));
                out.write(contents[i]);
            }
        }
        return bytes.toByteArray();
    }

    GoodixFirmwareUpgradeActivity goodixDownloaded(String addresses) throws Exception {
        // WRITTEN is a static list, so it is cleared before each Goodix run.
        EasyDfu2.WRITTEN.clear();
        // The address row is a comma-separated pair. The tests show the first value used for the
        // program and the second for the resource, and an empty row gives no writes.
        PbDeviceInfoSqlUtil.updateDeviceBaseInfo(ContextUtil.app, DeviceUtils.KEY_FIR_ADDRESS, addresses);
        ProtoBufSync.getInstance().setSync(true);
        ProtoTestWatch.startService().connect();
        ProtoBufSync.getInstance().setSync(false);
        GoodixFirmwareUpgradeActivity screen = Robolectric.buildActivity(GoodixFirmwareUpgradeActivity.class).setup().get();
        // The presenter must report the Goodix link ready before yes can start the download.
        assertTrue(until(() -> screen.presenter.goodixIsReadyOk()));
        screen.findViewById(R.id.bt_yes).performClick();
        runStartedDownload();
        return screen;
    }

    @Test
    public void goodixResourceThenProgramWrittenWithProgressThenDone() throws Exception {
        byte[] res = new byte[3000];
        byte[] prog = new byte[2100];
        res[0] = 1;
        prog[0] = 2;
        publish("goodix&res=1", "2.0.0", "g.zip", zip(new String[]{"pkg/resource.bin", "pkg/program.bin"}, new byte[][]{res, prog}));
        TextView text = goodixDownloaded("1000,2A00").findViewById(R.id.tv_complete);
        List<String> shown = new ArrayList<>();
        // shown.add always returns true, so the lambda records every text seen while polling, and
        // the 50% check shows that progress was displayed along the way.
        assertTrue(until(() -> shown.add(text.getText().toString()) && text.getText().toString().equals("Upgrade complete")));
        assertTrue(shown.contains("50%"));
        assertEquals(2, EasyDfu2.WRITTEN.size());
        assertEquals("resource", EasyDfu2.WRITTEN.get(0).kind);
        // Resource first at 0x2A00, then program at 0x1000, which is the reverse of their order in
        // the address row.
        assertEquals(0x2A00, EasyDfu2.WRITTEN.get(0).address);
        assertArrayEquals(res, EasyDfu2.WRITTEN.get(0).data);
        assertEquals("firmware", EasyDfu2.WRITTEN.get(1).kind);
        assertEquals(0x1000, EasyDfu2.WRITTEN.get(1).address);
        assertArrayEquals(prog, EasyDfu2.WRITTEN.get(1).data);
    }

    @Test
    public void goodixResourceWithoutProgramShowsTheError() throws Exception {
        publish("goodix&res=1", "2.0.0", "g.zip", zip(new String[]{"pkg/resource.bin"}, new byte[][]{new byte[300]}));
        TextView text = goodixDownloaded("1000,2A00").findViewById(R.id.tv_complete);
        assertTrue(until(() -> text.getText().toString().equals("Upgrade failed")));
        // The resource write still happens; the missing program is what ends the upgrade in
        // failure.
        assertEquals(1, EasyDfu2.WRITTEN.size());
    }

    @Test
    public void goodixWithoutAddressesShowsTheError() throws Exception {
        publish("goodix", "2.0.0", "g.zip", zip(new String[]{"program.bin"}, new byte[][]{new byte[10]}));
        TextView text = goodixDownloaded("").findViewById(R.id.tv_complete);
        assertTrue(until(() -> text.getText().toString().equals("Upgrade failed")));
        assertTrue(EasyDfu2.WRITTEN.isEmpty());
    }

    /** The Jieli link and the watch's start-up report make the upgrade screen's begin button ready. */
    @Test
    public void jieliWatchConnectionEnablesTheUpgradeButton() {
        // Both permissions are granted before the Jieli connect. The BleNewService is created for
        // the link's lifetime and destroyed in finally.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        ServiceController<BleNewService> service = Robolectric.buildService(BleNewService.class).create();
        String addr = "C0:11:22:33:44:77";
        try {
            JLFirmwareUpgradeActivity screen = Robolectric.buildActivity(JLFirmwareUpgradeActivity.class).setup().get();
            Button begin = screen.findViewById(R.id.beginUpBtn);
            assertFalse(begin.isEnabled());
            // Marks the address as in range so connectJLDevice can reach it; the finally block
            // resets it.
            BluetoothManager.setWatchInRange(addr, true);
            JLBluetoothHelper helper = JLBluetoothHelper.getInstance();
            helper.connectJLDevice(new WristBand("JL-W5", addr, -50));
            shadowOf(Looper.getMainLooper()).idle();
            // Linked but the watch system not yet reported: not ready; its start-up report makes it ready.
            assertFalse(begin.isEnabled());
            // Delivering the target-info frame as received data is the watch's start-up report,
            // which enables the button.
            helper.getBluetoothOp().receiveData(helper.getConnectedBtDevice(), RcspOpImpl.frame(RcspOpImpl.OP_TARGET_INFO, new byte[]{80, 0, 0}));
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(begin.isEnabled());
        } finally {
            service.destroy();
            // Releasing the Jieli manager and resetting the range undo singleton state, so later
            // tests start unlinked.
            JLWatchManager.getInstance().release();
            BluetoothManager.setWatchInRange(addr, false);
        }
    }
}
