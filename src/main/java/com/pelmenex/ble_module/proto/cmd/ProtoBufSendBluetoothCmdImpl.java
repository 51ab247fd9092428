/*
 * Each public method writes its command's fields into a body. packet() wraps that body as a
 * length-delimited field of the envelope and puts the envelope's size in front as a varint. The
 * methods only return bytes, and the caller queues or writes them. The file commands share
 * FIELD_FILE_UPDATE and are told apart by their field 1 value: FILE_INIT, FILE_DATA, FILE_EXIT or
 * FILE_DESC.
 */
package com.pelmenex.ble_module.proto.cmd;

import com.pelmenex.ble_module.proto.base.CustomDial;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Builds the packets sent to a proto watch. A packet is one envelope message, preceded by its
 * length as a varint so the watch can join the GATT writes it arrives in; the envelope holds the
 * command in the field of its group ({@link #FIELD_FILE_UPDATE}, {@link #FIELD_GNSS},
 * {@link #FIELD_DIAL_CLEAR}). The watch answers in the same form.
 */
public class ProtoBufSendBluetoothCmdImpl {
    public static final int FIELD_FILE_UPDATE = 10;
    public static final int FIELD_GNSS = 11;
    public static final int FIELD_DIAL_CLEAR = 12;
    public static final int FIELD_AUTO_HEART = 13;
    public static final int FIELD_DFU_STATUS = 14;
    public static final int FIELD_CUSTOM_DIAL = 15;
    public static final int FIELD_CUSTOM_DIAL_ID = 16;

    public static final int FILE_INIT = 1;
    public static final int FILE_DATA = 2;
    public static final int FILE_EXIT = 3;
    public static final int FILE_DESC = 4;

    private static volatile ProtoBufSendBluetoothCmdImpl instance;

    public static ProtoBufSendBluetoothCmdImpl getInstance() {
        if (instance == null) {
            synchronized (ProtoBufSendBluetoothCmdImpl.class) {
                if (instance == null) instance = new ProtoBufSendBluetoothCmdImpl();
            }
        }
        return instance;
    }

    /** Position for the A-GPS: accuracy (altitude), latitude, longitude. */
    public byte[] setGnssConf(int acc, String lat, String lon) {
        return packet(FIELD_GNSS, out -> {
            out.writeInt32(1, acc);
            out.writeString(2, lat);
            out.writeString(3, lon);
        });
    }

    /** The app is ready to send a file: the watch answers with the packet size it takes. */
    public byte[] setFileDescUpdate(boolean ready) {
        return packet(FIELD_FILE_UPDATE, out -> {
            out.writeInt32(1, FILE_DESC);
            out.writeBool(3, ready);
        });
    }

    /** Starts a file: type, size, CRC32, name, and the offset and CRC32 of what the watch already has. */
    public byte[] setFileInitUpdate(int type, int size, int crc32, String name, int offset, int offsetCrc32) {
        return packet(FIELD_FILE_UPDATE, out -> {
            out.writeInt32(1, FILE_INIT);
            out.writeInt32(2, type);
            // Size, CRC and offsets are written as uint32. A CRC above 0x7FFFFFFF, which is
            // negative as a Java int, is encoded as its unsigned value in five bytes; writeInt32
            // would need ten.
            out.writeUInt32(4, size);
            out.writeUInt32(5, crc32);
            out.writeString(6, name);
            out.writeUInt32(7, offset);
            out.writeUInt32(8, offsetCrc32);
        });
    }

    /** One block of the file at its offset, with the CRC32 of everything sent up to its end. */
    public byte[] setFileDataUpdate(int type, int offset, int crc32, ByteString data) {
        return packet(FIELD_FILE_UPDATE, out -> {
            out.writeInt32(1, FILE_DATA);
            out.writeInt32(2, type);
            out.writeUInt32(7, offset);
            out.writeUInt32(8, crc32);
            // The block goes in as a length-delimited bytes field, after its offset and running
            // CRC.
            out.writeBytes(9, data);
        });
    }

    /** Ends the transfer of the file. */
    public byte[] setFileDataExit(int type) {
        return packet(FIELD_FILE_UPDATE, out -> {
            out.writeInt32(1, FILE_EXIT);
            out.writeInt32(2, type);
        });
    }

    /** Asks the watch to clear its custom dial before a new one is sent. */
    public byte[] clearDeviceDial() {
        return packet(FIELD_DIAL_CLEAR, out -> out.writeBool(1, true));
    }

    /** Shows the written custom dial with its configuration (a CustomDialConf message). */
    public byte[] setCustomDial(byte[] conf) {
        // The encoded notification becomes the body. A conf that does not parse as CustomDialConf
        // throws InvalidProtocolBufferException, which packet rethrows as IllegalStateException.
        return packet(FIELD_CUSTOM_DIAL, out -> out.writeRawBytes(CustomDial.CustomDialNotification.newBuilder()
                .setConf(CustomDial.CustomDialConf.parseFrom(conf)).build().toByteArray()));
    }

    /** Asks the watch which custom dial it shows. */
    public byte[] getCustomDialId() {
        return packet(FIELD_CUSTOM_DIAL_ID, out -> out.writeBool(1, true));
    }

    /** Turns the watch's automatic heart-rate measuring on or off. */
    public byte[] setAutoHeartrate(boolean on) {
        return packet(FIELD_AUTO_HEART, out -> out.writeBool(1, on));
    }

    /** Puts the watch into its firmware-upgrade (DFU) state. */
    public byte[] startDfuStatues() {
        // The same field carries 1 for DFU and 0 for the normal state.
        return packet(FIELD_DFU_STATUS, out -> out.writeInt32(1, 1));
    }

    /** Takes the watch back to its normal state. */
    public byte[] startNormalStatus() {
        return packet(FIELD_DFU_STATUS, out -> out.writeInt32(1, 0));
    }

    /**
     * Lets a lambda write fields while throwing IOException, which the java.util.function types do
     * not allow.
     */
    private interface Body {
        void write(CodedOutputStream out) throws IOException;
    }

    /**
     * Worked example with clearDeviceDial: the body is bool field 1, written 08 01. Field 12 with
     * wire type 2 has tag 0x62, so the envelope is 62 02 08 01. Its length is 4, which gives the
     * packet 04 62 02 08 01.
     */
    private static byte[] packet(int field, Body body) {
        try {
            ByteArrayOutputStream message = new ByteArrayOutputStream();
            CodedOutputStream out = CodedOutputStream.newInstance(message);
            body.write(out);
            // CodedOutputStream buffers its output, so it must be flushed before the underlying
            // stream is read.
            out.flush();
            ByteArrayOutputStream envelope = new ByteArrayOutputStream();
            CodedOutputStream env = CodedOutputStream.newInstance(envelope);
            env.writeByteArray(field, message.toByteArray());
            env.flush();
            ByteArrayOutputStream framed = new ByteArrayOutputStream();
            CodedOutputStream frame = CodedOutputStream.newInstance(framed);
            // The varint length has no tag. Sizes under 128 take one byte, while 300, for example,
            // is written AC 02.
            frame.writeUInt32NoTag(envelope.size());
            frame.writeRawBytes(envelope.toByteArray());
            frame.flush();
            return framed.toByteArray();
        } catch (IOException e) {
            // Writing to a ByteArrayOutputStream does not fail, so an IOException here comes from
            // the body, such as a conf that does not parse.
            throw new IllegalStateException(e);
        }
    }
}
