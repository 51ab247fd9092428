/*
 * Joins the watch's notification bytes into length-prefixed packets and dispatches each packet's
 * fields. onData appends to a shared buffer, then nextPacket cuts whole packets off its front
 * until the rest is incomplete. handle walks each packet's protobuf fields and sends them on:
 * file-transfer replies to ProtoBufUpdate, dial-clear replies to the event bus and the shown dial
 * id to the BLE service. It skips every other field. The buffer is locked on every access and
 * cleared on disconnect, so bytes from an old link never join a new one.
 */
package com.pelmenex.device_module.common.Bluetooth.sync.proto;

import android.bluetooth.BluetoothDevice;

import com.google.protobuf.CodedInputStream;
import com.pelmenex.awlog.AwLog;
import com.pelmenex.ble_module.proto.ble.ProtoBle;
import com.pelmenex.ble_module.proto.cmd.ProtoBufSendBluetoothCmdImpl;
import com.pelmenex.ble_module.proto.model.ProtoBufFileUpdateInfo;
import com.pelmenex.ble_module.services.BleNewService;
import com.pelmenex.data_link.eventbus.DialProgressEvent;
import com.pelmenex.device_module.device_setting.configure.DeviceSettingsBiz;
import com.pelmenex.device_module.device_setting.configure.DeviceUtils;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;

/**
 * The sync of a proto watch: when one connects, its A-GPS is brought up to date; the watch's
 * packets (a varint length, then the envelope) are joined from its notifications, its file
 * transfer replies handed to {@link ProtoBufUpdate} and its current dial to the Service's callbacks.
 */
public class ProtoBufSync implements BleNewService.BleCallback, ProtoBle.OnDataListener {
    /**
     * Volatile, so the double-checked creation in getInstance publishes a fully built object.
     */
    private static volatile ProtoBufSync instance;
    /**
     * Holds bytes received but not yet cut into packets. One packet may span several
     * notifications, and one notification may hold several packets.
     */
    private final ByteArrayOutputStream pending = new ByteArrayOutputStream();
    /**
     * Set from outside through setSync; while it is true, onConnected skips the A-GPS step.
     */
    private boolean sync;

    public static ProtoBufSync getInstance() {
        if (instance == null) {
            synchronized (ProtoBufSync.class) {
                if (instance == null) instance = new ProtoBufSync();
            }
        }
        return instance;
    }

    private ProtoBufSync() {
        // The listener is registered once, when the single instance is made, so every notification
        // reaches onData.
        ProtoBle.addDataListener(this);
    }

    /** Whether a data sync is running (a file transfer then waits). */
    public boolean isSync() {
        return sync;
    }

    public void setSync(boolean sync) {
        this.sync = sync;
    }

    /** The A-GPS goes to the watch only while no data sync is running. */
    public boolean isCanSyncAgps() {
        return !sync;
    }

    /** The model's settings (which A-GPS it takes) are fetched from the server before the A-GPS goes. */
    @Override
    public void onConnected(BluetoothDevice device, int type) {
        // Connections of any other type, or arriving while a data sync runs, return at once.
        if (type != ProtoBle.TYPE || !isCanSyncAgps()) return;
        String model = DeviceUtils.getDeviceInfo().getModel();
        // downloadSettings runs on an io thread. startUpdateGps runs on the main thread, and only
        // after the download completes.
        Completable.fromAction(() -> DeviceSettingsBiz.getInstance().downloadSettings(model))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> ProtoBufUpdate.getInstance().startUpdateGps(ProtoBufUpdate.Type.TYPE_GPS));
    }

    @Override
    public void onDisconnected(String address, int type) {
        if (type == ProtoBle.TYPE) {
            synchronized (pending) {
                // Drops any partial packet so it cannot become the prefix of the next link's
                // bytes.
                pending.reset();
            }
        }
    }

    @Override
    public void onDataArrive(int type, String json) {
    }

    @Override
    public void onData(byte[] data) {
        synchronized (pending) {
            pending.write(data, 0, data.length);
        }
        byte[] packet;
        while ((packet = nextPacket()) != null) handle(packet);
    }

    /** The first whole packet joined so far (taken out), or null while it is incomplete. */
    private byte[] nextPacket() {
        synchronized (pending) {
            byte[] all = pending.toByteArray();
            try {
                CodedInputStream in = CodedInputStream.newInstance(all);
                // The packet starts with a varint length: bytes 03 AA BB CC 02 give length 3 and
                // start 1. If the varint itself is still cut off, readUInt32 throws and the method
                // waits for more bytes.
                int length = in.readUInt32();
                int start = in.getTotalBytesRead();
                // Fewer bytes than announced have arrived, so everything is kept until the next
                // notification.
                if (all.length - start < length) return null;
                pending.reset();
                // The bytes after the packet stay buffered; in the example above 02 remains for
                // the next loop.
                pending.write(all, start + length, all.length - start - length);
                return Arrays.copyOfRange(all, start, start + length);
            } catch (IOException e) {
                return null;
            }
        }
    }

    private void handle(byte[] envelope) {
        try {
            CodedInputStream in = CodedInputStream.newInstance(envelope);
            int tag;
            while ((tag = in.readTag()) != 0) {
                // The low three bits of a tag are the wire type; shifting them off leaves the
                // field number.
                int field = tag >>> 3;
                if (field == ProtoBufSendBluetoothCmdImpl.FIELD_FILE_UPDATE) {
                    // The nested message is read as one length-delimited field and parsed, and its
                    // operation is passed to updateDetail alongside it.
                    ProtoBufFileUpdateInfo info = ProtoBufFileUpdateInfo.parseFrom(in.readByteArray());
                    ProtoBufUpdate.getInstance().updateDetail(info.getOperation(), info);
                } else if (field == ProtoBufSendBluetoothCmdImpl.FIELD_DIAL_CLEAR) {
                    // The payload is read only to move past it.
                    in.readByteArray();
                    EventBus.getDefault().post(new DialProgressEvent(true));
                } else if (field == ProtoBufSendBluetoothCmdImpl.FIELD_CUSTOM_DIAL_ID) {
                    // the dial the watch shows (its id in field 1), for the dial store
                    CodedInputStream answer = CodedInputStream.newInstance(in.readByteArray());
                    // Moves past the nested message's first tag, so the next read returns that
                    // field's varint value.
                    answer.readTag();
                    // The field number itself is passed as the type argument.
                    BleNewService.getInstance().onDataArriveJL(field, String.valueOf(answer.readUInt32()));
                } else {
                    // Skips a field of any other number according to its wire type, so the walk
                    // continues.
                    in.skipField(tag);
                }
            }
        } catch (Exception e) {
            // Any failure ends the walk of this packet only. Fields before the failure have
            // already been handled, and onData's loop goes on with the next packet.
            AwLog.e("ProtoBufSync", "bad packet from the watch: " + e);
        }
    }
}
