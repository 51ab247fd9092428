/*
 * Drives the watch flow end to end under Robolectric against a local server. The main screen's
 * buttons open the dial store and the search screen, a found watch is tapped, linked and bound,
 * and what it or the server sends shows up in device info, the dial store and the settings screen.
 * The first test takes the JL path, feeding a start-up report frame into JLBluetoothHelper. The
 * second uses ProtoTestWatch, covering a failed link, the A-GPS file transfer and relinking by
 * BleNewService at the next start. tearDown stops the server and the watch service, releases
 * JLWatchManager and marks both JL addresses out of range, because that state is static.
 */
package com.pelmenex.device_module.device_operation.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.jieli.bluetooth_connect.impl.BluetoothManager;
import com.jieli.jl_rcsp.impl.RcspOpImpl;
import com.pelmenex.ble_module.jieli_ble.JLBluetoothHelper;
import com.pelmenex.ble_module.jieli_ble.JLWatchManager;
import com.pelmenex.ble_module.proto.ble.ProtoBle;
import com.pelmenex.ble_module.proto.ble.ProtoTestWatch;
import com.pelmenex.ble_module.services.BleNewService;
import com.pelmenex.device_module.R;
import com.pelmenex.device_module.common.Bluetooth.BluetoothOperation;
import com.pelmenex.device_module.common.Bluetooth.DeviceInfoSqlUtil;
import com.pelmenex.device_module.device_firmware_upgrade.activity.JLFirmwareUpgradeActivity;
import com.pelmenex.device_module.device_setting.configure.DeviceUtils;
import com.pelmenex.device_module.device_setting.fragment.DeviceSettingActivity;
import com.pelmenex.device_module.device_setting.newdial.view.DialStoreActivity;
import com.pelmenex.device_module.device_setting.newdial.viewmodel.DialStoreViewModel;
import com.pelmenex.healthy.MainActivity;
import com.pelmenex.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** A watch found on the search screen is linked and bound, and the app's parts run on it. */
@RunWith(RobolectricTestRunner.class)
public class WatchSearchTest {
    /**
     * JL_ADDR is the address that is found, tapped and bound; JL_EDR is the address the start-up
     * report names for call audio.
     */
    private static final String JL_ADDR = "C0:11:22:33:44:88";
    private static final String JL_EDR = "C0:11:22:33:44:89";
    private final StandInServer server = new StandInServer();
    private final Application app = RuntimeEnvironment.getApplication();
    private String url;

    @Before
    public void setUp() throws Exception {
        // start returns the base url that post prefixes to its paths.
        url = server.start();
        // Both runtime permissions are granted up front so that scanning and connecting are not
        // refused.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        ProtoTestWatch.stopService();
        JLWatchManager.getInstance().release();
        BluetoothManager.setWatchInRange(JL_ADDR, false);
        BluetoothManager.setWatchInRange(JL_EDR, false);
    }

    /**
     * Sends JSON to a path on the server and closes the response. The tests use it to load the
     * settings and dial lists that the screens read afterwards.
     */
    private void post(String path, String json) throws Exception {
        new OkHttpClient().newCall(new Request.Builder().url(url + path)
                .post(RequestBody.create(json, MediaType.get("application/json"))).build()).execute().close();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Takes the next started Intent, checks that it targets the expected class and builds that
     * activity from it, so any extras the sender added reach the new screen.
     */
    private <T extends Activity> T next(Class<T> type) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Builds an LE device with the given name through the shadow adapter; the name is the text the
     * search list shows and tapRow matches on.
     */
    private static BluetoothDevice device(String address, String name) {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        shadowOf(device).setName(name);
        shadowOf(device).setType(BluetoothDevice.DEVICE_TYPE_LE);
        return device;
    }

    /**
     * Clicks every child whose text equals the given text exactly. Each child is cast to TextView.
     */
    private static void click(ViewGroup buttons, String text) {
        for (int i = 0; i < buttons.getChildCount(); i++) {
            TextView button = (TextView) buttons.getChildAt(i);
            if (button.getText().toString().equals(text)) button.performClick();
        }
    }

    /**
     * A RecyclerView has no row children until it is measured and laid out, so the list is first
     * given a 1080x1920 frame. Rows are matched by prefix, only the first match is clicked, and
     * the test fails if none matches.
     */
    private static void tapRow(DeviceSearchActivity search, String name) {
        RecyclerView list = search.findViewById(R.id.search_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView row = (TextView) list.getChildAt(i);
            if (row.getText().toString().startsWith(name)) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    @Test
    public void jieliWatchIsBoundKeepsItsReportShowsItsSettingsAndStaysLinked() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Building MainActivity starts no service here, so the next started service taken below is
        // the one the search screen starts.
        assertNull(shadowOf(app).getNextStartedService());
        // The main screen's buttons sit in the first child of content's first child; click finds
        // them by their text.
        ViewGroup buttons = (ViewGroup) ((ViewGroup) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        // With no watch yet, the dial store opens on its empty view.
        click(buttons, "DialStoreActivity");
        DialStoreActivity empty = next(DialStoreActivity.class);
        // ProtoTestWatch.until serves as a polling wait here, and its boolean result is asserted.
        assertTrue(ProtoTestWatch.until(() -> empty.findViewById(R.id.ll_empty_View).getVisibility() == View.VISIBLE));
        click(buttons, "DeviceSearchActivity");
        DeviceSearchActivity search = next(DeviceSearchActivity.class);
        // The screen starts the link Service, and searches once the Service is up.
        Robolectric.buildService(BleNewService.class, shadowOf(app).getNextStartedService()).create();
        idle();

        // Both addresses are marked reachable for BluetoothManager; tearDown marks them
        // unreachable again.
        BluetoothManager.setWatchInRange(JL_ADDR, true);
        BluetoothManager.setWatchInRange(JL_EDR, true);
        // The ACTION_FOUND broadcast carries the LE-typed device made by device(), so it appears
        // in the search list.
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device(JL_ADDR, "JL1-0A0B")));
        idle();
        // The model's settings carry model_dfu 9, matching the dial's device field in the next
        // post. Types 0 and 20 with show 1 become the two setting rows checked later.
        post("deviceservice/device/setting", "{\"model\":\"JL1\",\"model_dfu\":9,\"setting\":[{\"type\":0,\"show\":1},{\"type\":20,\"show\":1}]}");
        post("deviceservice/dial/publish?kind=custom&model=JL1", "[{\"dialId\":21,\"style\":1,\"style_text\":\"Classic\",\"name\":\"Dial 21\","
                + "\"device\":\"9\",\"min_ver\":\"1.0.0\",\"max_ver\":\"2.0.0\",\"open\":1,\"config_url\":\"https://api6.watchvendor.example/dial/c.json\"}]");
        // The dial's config is served under the same path as its config_url, giving width 120,
        // height 140 and no images.
        server.files.put("/dial/c.json", "{\"effect_graph\":{\"width\":120,\"height\":140,\"shape\":\"C\"},\"imgs\":[]}".getBytes());
        tapRow(search, "JL1-0A0B");
        idle();
        assertTrue(BluetoothOperation.isJlBle());
        assertEquals(JL_ADDR, BluetoothOperation.getBindAddress());

        // The start-up report: battery 80, no upgrade, call audio (EDR) on JL_EDR, firmware 1.2.0.
        ByteArrayOutputStream report = new ByteArrayOutputStream();
        report.write(new byte[]{80, 0, 0, (byte) 0xC0, 0x11, 0x22, 0x33, 0x44, (byte) 0x89});
        report.write("1.2.0".getBytes(StandardCharsets.UTF_8));
        JLBluetoothHelper helper = JLBluetoothHelper.getInstance();
        // frame wraps the report as an OP_TARGET_INFO packet, and receiveData delivers it as if
        // the connected device had sent it.
        helper.getBluetoothOp().receiveData(helper.getConnectedBtDevice(), RcspOpImpl.frame(RcspOpImpl.OP_TARGET_INFO, report.toByteArray()));
        idle();
        assertEquals("JL1", DeviceUtils.getDeviceInfo().getModel());
        assertEquals("1.2.0", DeviceUtils.getDeviceInfo().getSwversion());
        assertEquals(80, DeviceInfoSqlUtil.getBatteryFromTb("JL1-0A0B"));
        // Its call audio connected, so no audio dialog; the scan's 30 s end does not drop the link.
        assertNull(ShadowDialog.getLatestDialog());
        // Advancing the clock by 31 s runs one second past the scan's end, so its timeout has
        // fired.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertTrue(BluetoothOperation.isConnected());
        // Searching again does not report the linked watch lost either.
        search.findViewById(R.id.ble_search_again).performClick();
        // Forty seconds covers a whole repeated search and its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(40));
        assertTrue(BluetoothOperation.isConnected());
        assertEquals(View.GONE, search.findViewById(R.id.connect_fail).getVisibility());

        // The model's settings came with the link: the dial store lists the model's dials at once.
        DialStoreActivity store = Robolectric.buildActivity(DialStoreActivity.class).setup().get();
        // The view model is taken from the store activity, so its subject can be polled until the
        // dial list arrives.
        DialStoreViewModel dials = new ViewModelProvider(store, new ViewModelProvider.NewInstanceFactory()).get(DialStoreViewModel.class);
        assertTrue(ProtoTestWatch.until(() -> dials.getDialStoreSubject().getValue() != null));
        // The first group's first custom dial is dialId 21, the one posted for kind custom and
        // model JL1.
        assertEquals(21, dials.getDialStoreSubject().getValue().get(0).getCustomDialInfo().get(0).getDialId());

        DeviceSettingActivity settings = Robolectric.buildActivity(DeviceSettingActivity.class).setup().get();
        // Two rows, one for each setting type posted with show 1; the second shows the firmware
        // version from the report.
        assertTrue(ProtoTestWatch.until(() -> settingRows(settings).getChildCount() == 2));
        assertEquals("1.2.0", ((TextView) settingRows(settings).getChildAt(1).findViewById(R.id.tv_righttext)).getText().toString());
        // A switch flip is shown and kept.
        settingRows(settings).getChildAt(0).performClick();
        assertTrue(ProtoTestWatch.until(() -> ((CompoundButton) settingRows(settings).getChildAt(0).findViewById(R.id.rightswitch)).isChecked()));
        DeviceSettingActivity reopened = Robolectric.buildActivity(DeviceSettingActivity.class).setup().get();
        assertTrue(ProtoTestWatch.until(() -> settingRows(reopened).getChildCount() == 2));
        assertTrue(((CompoundButton) settingRows(reopened).getChildAt(0).findViewById(R.id.rightswitch)).isChecked());
        settingRows(settings).getChildAt(1).performClick();
        // The firmware row starts JLFirmwareUpgradeActivity; next() checks the target class before
        // the button is inspected.
        assertTrue(next(JLFirmwareUpgradeActivity.class).findViewById(R.id.beginUpBtn).isEnabled());
    }

    /**
     * Setting rows sit in the first child of content's first child, the same nesting as the main
     * screen's buttons.
     */
    private static ViewGroup settingRows(DeviceSettingActivity settings) {
        return (ViewGroup) ((ViewGroup) ((ViewGroup) settings.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
    }

    @Test
    public void protoWatchIsBoundGetsItsAgpsOpensTheDialStoreAndIsLinkedAgainAtStart() throws Exception {
        // Starts the watch's side and returns the handle whose answer, version, steps and fileData
        // are used below.
        ProtoTestWatch watch = ProtoTestWatch.startService();
        // Two A-GPS files of 300 and 100 bytes; the wait below expects 400 bytes in fileData, the
        // sum of both.
        server.files.put("/ublocks/offline_8030_epo.ubx", new byte[300]);
        server.files.put("/ublocks/online_8030_epo.ubx", new byte[100]);
        post("deviceservice/device/setting", "{\"model\":\"P1\",\"setting\":[{\"type\":37,\"value\":4}]}");
        DeviceSearchActivity search = Robolectric.buildActivity(DeviceSearchActivity.class).setup().get();

        // The search screen's LE scan registers a callback, and the first registered one receives
        // the result directly.
        ScanCallback scan = shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()).getScanCallbacks().iterator().next();
        // The result has RSSI -50 and no scan record; the device's name puts it in the list as
        // P1-0C0D.
        scan.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, new ScanResult(device(ProtoTestWatch.ADDRESS, "P1-0C0D"), null, -50, 0));
        // Out of range, the link fails: the screen says so and nothing is bound.
        tapRow(search, "P1-0C0D");
        ProtoTestWatch.failConnection();
        assertEquals(View.VISIBLE, search.findViewById(R.id.connect_fail).getVisibility());
        assertEquals("Could not connect to the watch", ((TextView) search.findViewById(R.id.search_waring_msg)).getText().toString());
        assertFalse(BluetoothOperation.isBind());
        // Tapping the row again retries the link, which hides the failure view before the watch
        // answers.
        tapRow(search, "P1-0C0D");
        assertEquals(View.GONE, search.findViewById(R.id.connect_fail).getVisibility());
        watch.answer();
        assertTrue(BluetoothOperation.isProtoBuf());
        assertEquals(ProtoTestWatch.ADDRESS, BluetoothOperation.getBindAddress());
        assertEquals("P1", DeviceUtils.getDeviceInfo().getModel());
        assertEquals(watch.version, DeviceUtils.getDeviceInfo().getSwversion());

        // The model's settings come from the server, then the A-GPS files go: DESC, INIT, DATA..., EXIT.
        assertTrue(ProtoTestWatch.until(() -> watch.steps.lastIndexOf(3) > 0 && watch.fileData.size() == 400));
        assertEquals(4, (int) watch.steps.get(0));
        // The dial store is only built here, to show that it opens for a protobuf-bound watch.
        Robolectric.buildActivity(DialStoreActivity.class).setup();

        // At the next start the main screen runs the link Service, which links the bound watch again.
        ProtoTestWatch.stopService();
        // Clearing the recorded services makes the next started service the one MainActivity
        // starts.
        shadowOf(app).clearStartedServices();
        Robolectric.buildActivity(MainActivity.class).setup();
        Robolectric.buildService(BleNewService.class, shadowOf(app).getNextStartedService()).create();
        // The bound address survives the restart and is handed to ProtoBle's wristband.
        assertEquals(ProtoTestWatch.ADDRESS, ProtoBle.getInstance().getWristBand().getDev_addr());
        assertFalse(BluetoothOperation.isConnected());
    }
}
