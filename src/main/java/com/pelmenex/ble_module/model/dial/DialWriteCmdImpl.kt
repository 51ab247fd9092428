/*
 * Sends a written dial's settings to the watch according to its link family. MTK watches get both
 * payloads, in order, at the model's index. Other watches get binByte1 as a protobuf custom-dial
 * packet on the write queue. Afterwards a DialProgressEvent of 100, marked ok, is posted on the
 * default EventBus.
 */
package com.pelmenex.ble_module.model.dial

import com.pelmenex.ble_module.mtk_ble.cmd.MtkCmdAssembler
import com.pelmenex.ble_module.proto.cmd.ProtoBufSendBluetoothCmdImpl
import com.pelmenex.ble_module.task.ThreadExecutorManager
import com.pelmenex.data_link.eventbus.DialProgressEvent
import com.pelmenex.lib_common.utils.BleType
import org.greenrobot.eventbus.EventBus

/** Sends the commands that make the watch show a written dial, then tells that the dial is set. */
class DialWriteCmdImpl {
    fun writeDialCmdToDevice(model: DialWriteModel) {
        if (model.bleType == BleType.MTK) {
            MtkCmdAssembler.getInstance().setCustomDial(model.binByte1, model.indexNum)
            MtkCmdAssembler.getInstance().setCustomDial(model.binByte2, model.indexNum)
        } else {
            // Only binByte1 is used here, and it must parse as a CustomDialConf. Otherwise
            // setCustomDial throws IllegalStateException before anything is queued.
            ThreadExecutorManager.getInstance()
                .addProtobufWriteData(ProtoBufSendBluetoothCmdImpl.getInstance().setCustomDial(model.binByte1))
        }
        EventBus.getDefault().post(DialProgressEvent(100).apply { isOk = true })
    }
}
