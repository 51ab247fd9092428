/*
 * Exercises JLBluetoothHelper inside a started BleNewService: connect, raw send and receive,
 * disconnect, unbind, a scan that finds the watch by name, and reconnecting on service start.
 * Whether the watch answers is set through BluetoothManager.setWatchInRange, and the main looper
 * is idled so posted connection work runs. The static helpers and Reports are shared with
 * JLWatchCommandTest. stopService leaves no callback, manager state or in-range watch behind for
 * the next test.
 */
package com.pelmenex.ble_module.jieli_ble;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;

import com.jieli.bluetooth_connect.impl.BluetoothManager;
import com.jieli.jl_rcsp.impl.RcspOpImpl;
import com.pelmenex.ble_module.pelmenex.bean.WristBand;
import com.pelmenex.ble_module.services.BleNewService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.List;

/** The service's Jieli link finds, connects, carries data, drops and forgets a watch. */
@RunWith(RobolectricTestRunner.class)
public class JLWatchLinkTest {
    /**
     * The one address the tests mark in or out of range; both test classes connect to it.
     */
    static final String ADDR = "C0:11:22:33:44:55";

    /** What the service reported of the Jieli link (type 6), as text: "connected ADDR", "disconnected ADDR", "data 4 {...}". */
    static class Reports implements BleNewService.BleCallback {
        final List<String> got = new ArrayList<>();

        /**
         * Link events count only for type 6, while data reports of every type are kept.
         */
        @Override public void onConnected(BluetoothDevice device, int type) { if (type == 6) got.add("connected " + device.getAddress()); }
        @Override public void onDisconnected(String address, int type) { if (type == 6) got.add("disconnected " + address); }
        @Override public void onDataArrive(int type, String json) { got.add("data " + type + " " + json); }
    }

    private final Reports reports = new Reports();
    private ServiceController<BleNewService> service;

    static ServiceController<BleNewService> startService(BleNewService.BleCallback callback) {
        Application app = RuntimeEnvironment.getApplication();
        // Permissions are granted and the callback is added before create, so the service can use
        // Bluetooth at start and nothing it reports while starting is missed.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        BleNewService.addCallback(callback);
        return Robolectric.buildService(BleNewService.class).create();
    }

    static void stopService(ServiceController<BleNewService> service, BleNewService.BleCallback callback) {
        // Removing the callback first keeps reports made while the service shuts down out of the
        // list.
        BleNewService.removeCallback(callback);
        service.destroy();
        // The manager is a singleton, so it is released to keep one test's state out of the next.
        JLWatchManager.getInstance().release();
        BluetoothManager.setWatchInRange(ADDR, false);
    }

    static void idle() {
        // Runs the tasks already due on the main looper, without moving its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void setUp() {
        service = startService(reports);
    }

    @After
    public void tearDown() {
        stopService(service, reports);
    }

    @Test
    public void connectCarryDataDisconnectAndUnbind() {
        BluetoothManager.setWatchInRange(ADDR, true);
        JLBluetoothHelper helper = JLBluetoothHelper.getInstance();
        assertTrue(helper.connectJLDevice(new WristBand("JL-W1", ADDR, -50)));
        idle();
        assertEquals("connected " + ADDR, reports.got.get(0));
        assertTrue(helper.isConnected());
        assertTrue(helper.isConnectedDevice());
        // Connecting stores a history record for the address; unbindMyDevice below removes it.
        assertNotNull(helper.getBluetoothOp().getHistoryRecord(ADDR));
        BluetoothDevice device = helper.getConnectedBtDevice();
        assertEquals("JL-W1", helper.getWristBand().getName());

        // The watch manager asked the watch for its start-up report once the link was up.
        assertEquals("targetInfo", JLWatchManager.getInstance().getSentCommands().get(0));

        // The op records raw bytes exactly as they were handed to sendDataToDevice.
        byte[] out = {1, 2, 3};
        assertTrue(helper.sendDataToDevice(device, out));
        List<byte[]> sent = helper.getBluetoothOp().getSentData();
        assertArrayEquals(out, sent.get(sent.size() - 1));

        List<byte[]> received = new ArrayList<>();
        helper.addBluetoothEventListener(new JLBluetoothEventListener() {
            @Override public void onReceiveData(BluetoothDevice d, byte[] data) { received.add(data); }
        });
        // A received frame reaches each listener whole, not unwrapped.
        byte[] in = RcspOpImpl.frame(0x7E, new byte[]{9});
        helper.getBluetoothOp().receiveData(device, in);
        assertArrayEquals(in, received.get(0));

        helper.disconnectDevice(device);
        assertEquals("disconnected " + ADDR, reports.got.get(reports.got.size() - 1));
        assertFalse(helper.isConnected());

        helper.unbindMyDevice();
        assertNull(helper.getBluetoothOp().getHistoryRecord(ADDR));
        assertNull(helper.getWristBand());
    }

    @Test
    public void watchOutOfReachIsReportedLostThenFoundByNameScan() {
        JLBluetoothHelper helper = JLBluetoothHelper.getInstance();
        // The watch is not marked in range, so the attempt ends in a disconnect report rather than
        // a link.
        helper.connectJLDevice(new WristBand("JL-W2", ADDR, -50));
        idle();
        assertEquals("disconnected " + ADDR, reports.got.get(0));
        assertFalse(helper.isConnected());

        // The watch comes into reach; a scan finds it by its name (an LE device) and connects.
        BluetoothManager.setWatchInRange(ADDR, true);
        helper.scanDevice();
        // A device named "Other" leaves the report count at 1, while "jl-w2" connects for the band
        // "JL-W2", so the name match ignores case.
        BluetoothDevice other = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("C0:11:22:33:44:66");
        shadowOf(other).setName("Other");
        shadowOf(other).setType(BluetoothDevice.DEVICE_TYPE_LE);
        BluetoothDevice found = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(ADDR);
        shadowOf(found).setName("jl-w2");
        shadowOf(found).setType(BluetoothDevice.DEVICE_TYPE_LE);
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, other));
        idle();
        assertEquals(1, reports.got.size());
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, found));
        idle();
        assertEquals("connected " + ADDR, reports.got.get(1));
        assertTrue(helper.isConnected());
    }

    @Test
    public void serviceStartReconnectsTheLastWatchFromHistory() {
        BluetoothManager.setWatchInRange(ADDR, true);
        JLBluetoothHelper.getInstance().connectJLDevice(new WristBand("JL-W3", ADDR, -50));
        idle();
        // Stopping the service leaves the history record in place, unlike unbindMyDevice.
        stopService(service, reports);
        reports.got.clear();

        // Marked in range again because stopService clears it; the new service then reconnects
        // from the history record saved by the first connection.
        BluetoothManager.setWatchInRange(ADDR, true);
        service = startService(reports);
        idle();
        assertEquals("connected " + ADDR, reports.got.get(0));
        assertEquals(ADDR, JLBluetoothHelper.getInstance().getWristBand().getAddress());
    }
}
