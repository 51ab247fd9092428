/*
 * Tells whether a watch sync is in progress by asking both the protobuf and the MTK sync engines;
 * if either one is busy, the answer is true.
 */
package com.pelmenex.device_module.common.Bluetooth;

import com.pelmenex.device_module.common.Bluetooth.sync.mtk.MtkBleSync;
import com.pelmenex.device_module.common.Bluetooth.sync.proto.ProtoBufSync;

/** The state of the commands exchanged with the watch. */
public class CommandOperation {
    /** Whether the watch's data is being synced, so no other transfer should start. */
    public static boolean isSync() {
        return ProtoBufSync.getInstance().isSync() || MtkBleSync.getInstance().isSyncing();
    }
}
