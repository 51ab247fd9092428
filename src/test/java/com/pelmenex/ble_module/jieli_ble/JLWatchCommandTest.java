/*
 * Drives JLWatchManager through a started BleNewService under Robolectric. setUp links the watch
 * with JLWatchLinkTest's shared helpers, runs the main looper so the link is up, and then feeds a
 * target-info frame as if the watch had answered. Outgoing traffic is checked through the
 * manager's getSentCommands log. Incoming traffic goes as framed bytes into the Bluetooth op's
 * receiveData and is read back from the Reports list.
 */
package com.pelmenex.ble_module.jieli_ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth_connect.impl.BluetoothManager;
import com.jieli.jl_rcsp.impl.RcspOpImpl;
import com.jieli.jl_rcsp.model.NotificationMsg;
import com.jieli.jl_rcsp.model.command.SearchDevCmd;
import com.jieli.jl_rcsp.model.command.custom.CustomCmd;
import com.jieli.jl_rcsp.model.command.watch.PushInfoDataToDeviceCmd;
import com.jieli.jl_rcsp.model.device.AlarmBean;
import com.jieli.jl_rcsp.model.device.health.LiftWristDetection;
import com.jieli.jl_rcsp.model.device.health.SedentaryReminder;
import com.jieli.jl_rcsp.model.device.health.UserInfo;
import com.jieli.jl_rcsp.model.parameter.SearchDevParam;
import com.jieli.jl_rcsp.task.contacts.DeviceContacts;
import com.pelmenex.ble_module.pelmenex.bean.WristBand;
import com.pelmenex.ble_module.services.BleNewService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

/** Watch commands reach the SDK with the computed values; the watch's reports reach the app. */
@RunWith(RobolectricTestRunner.class)
public class JLWatchCommandTest {
    private final JLWatchLinkTest.Reports reports = new JLWatchLinkTest.Reports();
    private ServiceController<BleNewService> service;
    private JLWatchManager watch;
    private BluetoothDevice device;

    @Before
    public void setUp() {
        service = JLWatchLinkTest.startService(reports);
        // The watch must be marked in range before connectJLDevice; otherwise the link fails and a
        // disconnect is reported instead.
        BluetoothManager.setWatchInRange(JLWatchLinkTest.ADDR, true);
        JLBluetoothHelper.getInstance().connectJLDevice(new WristBand("JL-W1", JLWatchLinkTest.ADDR, -50));
        // Runs the posted connection work so the link is up before the device is fetched below.
        JLWatchLinkTest.idle();
        watch = JLWatchManager.getInstance();
        device = JLBluetoothHelper.getInstance().getConnectedBtDevice();
        // The 87 in this payload shows up as the battery level in the first report checked below.
        fromWatch(RcspOpImpl.OP_TARGET_INFO, (byte) 87, (byte) 0, (byte) 0);
    }

    @After
    public void tearDown() {
        JLWatchLinkTest.stopService(service, reports);
    }

    /**
     * Returns the newest entry of the manager's command log; the casts in the tests fail if some
     * other command went out last.
     */
    private Object lastSent() {
        List<Object> sent = watch.getSentCommands();
        return sent.get(sent.size() - 1);
    }

    private void fromWatch(int op, byte... payload) {
        // Wraps the payload in an RCSP frame for the op and feeds it through the receive path that
        // a watch's notification takes.
        JLBluetoothHelper.getInstance().getBluetoothOp().receiveData(device, RcspOpImpl.frame(op, payload));
    }

    @Test
    public void watchReportsReachTheApp() {
        assertTrue(reports.got.contains("data 4 {\"battery\":87}"));
        // Start-up: an empty custom command, then the clock and today's records (service), the
        // health settings (watch system ready).
        List<Object> sent = watch.getSentCommands();
        assertTrue(sent.stream().anyMatch(c -> c instanceof CustomCmd && ((CustomCmd) c).getParam().getData().length == 0));
        assertTrue(sent.stream().anyMatch(c -> c instanceof Long));
        assertTrue(sent.contains("healthSettings 512"));

        // A search request with payload (1, 60) is reported as open and answered with status 0 and
        // a result parameter; payload (0) reports it closed.
        fromWatch(RcspOpImpl.OP_SEARCH_DEV, (byte) 1, (byte) 60);
        assertTrue(reports.got.contains("data 3 {\"open\":true}"));
        SearchDevCmd answer = (SearchDevCmd) lastSent();
        assertEquals(0, answer.getStatus());
        assertTrue(answer.getParam() instanceof SearchDevParam.SearchDevResultParam);
        fromWatch(RcspOpImpl.OP_SEARCH_DEV, (byte) 0);
        assertTrue(reports.got.contains("data 3 {\"open\":false}"));

        // This is an accepted custom frame: the third byte picks the reported type (0x01 gives 5,
        // 0x00 gives 0), and the bytes after it become the report text.
        byte[] custom = {(byte) 0xFF, 0x02, 0x01, 'h', 'i'};
        fromWatch(RcspOpImpl.OP_CUSTOM, custom);
        assertEquals("data 5 hi", reports.got.get(reports.got.size() - 1));
        custom[2] = 0x00;
        fromWatch(RcspOpImpl.OP_CUSTOM, custom);
        assertEquals("data 0 hi", reports.got.get(reports.got.size() - 1));
    }

    @Test
    public void customDataThatIsNoAppFrameIsDropped() {
        int before = reports.got.size();
        // Each frame differs from the accepted one above: it has only one byte, or a first byte
        // other than 0xFF, or a second byte other than 0x02.
        fromWatch(RcspOpImpl.OP_CUSTOM, (byte) 0x02);
        fromWatch(RcspOpImpl.OP_CUSTOM, (byte) 0x10, (byte) 0x02, (byte) 0x01, (byte) 'x');
        fromWatch(RcspOpImpl.OP_CUSTOM, (byte) 0xFF, (byte) 0x05, (byte) 0x01, (byte) 'x');
        assertEquals(before, reports.got.size());
    }

    @Test
    public void commandsCarryTheComputedValues() {
        // Times are minutes from midnight: 570 is 9:30 and 1085 is 18:05, as the next assertion
        // checks.
        watch.setSedentaryReminder(true, 1, true, 570, 1085);
        SedentaryReminder s = (SedentaryReminder) lastSent();
        assertEquals(1, s.getStatus());
        assertEquals(1, s.getMode());
        assertTrue(s.isFreeLunchBreak());
        assertEquals(Arrays.asList(9, 30, 18, 5), Arrays.asList((int) s.getStartHour(), (int) s.getStartMin(), (int) s.getEndHour(), (int) s.getEndMin()));

        // A window that ends before it starts (22:00 to 7:00) gives status 1, a window within one
        // day gives 2, and off gives 0.
        watch.setLiftWristDetection(true, 22, 0, 7, 0);
        assertEquals(1, ((LiftWristDetection) lastSent()).getStatus());
        watch.setLiftWristDetection(true, 7, 30, 22, 15);
        LiftWristDetection l = (LiftWristDetection) lastSent();
        assertEquals(2, l.getStatus());
        assertEquals(22, l.getEndHour());
        assertEquals(15, l.getEndMin());
        watch.setLiftWristDetection(false, 7, 30, 22, 15);
        assertEquals(0, ((LiftWristDetection) lastSent()).getStatus());

        // The sex code 2 passed in is sent as 1; the other values pass through unchanged.
        watch.setUserInfo(2, 181, 76, 1990, 6, 15);
        UserInfo u = (UserInfo) lastSent();
        assertEquals(Arrays.asList(1, 181, 76, 1990, 6, 15),
                Arrays.asList((int) u.getSex(), (int) u.getHeight(), (int) u.getWeight(), u.getBirthYear(), (int) u.getBirthMonth(), (int) u.getBirthDay()));

        // Neither the index nor the bell name passes through as given: 7 is sent as index 5, and
        // the name becomes "The Bell 7".
        watch.addOrModifyAlarm(7, 6, 45, true, 0x7F, "Run", "bell");
        AlarmBean a = (AlarmBean) lastSent();
        assertEquals(Arrays.asList(5, 6, 45, 0x7F), Arrays.asList((int) a.getIndex(), (int) a.getHour(), (int) a.getMin(), (int) a.getRepeatMode()));
        assertEquals("The Bell 7", a.getBellName());

        // The flag follows the package name: the first package gives 5, while both the unknown
        // package and the SMS app give 1.
        watch.sendNotificationMsg("com.whatsapp", "Ann", "Hello");
        NotificationMsg m = (NotificationMsg) lastSent();
        assertEquals(5, m.getFlag());
        assertEquals("Hello", m.getContent());
        watch.sendNotificationMsg("org.unknown", "Ann", "Hi");
        assertEquals(1, ((NotificationMsg) lastSent()).getFlag());
        watch.sendNotificationMsg("com.android.mms", "Ann", "Hi");
        assertEquals(1, ((NotificationMsg) lastSent()).getFlag());

        watch.setWeather("Minsk", "Sunny", 21, 25);
        PushInfoDataToDeviceCmd.Weather w = (PushInfoDataToDeviceCmd.Weather) lastSent();
        assertEquals("Minsk", w.city);
        assertEquals(21, w.temperature);
        assertEquals(25, w.maxTemperature);

        // Contacts that were sent are read back from the manager's record of the watch's list.
        watch.updateContact(Arrays.asList(new DeviceContacts("Ann", "+375291112233")));
        List<DeviceContacts> onWatch = watch.getWatchContacts();
        assertEquals("+375291112233", onWatch.get(0).getNumber());
    }

    @Test
    public void noCommandLeavesWhileUpgradingOrWithoutWatch() {
        int before = watch.getSentCommands().size();
        // While upgrade is flagged, the time, heart and find-device calls add nothing to the
        // command log.
        watch.setUpgrade(true);
        watch.setTime();
        watch.setAutoHeart(true);
        watch.findDeviceLocation();
        assertEquals(before, watch.getSentCommands().size());
        watch.setUpgrade(false);

        // After a disconnect, commands are dropped as well, and the loss is reported through the
        // callbacks.
        JLBluetoothHelper.getInstance().disconnectDevice(device);
        assertEquals("disconnected " + JLWatchLinkTest.ADDR, reports.got.get(reports.got.size() - 1));
        watch.findDeviceLocation();
        watch.setSleepDetection(true);
        assertEquals(before, watch.getSentCommands().size());
        assertFalse(JLBluetoothHelper.getInstance().isConnected());
    }
}
