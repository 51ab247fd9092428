/*
 * Exercises ProtoBufUpdate, the singleton that pushes A-GPS, dial and touch-panel files to the
 * ProtoTestWatch and advances only when the watch answers each step. The watch logs every step
 * number it receives in steps and every DATA payload in fileData. Tests therefore assert the exact
 * exchange: 4, 1, a run of 2s, then 3, standing for DESC, INIT, DATA and EXIT. Outcomes reach the
 * test as EventBus events gathered by the subscribers below. Because ProtoBufUpdate and
 * ProtoBufSync are singletons, setUp clears their flags, blanks the A-GPS CRC pref and plants
 * A-GPS type 4 before each test.
 */
package com.pelmenex.device_module.common.Bluetooth.sync.proto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pelmenex.ble_module.proto.ble.ProtoTestWatch;
import com.pelmenex.ble_module.proto.model.ProtoBufFileUpdateInfo;
import com.pelmenex.data_link.eventbus.AgpsEvent;
import com.pelmenex.data_link.eventbus.DialFinishEvent;
import com.pelmenex.data_link.eventbus.DialProgressEvent;
import com.pelmenex.data_link.eventbus.ProFileUpProgressEvent;
import com.pelmenex.device_module.common.Bluetooth.BluetoothOperation;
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
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Files sent to a proto watch as DESC, INIT, DATA..., EXIT, each step on the watch's reply. */
@RunWith(RobolectricTestRunner.class)
public class ProtoBufUpdateTest {
    /**
     * Holds the day of the last A-GPS push followed by "&&". It is blank when none has happened
     * yet, and dial or touch-panel pushes leave it blank.
     */
    private static final String CRC_PREF = "com.pelmenex.device_module.PROTOBUF_CYC_CHECK_CODE";
    private final StandInServer server = new StandInServer();
    private final List<AgpsEvent> agps = new ArrayList<>();
    private final List<Integer> fileProgress = new ArrayList<>();
    private final List<Integer> dialProgress = new ArrayList<>();
    private final List<DialFinishEvent> dialFinished = new ArrayList<>();
    private final ProtoBufUpdate update = ProtoBufUpdate.getInstance();
    /**
     * Set by the dial test before startUpdateDial, because the clear event below sends whatever
     * this field holds at that moment.
     */
    private byte[] dial;

    @Subscribe
    public void on(AgpsEvent e) {
        agps.add(e);
    }

    @Subscribe
    public void on(ProFileUpProgressEvent e) {
        fileProgress.add(e.getProgress());
    }

    @Subscribe
    public void on(DialFinishEvent e) {
        dialFinished.add(e);
    }

    /** Plays the dial screen: the watch cleared its dial, the dial bytes go. */
    @Subscribe
    public void on(DialProgressEvent e) {
        // A clear event carries no progress; every other DialProgressEvent adds its percentage,
        // and the dial test expects the last one to be 100.
        if (e.isClear()) update.beginWriteDial(dial);
        else dialProgress.add(e.getProgress());
    }

    @Before
    public void setUp() throws Exception {
        server.start();
        EventBus.getDefault().register(this);
        // Both flags live in singletons and survive earlier tests, so a leftover value would carry
        // one test's state into the next.
        update.setUpdate(false);
        ProtoBufSync.getInstance().setSync(false);
        PrefUtil.save(RuntimeEnvironment.getApplication(), BluetoothOperation.KEY_SDK_TYPE, "protobuf");
        // Blank so each test starts as if no A-GPS had been pushed, which agpsUntouched also
        // relies on.
        PrefUtil.save(ContextUtil.app, CRC_PREF, "");
        // Type 4 for this model makes the A-GPS push use the two ublox files served below.
        PrefUtil.save(ContextUtil.app, "com.pelmenex.Device_Settings_" + DeviceUtils.getDeviceInfo().getModel(),
                "{\"setting\":[{\"type\":37,\"value\":4}]}");
    }

    @After
    public void tearDown() throws Exception {
        EventBus.getDefault().unregister(this);
        server.shutdown();
        ProtoTestWatch.stopService();
    }

    @Test
    public void connectedWatchGetsOfflineThenOnlineAgps() throws Exception {
        byte[] offline = bytes(1450, 1);
        byte[] online = bytes(420, 2);
        server.files.put("/ublocks/offline_8030_epo.ubx", offline);
        server.files.put("/ublocks/online_8030_epo.ubx", online);

        ProtoTestWatch watch = ProtoTestWatch.startService().connect();
        // Waits for the end event and for the update flag to clear, so the steps list is complete
        // before it is checked.
        assertTrue(ProtoTestWatch.until(() -> ended() && !update.isUpdate()));

        // The counts match 100-byte DATA packets: 1450 bytes need 15 packets (14 full plus 50
        // bytes), and 420 need 5. Each file gets its own DESC, INIT and EXIT, offline first.
        List<Integer> expected = new ArrayList<>(List.of(4, 1));
        expected.addAll(Collections.nCopies(15, 2));
        expected.addAll(List.of(3, 4, 1));
        expected.addAll(Collections.nCopies(5, 2));
        expected.add(3);
        assertEquals(expected, watch.steps);
        ByteArrayOutputStream both = new ByteArrayOutputStream();
        both.write(offline);
        both.write(online);
        assertArrayEquals(both.toByteArray(), watch.fileData.toByteArray());
        assertEquals(AgpsEvent.STATE_END, last().getState());
        // A finished A-GPS push stamps the CRC pref with today's date and "&&", and writes an
        // online record.
        assertTrue(PrefUtil.getString(ContextUtil.app, CRC_PREF).startsWith(new DateUtil().getY_M_D() + "&&"));
        assertTrue(DataSupport.isExist(TB_Agps_Record.class, "up_type=?", "online"));
    }

    @Test
    public void dialSentAfterTheWatchClearedItsDial() throws Exception {
        ProtoTestWatch watch = connectedWithoutAgps();
        dial = bytes(950, 3);

        // Returns 0 when accepted. The dial field must already hold the bytes, because the watch's
        // clear reply triggers beginWriteDial from the subscriber.
        assertEquals(0, update.startUpdateDial(dial));
        assertTrue(ProtoTestWatch.until(() -> !dialFinished.isEmpty()));

        // Step 12 comes before the usual DESC and INIT, and 950 bytes make 10 DATA packets of 100
        // bytes each.
        List<Integer> expected = new ArrayList<>(List.of(12, 4, 1));
        expected.addAll(Collections.nCopies(10, 2));
        expected.add(3);
        assertEquals(expected, watch.steps);
        assertArrayEquals(dial, watch.fileData.toByteArray());
        assertEquals(100, (int) dialProgress.get(dialProgress.size() - 1));
        assertTrue(dialFinished.get(0).isSuccess());
        agpsUntouched();
    }

    @Test
    public void touchPanelFileSentWithProgress() throws Exception {
        ProtoTestWatch watch = connectedWithoutAgps();
        byte[] tp = bytes(330, 4);

        // 330 bytes make 4 DATA packets (three of 100, one of 30), and progress is posted per
        // packet as 1/4, 2/4, 3/4 and 4/4 of 100.
        assertEquals(0, update.testReadTpFile(tp));
        assertTrue(ProtoTestWatch.until(() -> watch.steps.contains(3)));

        assertEquals(List.of(4, 1, 2, 2, 2, 2, 3), watch.steps);
        assertArrayEquals(tp, watch.fileData.toByteArray());
        assertEquals(List.of(25, 50, 75, 100), fileProgress);
        agpsUntouched();
    }

    @Test
    public void refusedInitStopsTheTransfer() throws Exception {
        ProtoTestWatch watch = connectedWithoutAgps();
        // Makes the watch answer INIT with status 1, which the update treats as a refusal: it
        // stops after INIT without sending DATA or EXIT.
        watch.status.put(1, 1);

        update.testReadTpFile(bytes(330, 5));
        assertTrue(ProtoTestWatch.until(() -> !update.isUpdate()));

        assertEquals(List.of(4, 1), watch.steps);
        assertFalse(update.isUpdate());
    }

    @Test
    public void failedDownloadOrSilentWatchEndsWithFail() throws Exception {
        // No files are served yet, so the download fails, FAIL is posted and nothing reaches the
        // watch.
        ProtoTestWatch watch = ProtoTestWatch.startService().connect();
        assertTrue(ProtoTestWatch.until(this::ended));
        assertEquals(AgpsEvent.STATE_FAIL, last().getState());
        assertTrue(watch.steps.isEmpty());

        server.files.put("/ublocks/offline_8030_epo.ubx", bytes(500, 6));
        server.files.put("/ublocks/online_8030_epo.ubx", bytes(50, 7));
        agps.clear();
        // A silent watch never replies, so DESC is the only step sent, and the update must end on
        // its own with FAIL and clear its flag.
        watch.silent = true;
        update.startUpdateGps(ProtoBufUpdate.Type.TYPE_GPS);
        assertTrue(ProtoTestWatch.until(this::ended));
        assertEquals(AgpsEvent.STATE_FAIL, last().getState());
        assertEquals(List.of(4), watch.steps);
        assertFalse(update.isUpdate());
    }

    @Test
    public void lateDataReplyAfterAStoppedAgpsTransferIsIgnored() throws Exception {
        server.files.put("/ublocks/offline_8030_epo.ubx", bytes(1450, 9));
        server.files.put("/ublocks/online_8030_epo.ubx", bytes(420, 10));
        ProtoTestWatch watch = ProtoTestWatch.startService();
        // Silent before connecting, so the test feeds the replies itself through updateDetail and
        // controls their timing.
        watch.silent = true;
        watch.connect();
        assertTrue(ProtoTestWatch.until(() -> watch.steps.contains(4)));
        // The watch's replies: DESC (packet size 100), INIT; then the transfer is stopped and the
        // reply to its first DATA packet comes late.
        update.updateDetail(4, ProtoBufFileUpdateInfo.parseFrom(new byte[]{0x08, 4, 0x18, 100}));
        update.updateDetail(1, ProtoBufFileUpdateInfo.parseFrom(new byte[]{0x08, 1}));
        // Stopping here sends EXIT; the DATA reply that follows must not cause another packet.
        update.stopWriteError();
        update.updateDetail(2, ProtoBufFileUpdateInfo.parseFrom(new byte[]{0x08, 2}));
        // Lets 5 seconds of main-looper time pass so any delayed task from the stopped transfer
        // runs. The steps must still end at the single EXIT.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(update.isUpdate());
        assertEquals(List.of(4, 1, 2, 3), watch.steps);
    }

    @Test
    public void dialRefusedWhenNotConnectedOrSyncing() throws Exception {
        ProtoTestWatch.startService();
        // 1 means no watch is connected yet; 2 means a sync is running.
        assertEquals(1, update.startUpdateDial(bytes(10, 8)));
        connectedWithoutAgps();
        ProtoBufSync.getInstance().setSync(true);
        assertEquals(2, update.startUpdateDial(bytes(10, 8)));
    }

    /**
     * Raising the sync flag around connect keeps the connection from starting its own A-GPS push.
     * Lowering it afterwards matters, because startUpdateDial returns 2 while a sync is running.
     */
    private ProtoTestWatch connectedWithoutAgps() {
        ProtoBufSync.getInstance().setSync(true);
        ProtoTestWatch watch = ProtoTestWatch.startService().connect();
        ProtoBufSync.getInstance().setSync(false);
        return watch;
    }

    /** A dial or touch-panel file is no A-GPS update: its CRC pref and online record stay as they were. */
    private void agpsUntouched() {
        assertEquals("", PrefUtil.getString(ContextUtil.app, CRC_PREF));
        assertFalse(DataSupport.isExist(TB_Agps_Record.class, "up_type=?", "online"));
        assertTrue(agps.stream().noneMatch(e -> e.getState() == AgpsEvent.STATE_END));
    }

    private boolean ended() {
        return !agps.isEmpty() && (last().getState() == AgpsEvent.STATE_END || last().getState() == AgpsEvent.STATE_FAIL);
    }

    private AgpsEvent last() {
        return agps.get(agps.size() - 1);
    }

    /**
     * Byte i is i*13+seed truncated to 8 bits, so each seed gives a distinct file and misplaced
     * packets show up in the byte comparison.
     */
    private static byte[] bytes(int size, int seed) {
        byte[] b = new byte[size];
        for (int i = 0; i < size; i++) b[i] = (byte) (i * 13 + seed);
        return b;
    }
}
