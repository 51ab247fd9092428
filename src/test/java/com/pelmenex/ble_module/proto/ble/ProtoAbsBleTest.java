/*
 * Checks ProtoBle as the BLE Service builds it. A connected ProtoTestWatch sees each sendCmd as a
 * GATT write, and a disconnected one sees no more writes. A phone without BLE is reported with
 * type 5 and refuses to connect. Callbacks go on BleNewService's static list and are removed in
 * finally, so no test's listener outlives it.
 */
package com.pelmenex.ble_module.proto.ble;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothDevice;
import android.content.pm.PackageManager;

import com.pelmenex.ble_module.WristBand;
import com.pelmenex.ble_module.services.BleNewService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The proto BLE base held by the BLE Service: support check, connect, sendCmd to the GATT write characteristic. */
@RunWith(RobolectricTestRunner.class)
public class ProtoAbsBleTest {
    @After
    public void tearDown() {
        // Runs even after a failure, so a test's service does not carry into the next one.
        ProtoTestWatch.stopService();
    }

    @Test
    public void connectedWatchGetsCommandsOnItsWriteCharacteristic() throws Exception {
        List<Integer> connected = new ArrayList<>();
        BleNewService.BleCallback callback = new BleNewService.BleCallback() {
            public void onConnected(BluetoothDevice device, int type) {
                connected.add(type);
            }

            public void onDisconnected(String address, int type) {
            }

            public void onDataArrive(int type, String json) {
            }
        };
        BleNewService.addCallback(callback);
        try {
            // connect starts ProtoBle's GATT connection and answer plays the watch's side, so the
            // watch is linked before the next line.
            ProtoTestWatch watch = ProtoTestWatch.startService().connect();
            ProtoBle ble = ProtoBle.getInstance();
            assertTrue(ble.isConnected());
            // Exactly one link report, carrying ProtoBle's own type.
            assertEquals(List.of(ProtoBle.TYPE), connected);

            ble.sendCmd(new byte[]{1, 2, 3});
            // The bytes reach the watch's write characteristic unchanged, as one write.
            assertArrayEquals(new byte[]{1, 2, 3}, shadowOf(watch.gatt).getLatestWrittenBytes());

            ble.disconnect(ProtoTestWatch.ADDRESS, false);
            assertFalse(ble.isConnected());
            // After the disconnect no write is made: the latest written bytes are still 1, 2, 3.
            ble.sendCmd(new byte[]{9});
            assertArrayEquals(new byte[]{1, 2, 3}, shadowOf(watch.gatt).getLatestWrittenBytes());
        } finally {
            BleNewService.removeCallback(callback);
        }
    }

    @Test
    public void phoneWithoutBleIsReportedWithCode5() {
        // BLE is switched off before the service is created, so its support check fails at start.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, false);
        List<Integer> lost = new ArrayList<>();
        BleNewService.BleCallback callback = new BleNewService.BleCallback() {
            public void onConnected(BluetoothDevice device, int type) {
            }

            public void onDisconnected(String address, int type) {
                lost.add(type);
            }

            public void onDataArrive(int type, String json) {
            }
        };
        BleNewService.addCallback(callback);
        try {
            Robolectric.buildService(BleNewService.class).create();
            assertTrue(lost.contains(5));
            assertNull(ProtoBle.getInstance().mBtAdapter);
            assertFalse(ProtoBle.getInstance().connect(new WristBand("P1", ProtoTestWatch.ADDRESS)));
        } finally {
            BleNewService.removeCallback(callback);
        }
    }
}
