/*
 * The progress callback is handed over through onSetDialInit. The other methods start work or end
 * it, and their outcome reaches that callback as start, progress, finish and a final
 * DialWriteStopType.
 */
package com.pelmenex.device_module.device_setting.newdial.contact

import android.graphics.Bitmap
import com.pelmenex.ble_module.model.dial.DialWriteModel

/** Writing a dial to the watch, and what the writing reports. */
interface IBaseDialContact {
    fun onSetDialInit(iBaseDialProgress: IBaseDialProgress)
    fun writeBitmapListToDevice(bitmapList: MutableList<Bitmap>, dialWriteModel: DialWriteModel)
    fun setDialToDevice(byteArray: ByteArray, dialWriteModel: DialWriteModel): Boolean
    fun downloadDialFile(device: String, dialId: String, urlList: MutableList<String>)
    fun finishAllProcess()

    interface IBaseDialProgress {
        fun onDownloadStart()
        // progress is an Int tagged with its step, and ProgressType has only WRITE.
        fun onProgress(type: ProgressType, progress: Int)
        fun onDownloadFinish()
        fun writeDialHasStop(stopType: DialWriteStopType)
    }
}

/** Which step a progress value belongs to. */
enum class ProgressType { WRITE }

/** Why a dial write ended. */
enum class DialWriteStopType { SUCCESS, BLE_DISCONNECT, SYNC, UNKOWN_ERROR }
