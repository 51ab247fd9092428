/*
 * Plays a proto watch over Robolectric's shadow GATT. answer() takes the GATT that ProtoBle
 * opened, offers the proto and device-information services, and wraps the app's callback so each
 * write also reaches received(). Writes are joined into varint-length-prefixed packets, which
 * packet() logs and may answer. Answers are framed the same way and posted to the main looper, so
 * tests must run the looper, for example with until, to see them.
 */
package com.pelmenex.ble_module.proto.ble;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.pelmenex.ble_module.WristBand;
import com.pelmenex.ble_module.services.BleNewService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.BooleanSupplier;

/**
 * Test side of a proto watch behind Robolectric's shadowed GATT: gives its firmware version (and a
 * serial number and touch-panel code when set) in the device information service, or fails the link, joins the app's writes into packets, keeps what was sent (file
 * steps, file data) and answers each file step as a watch would (status per step, its packet size
 * for DESC, valid for EXIT).
 */
public class ProtoTestWatch {
    /**
     * Also the key under which ProtoBle keeps the GATT that answer and failConnection look up.
     */
    public static final String ADDRESS = "00:11:22:33:44:55";

    public BleNewService service;
    public BluetoothGatt gatt;
    private BluetoothGattCallback app;
    private BluetoothGattCharacteristic notify;
    /**
     * Holds write bytes that do not yet make a whole packet; after a packet is taken, only the
     * bytes past it stay.
     */
    private final ByteArrayOutputStream incoming = new ByteArrayOutputStream();
    /** The file steps received (1 INIT, 2 DATA, 3 EXIT, 4 DESC), 12 for a dial clear, 11 for GNSS. */
    public final List<Integer> steps = new ArrayList<>();
    public final ByteArrayOutputStream fileData = new ByteArrayOutputStream();
    /**
     * The status to answer per step number; a step with no entry is answered with 0.
     */
    public final Map<Integer, Integer> status = new HashMap<>();
    /**
     * Sent as the packet size in every DESC (step 4) answer.
     */
    public int mtu = 100;
    /**
     * Read when answer builds the information service, so change it before connect.
     */
    public String version = "2.0.1";
    /**
     * Null leaves the characteristic out of the information service, as for a watch that does not
     * have it.
     */
    public String sn;
    public String ctp;
    /** The custom dial the watch shows, answered to the current-dial request (field 16). */
    public int dialId;
    /**
     * When true, send drops every answer, so the app hears nothing back.
     */
    public boolean silent;

    /** Starts the BLE Service (which makes ProtoBle) with BLE on. */
    public static ProtoTestWatch startService() {
        // A service left over from an earlier test is shut down before a new one is built.
        stopService();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        ProtoTestWatch watch = new ProtoTestWatch();
        watch.service = Robolectric.buildService(BleNewService.class).create().get();
        return watch;
    }

    /** Stops the BLE Service a test started, so that the next test's Service starts afresh. */
    public static void stopService() {
        BleNewService service = BleNewService.getInstance();
        if (service != null) service.onDestroy();
    }

    /** Connects ProtoBle to this watch: link up, services found, notifications on, version read. */
    public ProtoTestWatch connect() {
        ProtoBle.getInstance().connect(new WristBand("P1", ADDRESS));
        return answer();
    }

    /** Answers the app's GATT connection to this watch. */
    public ProtoTestWatch answer() {
        // Needs ProtoBle to have opened its GATT for ADDRESS, so ProtoBle.connect must come first.
        gatt = ProtoBle.getInstance().mBluetoothGatts.get(ADDRESS);
        BluetoothGattService svc = new BluetoothGattService(ProtoBle.SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(ProtoBle.WRITE_UUID,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        notify = new BluetoothGattCharacteristic(ProtoBle.NOTIFY_UUID,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        // 0x2902 is the standard client characteristic configuration descriptor, through which
        // notifications are switched on.
        notify.addDescriptor(new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"),
                BluetoothGattDescriptor.PERMISSION_WRITE));
        svc.addCharacteristic(write);
        svc.addCharacteristic(notify);
        shadowOf(gatt).addDiscoverableService(svc);
        BluetoothGattService info = new BluetoothGattService(ProtoBle.DEVICE_INFO_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        readable(info, ProtoBle.FIRMWARE_UUID, version);
        readable(info, ProtoBle.SERIAL_UUID, sn);
        readable(info, ProtoBle.CTP_UUID, ctp);
        shadowOf(gatt).addDiscoverableService(info);
        app = shadowOf(gatt).getGattCallback();
        shadowOf(gatt).setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int s, int n) {
                app.onConnectionStateChange(g, s, n);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int s) {
                app.onServicesDiscovered(g, s);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int s) {
                app.onDescriptorWrite(g, d, s);
            }

            @Override
            public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, int s) {
                app.onCharacteristicRead(g, c, s);
            }

            @Override
            public void onMtuChanged(BluetoothGatt g, int m, int s) {
                app.onMtuChanged(g, m, s);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int s) {
                // The value is taken before forwarding, so the bytes parsed are this write's bytes
                // even if the app's handler sets a new value on the characteristic.
                byte[] value = c.getValue();
                app.onCharacteristicWrite(g, c, s);
                received(value);
            }
        });
        // Reports the connection to the wrapped callback, and the app's own handling takes it from
        // there.
        shadowOf(gatt).notifyConnection(ADDRESS);
        return this;
    }

    private static void readable(BluetoothGattService info, UUID uuid, String value) {
        if (value == null) return;
        BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(uuid,
                BluetoothGattCharacteristic.PROPERTY_READ, BluetoothGattCharacteristic.PERMISSION_READ);
        c.setValue(value);
        info.addCharacteristic(c);
    }

    /** The app's GATT connection fails as it does to a watch out of range (status 133). */
    public static void failConnection() {
        BluetoothGatt gatt = ProtoBle.getInstance().mBluetoothGatts.get(ADDRESS);
        // Calls the app's callback directly with status 133 and a disconnected state, as for a
        // link that never came up.
        shadowOf(gatt).getGattCallback().onConnectionStateChange(gatt, 133, BluetoothProfile.STATE_DISCONNECTED);
    }

    private void received(byte[] value) {
        // Example: a write of 05 and three bytes waits, and a next write of two bytes completes
        // the five, which go to packet(). Any bytes past a packet stay buffered, and at most one
        // packet is taken per write.
        incoming.write(value, 0, value.length);
        byte[] all = incoming.toByteArray();
        try {
            CodedInputStream in = CodedInputStream.newInstance(all);
            int length = in.readUInt32();
            int start = in.getTotalBytesRead();
            if (all.length - start < length) return;
            incoming.reset();
            incoming.write(all, start + length, all.length - start - length);
            packet(Arrays.copyOfRange(all, start, start + length));
        } catch (Exception e) {
            // length not complete yet
        }
    }

    private void packet(byte[] envelope) throws Exception {
        CodedInputStream env = CodedInputStream.newInstance(envelope);
        // A protobuf tag is the field number << 3 | wire type, so >>> 3 leaves the envelope's
        // field number; its body is one length-delimited message.
        int field = env.readTag() >>> 3;
        CodedInputStream in = CodedInputStream.newInstance(env.readByteArray());
        // Any envelope other than a file step (10) is logged by its field number; 12 is answered
        // like step 0, and 16 is answered with dialId in field 1.
        if (field != 10) {
            steps.add(field);
            if (field == 12) reply(12, 0);
            if (field == 16) send(16, out -> out.writeUInt32(1, dialId));
            return;
        }
        int step = 0;
        int tag;
        // readTag returns 0 at the end of the body; field 1 carries the step, field 9 carries file
        // bytes appended to fileData, and any other field is skipped.
        while ((tag = in.readTag()) != 0) {
            if (tag >>> 3 == 1) step = in.readInt32();
            else if (tag >>> 3 == 9) fileData.write(in.readByteArray());
            else in.skipField(tag);
        }
        steps.add(step);
        reply(10, step);
    }

    /** The answer to a file step (or a dial clear): step, status, the packet size for DESC, valid. */
    private void reply(int field, int step) {
        // A dial clear is replied to as step 0, so its status comes from the entry for 0.
        int s = status.getOrDefault(step, 0);
        send(field, out -> {
            out.writeInt32(1, step);
            out.writeInt32(2, s);
            if (step == 4) out.writeInt32(3, mtu);
            out.writeBool(4, true);
        });
    }

    interface Message {
        void write(CodedOutputStream out) throws Exception;
    }

    /** Sends a message (posted, as a watch answers later) in the envelope field given. */
    private void send(int field, Message body) {
        if (silent) return;
        ByteArrayOutputStream message = new ByteArrayOutputStream();
        try {
            CodedOutputStream out = CodedOutputStream.newInstance(message);
            body.write(out);
            out.flush();
            ByteArrayOutputStream packet = new ByteArrayOutputStream();
            CodedOutputStream p = CodedOutputStream.newInstance(packet);
            // Frames the answer like the app's writes: a varint length, then the envelope field,
            // whose size computeByteArraySize gives as tag, length and body bytes.
            p.writeUInt32NoTag(CodedOutputStream.computeByteArraySize(field, message.toByteArray()));
            p.writeByteArray(field, message.toByteArray());
            p.flush();
            byte[] bytes = packet.toByteArray();
            // Posted to the main looper, so the answer arrives only when the test runs the looper,
            // after the write that caused it has returned.
            new Handler(Looper.getMainLooper()).post(() -> notifyApp(bytes));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The watch notifies these bytes, in pieces of 20 as a watch sends them. */
    public void notifyApp(byte[] bytes) {
        // Example: 45 bytes are notified as 20, 20 and 5, each as its own characteristic change.
        for (int i = 0; i < bytes.length; i += 20) {
            notify.setValue(Arrays.copyOfRange(bytes, i, Math.min(bytes.length, i + 20)));
            app.onCharacteristicChanged(gatt, notify);
        }
    }

    /** Runs the main loop (50 ms of its clock a turn) until the condition holds, for at most 2000 turns. */
    public static boolean until(BooleanSupplier condition) throws InterruptedException {
        // With the 5 ms real sleep per turn, a full run takes at least about 10 s of real time and
        // 100 s of looper clock; the last check runs after the final turn.
        for (int i = 0; i < 2000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        return condition.getAsBoolean();
    }
}
