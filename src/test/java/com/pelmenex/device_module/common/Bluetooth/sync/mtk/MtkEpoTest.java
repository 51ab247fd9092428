/*
 * Drives the MTK EPO update end to end under Robolectric. A StandInServer serves the EPO files,
 * and either MtkEpoSync or a direct bleGattConnected call starts the update. The
 * EpoDownloadController singleton records each command and each written chunk. Every outcome also
 * arrives as an AgpsEvent on the default EventBus, which this test collects in posting order, so
 * ended() can poll for the final END or FAIL. setUp wipes the controller's logs, selects the mtk
 * SDK, blanks the last-EPO-day pref and plants an 80 battery row, so each test starts from a state
 * where an update is allowed.
 */
package com.pelmenex.device_module.common.Bluetooth.sync.mtk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothAdapter;

import com.pelmenex.ble_module.proto.ble.ProtoTestWatch;
import com.pelmenex.ble_module.services.BleNewService;
import com.pelmenex.data_link.eventbus.AgpsEvent;
import com.pelmenex.data_link.user_pre.UserConfig;
import com.pelmenex.device_module.common.Bluetooth.BluetoothOperation;
import com.pelmenex.device_module.common.Bluetooth.DeviceInfoSqlUtil;
import com.pelmenex.device_module.common.sql.Mtk_DeviceBaseInfo;
import com.pelmenex.device_module.common.sql.TB_Agps_Record;
import com.pelmenex.device_module.common.utils.ContextUtil;
import com.pelmenex.device_module.common.utils.PrefUtil;
import com.pelmenex.device_module.device_setting.configure.DeviceUtils;
import com.pelmenex.lib_common.date.DateUtil;
import com.pelmenex.standin.StandInServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import coms.mediatek.ctrl.epo.EpoDownloadController;

/** The EPO update of an MTK watch: position, then EPO (MTK or ublox files) written through the MediaTek link; events, pref, record. */
@RunWith(RobolectricTestRunner.class)
public class MtkEpoTest {
    private final StandInServer server = new StandInServer();
    private final List<AgpsEvent> events = new ArrayList<>();
    /**
     * The controller is a process-wide singleton, so its written and command lists keep entries
     * from earlier tests until setUp clears them.
     */
    private final EpoDownloadController mtk = EpoDownloadController.getInstance();

    /**
     * Registered in setUp. Every AgpsEvent posted while a test runs is appended in posting order,
     * which last() and the STATE_INIT and STATE_END checks rely on.
     */
    @Subscribe
    public void on(AgpsEvent event) {
        events.add(event);
    }

    @Before
    public void setUp() throws Exception {
        server.start();
        EventBus.getDefault().register(this);
        // Cleared before each test because the controller singleton outlives test instances.
        mtk.getWritten().clear();
        mtk.getCommands().clear();
        PrefUtil.save(RuntimeEnvironment.getApplication(), BluetoothOperation.KEY_SDK_TYPE, "mtk");
        // Blanking the last-update day keeps a run from an earlier test from being counted as
        // today's update.
        PrefUtil.save(ContextUtil.app, "com.pelmenex.Firmware_Last_Epo_Time", "");
        // Every test starts with a battery level of 80, which lets the update run;
        // notUpdatedTwiceADayNorOnLowBattery lowers it to 9 to see the refusal.
        battery("80");
    }

    @After
    public void tearDown() throws Exception {
        EventBus.getDefault().unregister(this);
        server.shutdown();
        ProtoTestWatch.stopService();
    }

    @Test
    public void ubloxFilesWrittenAfterThePosition() throws Exception {
        plantType(3);
        UserConfig.getInstance().setLatitude("31.230416");
        UserConfig.getInstance().setLongitude("121.473701");
        byte[] offline = bytes(5000, 1);
        byte[] online = bytes(700, 2);
        server.files.put("/ublocks/offline_8030_epo.ubx", offline);
        server.files.put("/ublocks/online_8030_epo.ubx", online);

        // An old day differs from today, so the update may start; passing today's date makes it
        // refuse, as the third test shows.
        assertTrue(MtkEpoSync.getInstance().beginUpdateEpo("20000101"));
        assertTrue(ProtoTestWatch.until(this::ended));

        // The position command goes first, carrying the planted latitude and longitude, then the
        // two EPO commands. With type 3 the two ublox files are the ones fetched.
        assertEquals(List.of("GNSS,8,31.230416,121.473701,100", "EPO", "EPO_MGA"), mtk.getCommands());
        // Offline file then online file gives 5000 + 700 = 5700 bytes as one stream, so the order
        // of the two writes is checked, not just their contents.
        ByteArrayOutputStream both = new ByteArrayOutputStream();
        both.write(offline);
        both.write(online);
        assertArrayEquals(both.toByteArray(), written());
        assertEquals(AgpsEvent.STATE_END, last().getState());
        assertTrue(events.stream().anyMatch(e -> e.getState() == AgpsEvent.STATE_DOWNLOADING));
        // A finished update stamps today both in the last-EPO-day pref and in the device's
        // TB_Agps_Record row.
        String today = new DateUtil().getSyyyyMMddDate();
        assertEquals(today, PrefUtil.getString(ContextUtil.app, "com.pelmenex.Firmware_Last_Epo_Time"));
        assertEquals(today, DataSupport.where("device=?", ContextUtil.getCacheDevice()).findFirst(TB_Agps_Record.class).getUp_day());
    }

    @Test
    public void connectedMtkWatchGetsMtkEpo() throws Exception {
        // Type 0 selects the single MTK file EPO_07.DAT instead of the two ublox files.
        plantType(0);
        byte[] epo = bytes(20000, 3);
        server.files.put("/EPO_07.DAT", epo);
        BleNewService service = ProtoTestWatch.startService().service;

        // Calling the GATT-connected callback starts MtkBleSync on its own. Its sync flag is
        // already up when the call returns, and the EPO write runs as part of that sync.
        service.bleGattConnected(BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:66"), 1);
        assertTrue(MtkBleSync.getInstance().isSyncing());
        assertTrue(ProtoTestWatch.until(this::ended));

        assertArrayEquals(epo, written());
        // The first event is STATE_INIT, so the connect path announces the update before any data
        // is written, and the sync flag drops once it ends.
        assertEquals(AgpsEvent.STATE_INIT, events.get(0).getState());
        assertEquals(AgpsEvent.STATE_END, last().getState());
        assertFalse(MtkBleSync.getInstance().isSyncing());
    }

    @Test
    public void notUpdatedTwiceADayNorOnLowBattery() {
        plantType(0);
        // Passing today's date is refused. With an old date, a battery of 9 is refused too, and
        // neither attempt sends a command or posts an event.
        assertFalse(MtkEpoSync.getInstance().beginUpdateEpo(new DateUtil().getSyyyyMMddDate()));
        battery("9");
        assertFalse(MtkEpoSync.getInstance().beginUpdateEpo("20000101"));
        assertTrue(mtk.getCommands().isEmpty());
        assertTrue(events.isEmpty());
    }

    /**
     * True once the last event is END or FAIL, so a failed run also ends the wait and then fails
     * the state assertion.
     */
    private boolean ended() {
        return !events.isEmpty() && (last().getState() == AgpsEvent.STATE_END || last().getState() == AgpsEvent.STATE_FAIL);
    }

    private AgpsEvent last() {
        return events.get(events.size() - 1);
    }

    /**
     * Joins the controller's written chunks in order, so the tests compare the whole byte stream
     * regardless of how it was split.
     */
    private byte[] written() throws Exception {
        ByteArrayOutputStream all = new ByteArrayOutputStream();
        for (byte[] b : mtk.getWritten()) all.write(b);
        return all.toByteArray();
    }

    /**
     * Deletes the old battery row for the key before saving, so only one row holds the level and a
     * lookup by the key finds the new value.
     */
    private static void battery(String level) {
        DataSupport.deleteAll(Mtk_DeviceBaseInfo.class, "key=?", DeviceInfoSqlUtil.KEY_BATTERY);
        Mtk_DeviceBaseInfo info = new Mtk_DeviceBaseInfo();
        info.setKey(DeviceInfoSqlUtil.KEY_BATTERY);
        info.setData_form(ContextUtil.getCacheDevice());
        info.setContent(level);
        info.save();
    }

    /** The watch model's A-GPS type as the server's settings give it (item 37). */
    static void plantType(int value) {
        PrefUtil.save(ContextUtil.app, "com.pelmenex.Device_Settings_" + DeviceUtils.getDeviceInfo().getModel(),
                "{\"setting\":[{\"type\":37,\"value\":" + value + "}]}");
    }

    /**
     * Byte i is i*7+seed truncated to 8 bits; seed 1 gives 1, 8, 15 and so on. Different seeds
     * give different files, so swapped or shifted data fails the comparison.
     */
    static byte[] bytes(int size, int seed) {
        byte[] b = new byte[size];
        for (int i = 0; i < size; i++) b[i] = (byte) (i * 7 + seed);
        return b;
    }
}
