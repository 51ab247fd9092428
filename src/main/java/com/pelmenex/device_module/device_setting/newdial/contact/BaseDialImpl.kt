/*
 * Writes a watch dial to the connected device through one of three Bluetooth back ends, chosen by
 * bleType: MTK, PROTO_BUF, or the JL watch file system. For MTK and PROTO_BUF, setDialToDevice
 * only checks the link and stores the bytes. The real write starts when a DialProgressEvent with
 * isClear arrives, later events report progress, and reaching 100 sends the stored DialWriteModel
 * as a command. The JL path is a callback chain: delete the old dial, optionally convert a
 * background, create the dial file, activate it, then optionally create and enable the background.
 * onSetDialInit must run before any progress callback, and onDestroy undoes the registrations.
 */
package com.pelmenex.device_module.device_setting.newdial.contact

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.pelmenex.awlog.AwLog
import com.pelmenex.ble_module.jieli_ble.JLWatchManager
import com.pelmenex.ble_module.model.dial.DialWriteCmdImpl
import com.pelmenex.ble_module.model.dial.DialWriteModel
import com.pelmenex.ble_module.mtk_ble.cmd.MtkCmdAssembler
import com.pelmenex.data_link.eventbus.DialProgressEvent
import com.pelmenex.data_link.utils.AppConfigUtil
import com.pelmenex.device_module.common.BaseActionUtils
import com.pelmenex.device_module.common.Bluetooth.BluetoothOperation
import com.pelmenex.device_module.common.Bluetooth.CommandOperation
import com.pelmenex.device_module.common.Bluetooth.receiver.BluetoothCallbackReceiver
import com.pelmenex.device_module.common.Bluetooth.sync.proto.ProtoBufUpdate
import com.pelmenex.device_module.common.utils.ContextUtil
import com.pelmenex.device_module.device_setting.mtkdial.model.DialModel
import com.pelmenex.lib_common.utils.BleType
import com.pelmenex.lib_common.utils.PathUtils
import com.jieli.bmp_convert.BmpConvert
import com.jieli.bmp_convert.OnConvertListener
import com.jieli.jl_fatfs.interfaces.OnFatFileProgressListener
import com.jieli.jl_fatfs.model.FatFile
import com.jieli.jl_fatfs.utils.FatUtil
import com.jieli.jl_rcsp.interfaces.watch.OnWatchOpCallback
import com.jieli.jl_rcsp.model.base.BaseError
import coms.mediatek.ctrl.epo.EpoDownloadChangeListener
import coms.mediatek.ctrl.epo.EpoDownloadController
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.math.roundToInt

/**
 * Registers itself on the default EventBus as soon as it is constructed, and EventBus keeps a
 * reference to it until onDestroy unregisters it. onDestroy must therefore be called for every
 * instance.
 */
open class BaseDialImpl(private val bleType: BleType) : IBaseDialContact,
    EpoDownloadChangeListener {

    /**
     * Created on first use and registered for local broadcasts in onSetDialInit, but only when
     * ContextUtil.app is non-null.
     */
    private val bleStatueReceiver: BleStatueReceiver by lazy {
        BleStatueReceiver()
    }
    /**
     * The model from the latest setDialToDevice call. It is kept even when that call returns
     * false, and it is used once write progress reaches 100.
     */
    var mDialWriteModel: DialWriteModel? = null
    /**
     * Last percent passed to dialProgress, so repeated reports of the same value are dropped.
     */
    var lastProgress = 0
    /**
     * Set only when setMtkDial or setProtoBufDial accepts a write. It is read on the next isClear
     * event, so an isClear event arriving before any accepted write throws when this property is
     * read.
     */
    private lateinit var fileByteArray: ByteArray

    /**
     * Main-thread handler for the delayed DialWriteRunnable. Its pending posts are cleared on each
     * new post and in onDestroy.
     */
    private val handler = Handler(Looper.getMainLooper())

    init {
        registerEventBus()
    }

    /**
     * Assigned in onSetDialInit. Every progress or stop callback in this class dereferences it, so
     * those callbacks need onSetDialInit to have run first.
     */
    lateinit var dialProgress: IBaseDialContact.IBaseDialProgress

    override fun onSetDialInit(iBaseDialProgress: IBaseDialContact.IBaseDialProgress) {
        dialProgress = iBaseDialProgress
        if (ContextUtil.app != null) {
            LocalBroadcastManager.getInstance(ContextUtil.app)
                .registerReceiver(bleStatueReceiver, BaseActionUtils.getIntentFilter())
        }

        // Only the MTK back end listens to EPO download progress. The listener is removed again in
        // clearDeviceDial.
        if (bleType == BleType.MTK) {
            EpoDownloadController.addListener(this)
        }
    }

    override fun notifyConnectionChanged(state: Int) {

    }

    /**
     * percent is a fraction, so 0.456 becomes 45 after truncation. Any exception, including an
     * uninitialised dialProgress, is printed and swallowed.
     */
    override fun notifyProgressChanged(percent: Float) {
        try {
            val progress = (percent * 100).toInt()
            if (lastProgress != progress) {
                dialProgress.onProgress(ProgressType.WRITE, progress)
                lastProgress = progress
            }
            // Every call at or above 100 repeats onDownloadFinish and reschedules the runnable.
            // Removing pending callbacks first leaves at most one queued, so a burst of 100s
            // postpones the write until 600 ms after the last one.
            if (progress >= 100) {
                dialProgress.onDownloadFinish()
                mDialWriteModel?.let { dial ->
                    handler.removeCallbacksAndMessages(null)
                    handler.postDelayed(DialWriteRunnable(dial, this), 600)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun notifyDownloadResult(result: Int) {

    }

    override fun writeBitmapListToDevice(
        bitmapList: MutableList<Bitmap>,
        dialWriteModel: DialWriteModel
    ) {
        // fromArray with a single list emits the whole list as one item. BitmapListToBytes runs on
        // the io scheduler and its result is handed to setDialToDevice on the main thread.
        Observable.fromArray(bitmapList)
            .map(BitmapListToBytes)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<ByteArray> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(byteArray: ByteArray) {
                    setDialToDevice(byteArray, dialWriteModel)
                }

                // A conversion failure ends the write with UNKOWN_ERROR. No bytes reach the
                // device.
                override fun onError(e: Throwable) {
                    dialProgress.writeDialHasStop(DialWriteStopType.UNKOWN_ERROR)
                }

                override fun onComplete() {
                }

            })
    }

    fun clearDeviceDial() {
        // Nothing is cancelled for PROTO_BUF here. Only MTK detaches its EPO listener and cancels
        // an ongoing dial write.
        if (bleType == BleType.PROTO_BUF) {

        } else if (bleType == BleType.MTK) {
            EpoDownloadController.removeListener(this)
            EpoDownloadController.getInstance().cancelWriteDial()
        }
    }

    /**
     * Turns a failed or lost connection broadcast into a BLE_DISCONNECT stop of the current dial
     * write.
     */
    private inner class BleStatueReceiver : BluetoothCallbackReceiver() {
        override fun onBluetoothInit() {

        }

        override fun connectStatue(isSuccess: Boolean) {
            super.connectStatue(isSuccess)
            if (!isSuccess) {
                dialProgress.writeDialHasStop(DialWriteStopType.BLE_DISCONNECT)
            }
        }
    }

    /**
     * Returns true only when the chosen back end accepts the bytes. For any other bleType it
     * returns false without reporting a stop to dialProgress.
     */
    override fun setDialToDevice(byteArray: ByteArray, dialWriteModel: DialWriteModel): Boolean {
        mDialWriteModel = dialWriteModel
        return if (bleType == BleType.MTK) {
            mDialWriteModel!!.bleType = BleType.MTK
            setMtkDial(byteArray)
        } else if (bleType == BleType.PROTO_BUF) {
            mDialWriteModel!!.bleType = BleType.PROTO_BUF
            setProtoBufDial(byteArray)
        } else {
            false
        }
    }

    /**
     * Tags the model with the current back end before sending it. It is invoked from
     * onEventMainThread once a non-successful event reports progress 100.
     */
    internal fun setDialCmd(dialWriteModel: DialWriteModel) {
        if (bleType == BleType.PROTO_BUF) {
            dialWriteModel.bleType = BleType.PROTO_BUF
        } else if (bleType == BleType.MTK) {
            dialWriteModel.bleType = BleType.MTK
        }
        val writeImpl = DialWriteCmdImpl()
        AwLog.i("HanXiaoLin","发送表盘的内容: ${dialWriteModel.binByte1.size}")
        writeImpl.writeDialCmdToDevice(dialWriteModel)

    }

    /**
     * Output path of the converted JL background. It is cleared at the start of each JL send, and
     * a non-empty value tells showDialToJlDevice to send the background after the dial.
     */
    var sendBgPath: String = ""
    var jlChangeBg = false

    /**
     * Converts the picture at inPath to a fixed file name under the base SD path. On success the
     * dial is sent with a 70 share of the progress bar and the background follows. On failure the
     * dial is sent alone with the full 100 share.
     */
    fun convertJLPhoto(jsonPath: String, inPath: String) {
        val path = StringBuffer().append(AppConfigUtil.getBaseSdPath())
            .append("Zeroner/zeroner/dial/").append("BGP_w01").toString()
        val bmpConvert = BmpConvert()
        bmpConvert.bitmapConvert(
            1,
            inPath, path, object : OnConvertListener {
                override fun onStart(inPath: String) {
                    AwLog.i("HanXiaoLin","自定义背景的路径开始: $inPath")
                }

                override fun onStop(isOK: Boolean, outPath: String) {
                    AwLog.i("HanXiaoLin","自定义背景的路径结果: $isOK == $outPath")
                    if (isOK) {
                        sendBgPath = outPath
                        sendByteToJLDevice(jsonPath, 70)
                    } else {
                        sendByteToJLDevice(jsonPath, 100)
                    }
                }

            }
        )
        bmpConvert.release()
    }

    /**
     * Entry point for JL devices. It clears any earlier background path and then starts the chain
     * by deleting the existing dial.
     */
    fun beginSendDialToJLDevice(jsonPath: String, bgPath: String) {
        AwLog.i("HanXiaoLin","开始发送杰理设备的表盘 bgurl: $bgPath")
        sendBgPath = ""
        deleteDialToDevice(jsonPath, bgPath)
    }


    fun deleteDialToDevice(jsonPath: String, bgPath: String) {
        // Removes "/WATCH6" and then continues with the new dial whatever the stop code is. A
        // failed delete therefore does not stop the install.
        JLWatchManager.getInstance()
            .deleteWatchFile(
                "/WATCH6",
                object : OnFatFileProgressListener {
                    override fun onStart(resAbsolutePath: String) {

                    }

                    override fun onProgress(progress: Float) {

                    }

                    override fun onStop(code: Int) {
                        AwLog.i("HanXiaoLin","表盘已经删除: $code")
                        setDialToJLDevice(jsonPath,bgPath)
                    }

                }
            )
    }

    private fun setDialToJLDevice(jsonPath: String, bgPath: String) {
        // Without a background path the dial takes the whole progress range and no conversion
        // runs.
        if(bgPath.isEmpty()){
            sendByteToJLDevice(jsonPath, 100)
            return
        }
        convertJLPhoto(jsonPath, bgPath)
    }

    // allProgress 30 sends the custom background after the dial, 70 sends the dial before a background, 100 sends the dial alone
    private fun sendByteToJLDevice(inPath: String, allProgress: Int) {
        // Only the 30 share marks a background file. The 70 and 100 shares create dial files.
        val isBackground = allProgress == 30
        JLWatchManager.getInstance().createWatchFile(inPath, isBackground, object : OnFatFileProgressListener {
            override fun onStart(resAbsolutePath: String) {
                // Progress is reset to 0 only for the dial file, so the bar does not jump back
                // when the background upload starts.
                if (allProgress != 30) {
                    dialProgress.onProgress(ProgressType.WRITE, 0)
                }
            }

            override fun onProgress(progress: Float) {
                // Scales the file's progress into its share using integer math. Dial with share 70
                // at 50 gives 50*70/100 = 35. Background with share 30 at 50 gives 15 + 70 = 85,
                // so the two files fill 0–70 and 70–100.
                var realPercent = (progress.roundToInt() * allProgress) / 100
                if (realPercent > 100) realPercent = 100
                if (allProgress == 30) realPercent += 70
                AwLog.i("HanXiaoLin","表盘安装进度: $realPercent")
                dialProgress.onProgress(ProgressType.WRITE, realPercent)
            }

            override fun onStop(code: Int) {
                // Code 0 means the file was created. The share then selects the next step: enable
                // the background, or activate the dial with or without a background to follow.
                if (code == 0) {
                    if(allProgress == 30){
                        showJLEnableWatchCustomBg(inPath)
                    }else if(allProgress == 70){
                        showDialToJlDevice(inPath,true)
                    }else{
                        showDialToJlDevice(inPath,false)
                    }

                } else {
                    dialProgress.writeDialHasStop(DialWriteStopType.UNKOWN_ERROR)
                    AwLog.i("HanXiaoLin","表盘安装异常: $code")
                }
            }

        })
    }

    /**
     * Enables an uploaded file as the custom watch background. Its result ends the whole JL write
     * with either SUCCESS or UNKOWN_ERROR.
     */
    fun showJLEnableWatchCustomBg(resPathString: String) {
        JLWatchManager.getInstance()
            .enableCustomWatchBg(FatUtil.getFatFilePath(resPathString), object : OnWatchOpCallback<FatFile> {
                override fun onSuccess(t: FatFile?) {
                    AwLog.i("HanXiaoLin","背景安装成功: ")
                    dialProgress.writeDialHasStop(DialWriteStopType.SUCCESS)
                    jlChangeBg = false
                }

                override fun onFailed(error: BaseError?) {
                    AwLog.i("HanXiaoLin","背景安装异常: $error")
                    dialProgress.writeDialHasStop(DialWriteStopType.UNKOWN_ERROR)
                }
            }
            )

    }

    /**
     * Makes the uploaded dial the current one. If a background was requested and converted,
     * success sends that background with the 30 share; otherwise success ends the write.
     */
    fun showDialToJlDevice(path: String, needSendBg: Boolean) {
        val fatFilePath = FatUtil.getFatFilePath(path)
        JLWatchManager.getInstance().setCurrentWatchInfo(fatFilePath, object : OnWatchOpCallback<FatFile> {
            override fun onSuccess(t: FatFile?) {
                AwLog.i("HanXiaoLin","表盘安装成功: ")
                if(needSendBg && sendBgPath.isNotEmpty()){
                    sendByteToJLDevice(sendBgPath, 30)
                }else
                    dialProgress.writeDialHasStop(DialWriteStopType.SUCCESS)
            }

            override fun onFailed(error: BaseError?) {
                AwLog.i("HanXiaoLin","表盘安装异常: $error")
                dialProgress.writeDialHasStop(DialWriteStopType.UNKOWN_ERROR)

            }

        })
    }

    private fun setProtoBufDial(byteArray: ByteArray): Boolean {
        // Result 1 is reported as a disconnect and 2 as a sync in progress. Any other value
        // accepts the write, and the bytes are kept for the later isClear event.
        return when (ProtoBufUpdate.getInstance().startUpdateDial(byteArray)) {
            1 -> {
                dialProgress.writeDialHasStop(DialWriteStopType.BLE_DISCONNECT)
                false
            }
            2 -> {
                dialProgress.writeDialHasStop(DialWriteStopType.SYNC)
                false
            }
            else -> {
                fileByteArray = byteArray
                dialProgress.onDownloadStart()
                dialProgress.onProgress(ProgressType.WRITE, 0)
                true
            }
        }
    }

    private fun setMtkDial(byteArray: ByteArray): Boolean {

        // Checks the connection before the sync state, so a disconnected device reports
        // BLE_DISCONNECT even while a sync flag is set.
        if (!BluetoothOperation.isConnected()) {
            dialProgress.writeDialHasStop(DialWriteStopType.BLE_DISCONNECT)
            return false
        }

        if (CommandOperation.isSync()) {
            dialProgress.writeDialHasStop(DialWriteStopType.SYNC)
            return false
        }

        fileByteArray = byteArray
        AwLog.i("HanXiaoLin","开始发送设别指令了-----》${byteArray.size}")
        // Empties the pending command queue and any earlier custom dial so the new dial starts
        // clean. The bytes themselves are written only when the isClear event arrives.
        BluetoothOperation.clearQueue()
        MtkCmdAssembler.getInstance().clearCustomDial()
        dialProgress.onDownloadStart()
        dialProgress.onProgress(ProgressType.WRITE, 0)
        return true
    }

    override fun downloadDialFile(device: String, dialId: String, urlList: MutableList<String>) {
        // Every URL downloads into the same dial directory for this dialId and back end. flatMap
        // merges the downloads as they finish, so completions may arrive out of list order.
        Observable.fromIterable(urlList)
            .flatMap { url: String ->
                DialModel().downloadFileFromPath(
                    PathUtils.getDialFreeNetPath(dialId, bleType),
                    url
                )
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(DialDownloadObserver())
    }

    fun stopWriteError() {
        // Only the PROTO_BUF updater has a stop hook here. Other back ends ignore the call.
        if (bleType == BleType.PROTO_BUF) {
            ProtoBufUpdate.getInstance().stopWriteError()
        }
    }

    /**
     * Unregisters both the receiver and EventBus, cancels any MTK write, and drops a pending
     * delayed write so nothing runs after teardown.
     */
    open fun onDestroy() {
        LocalBroadcastManager.getInstance(ContextUtil.app)
            .unregisterReceiver(bleStatueReceiver)
        unregisterEventBus()
        clearDeviceDial()
        handler.removeCallbacksAndMessages(null)
    }

    override fun finishAllProcess() {

    }

    private fun registerEventBus() {
        EventBus.getDefault().register(this)
    }

    private fun unregisterEventBus() {
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(writeEvent: DialProgressEvent) {

        // isClear starts the actual byte transfer of the bytes kept by setMtkDial or
        // setProtoBufDial, and that event carries no progress to report.
        if (writeEvent.isClear) {
            if (bleType == BleType.MTK) {
                EpoDownloadController.getInstance().writeCustomDialBytes(fileByteArray)
            } else if (bleType == BleType.PROTO_BUF) {
                ProtoBufUpdate.getInstance().beginWriteDial(fileByteArray)
            }
            return
        }

        dialProgress.onProgress(ProgressType.WRITE, writeEvent.progress)

        // A successful event ends the write. Otherwise, reaching 100 means the bytes are sent, so
        // the stored model is sent as the dial command.
        if (writeEvent.isOk()) {
            dialProgress.writeDialHasStop(DialWriteStopType.SUCCESS)
        } else {
            if (writeEvent.progress == 100) {
                dialProgress.onDownloadFinish()
                mDialWriteModel?.let {
                    setDialCmd(it)
                }

            }
        }
    }
}
