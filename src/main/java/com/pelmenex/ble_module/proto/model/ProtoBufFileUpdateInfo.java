/*
 * Decodes a proto watch's protobuf reply to one file transfer step into plain fields: parseFrom
 * walks the wire tags of the message and fills a fresh instance, which is then only read through
 * its getters.
 */
package com.pelmenex.ble_module.proto.model;

import com.google.protobuf.CodedInputStream;

import java.io.IOException;

/**
 * A proto watch's reply to a file transfer step (DESC/INIT/DATA/EXIT): the step it answers, its
 * status (0 ok), the packet size it takes and whether the received file checked out.
 */
public class ProtoBufFileUpdateInfo {
    private int operation;
    private int status;
    private int mtu;
    private boolean valid;

    /** Reads the reply message: 1 operation, 2 status, 3 mtu, 4 valid. */
    public static ProtoBufFileUpdateInfo parseFrom(byte[] message) throws IOException {
        ProtoBufFileUpdateInfo info = new ProtoBufFileUpdateInfo();
        CodedInputStream in = CodedInputStream.newInstance(message);
        int tag;
        // readTag gives 0 at the end of the bytes, so an empty message yields an instance with
        // every field at its default (0, 0, 0, false).
        while ((tag = in.readTag()) != 0) {
            // The field number is the tag shifted past its three wire-type bits; numbers other
            // than 1 to 4 are skipped instead of failing, and a repeated field keeps its last
            // value.
            switch (tag >>> 3) {
                case 1: info.operation = in.readInt32(); break;
                case 2: info.status = in.readInt32(); break;
                case 3: info.mtu = in.readInt32(); break;
                case 4: info.valid = in.readBool(); break;
                default: in.skipField(tag);
            }
        }
        return info;
    }

    public int getOperation() {
        return operation;
    }

    public int getStatus() {
        return status;
    }

    public int getMtu() {
        return mtu;
    }

    public boolean isValid() {
        return valid;
    }
}
