/*
 * Drives the free dial editor for one DataCustom dial. initData loads the saved choice and fetches
 * the config, initEvent publishes the first state, each pick recomposes a preview, and
 * beginInstallDial writes the dial. Results go out through the view model's dialInitSubject,
 * dialSubject and progressSubject. The current pick lives in choose and is saved to preferences
 * only after a successful write, so a failed or abandoned install leaves the old saved pick. Work
 * runs on io, returns on the main thread and is held in disposables until onDestroy.
 */
package com.pelmenex.device_module.device_setting.newdial.contact

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import com.google.gson.Gson
import com.pelmenex.awlog.AwLog
import com.pelmenex.ble_module.model.dial.DialWriteModel
import com.pelmenex.device_module.common.Bluetooth.BluetoothOperation
import com.pelmenex.device_module.common.network.NetFactory
import com.pelmenex.data_link.utils.AppConfigUtil
import com.pelmenex.device_module.common.utils.PrefUtil
import com.pelmenex.device_module.device_setting.mtkdial.model.DialModel
import com.pelmenex.device_module.device_setting.configure.DeviceUtils
import com.pelmenex.device_module.device_setting.newdial.data.DialChooseData
import com.pelmenex.device_module.device_setting.newdial.data.DialFreeBgData
import com.pelmenex.device_module.device_setting.newdial.data.DialFreeData
import com.pelmenex.device_module.device_setting.newdial.data.DialProgressData
import com.pelmenex.device_module.device_setting.newdial.model.DataCustom
import com.pelmenex.device_module.device_setting.newdial.model.DialCustomJsonBean
import com.pelmenex.device_module.device_setting.newdial.model.DialFreeModel
import com.pelmenex.device_module.device_setting.newdial.model.Mark
import com.pelmenex.device_module.device_setting.newdial.model.net.DialCustomApiModel
import com.pelmenex.device_module.device_setting.newdial.viewmodel.resp.DialBinParseCmd
import com.pelmenex.lib_common.utils.BleType
import com.pelmenex.lib_common.utils.PathUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.File

/**
 * The free dial editor's work: the dial's config and the saved choice, the preview of the chosen
 * background, scale and pointer, and the install (settings patched with pointer and colour, the
 * picture written; on a Jieli watch the dial file and the picture as its background) with its
 * progress. The choice is saved when the dial is installed.
 */
class DialFreePresenter(private val context: Context) : IBaseDialContact.IBaseDialProgress {
    /**
     * Must be set before initData, since its callbacks and publish post to its subjects.
     */
    lateinit var viewModel: DialFreeViewModel
    var mDialJsonBean: DialCustomJsonBean? = null
    /**
     * True from beginInstallDial until writeDialHasStop reports any outcome.
     */
    var writingDial = false
    /**
     * Set after a successful write and never cleared here.
     */
    var hasSet = false
    /**
     * Set by initData and read by every other method, so initData comes first.
     */
    private lateinit var dataCustom: DataCustom
    private val bleType = if (BluetoothOperation.isMtk()) BleType.MTK else BleType.PROTO_BUF
    private val dialImpl = BaseDialImpl(bleType)
    private val disposables = CompositeDisposable()
    /**
     * The current pick; replaced by the saved one in initData and reset by recoveryStatus.
     */
    private var choose = DialChooseData()
    private var name = ""
    private var desc = ""
    /**
     * The latest preview, sent with each publish; a failed recompose leaves the previous one.
     */
    private var headBitmap: Bitmap? = null

    fun initData(dataCustom: DataCustom) {
        this.dataCustom = dataCustom
        // Registers this presenter for the write callbacks below.
        dialImpl.onSetDialInit(this)
        // The key is KEY_CHOOSE plus the dial id, so dial 12 reads
        // "com.pelmenex.Dial_Free_Choose_12". With no saved value, choose stays an empty
        // DialChooseData.
        val saved = PrefUtil.getString(context, KEY_CHOOSE + dataCustom.dialId)
        if (!saved.isNullOrEmpty()) choose = Gson().fromJson(saved, DialChooseData::class.java)
        getDialCanEdit(dataCustom)
    }

    fun getDialCanEdit(dataCustom: DataCustom) {
        disposables.add(DialCustomApiModel(DeviceUtils.getDeviceInfo()).getDialJson(dataCustom.config_url)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                mDialJsonBean = it
                // editable is a number, so 1.0 means editable. A copy of choose is sent, so the
                // screen holds its own object.
                viewModel.dialInitSubject.onNext(DialFreeBgData(it.editable == 1.0, choose.copy()))
            }, {
                // A failed config fetch still sends the saved pick, marked not editable and with
                // hasError set.
                viewModel.dialInitSubject.onNext(DialFreeBgData(false, choose.copy()).apply { hasError = true })
            }))
    }

    /**
     * Needs initData first, because publish reads the dial id.
     */
    fun initEvent(name: String, desc: String) {
        this.name = name
        this.desc = desc
        publish(false, 0)
    }

    fun imgClickBack(type: String, mark: Mark) {
        when (type) {
            DialFreeModel.ELEMENT_BG -> {
                choose.bgType = DialChooseData.NAME
                choose.bgName = mark.name
                choose.bgUrl = mark.img_url
            }
            DialFreeModel.ELEMENT_POINTER -> choose.pointName = mark.name
            DialFreeModel.ELEMENT_SCALE -> choose.scaleName = mark.name
            // The mark's img_url holds a colour number, and only its low 24 bits are kept:
            // -16711936 becomes "#00FF00". A non-numeric value throws here.
            DialFreeModel.ELEMENT_COLOR -> choose.color = String.format("#%06X", 0xFFFFFF and mark.img_url.toInt())
        }
        // Runs for every type, including unmatched ones, which only redraw the current pick.
        composite(false)
    }

    fun addSdImgToChoose(path: String) {
        choose.bgType = DialChooseData.PATH
        choose.bgUrl = path
    }

    fun addSdImgName(name: String) {
        choose.bgName = name
    }

    fun compositeSdHeadBitmap(path: String, isSd: Boolean) {
        choose.bgUrl = path
        composite(isSd)
    }

    fun canSetDial(): Boolean = choose.bgUrl != null || choose.pointName != null || choose.scaleName != null || choose.color != null

    /**
     * Clears only the in-memory pick and preview; the saved pick and the screen stay as they are
     * until the next publish.
     */
    fun recoveryStatus() {
        choose = DialChooseData()
        headBitmap = null
    }

    /**
     * configUrl is only logged; the files come from dataCustom.
     */
    fun beginInstallDial(configUrl: String) {
        AwLog.i("DialFreeLog", "install $configUrl")
        writingDial = true
        // Sent before the branch, so Jieli watches show it too.
        progress(DialProgressData.DOWNLOADING, 0)
        if (BluetoothOperation.isJlBle()) {
            beginInstallJlDial()
            return
        }
        // Downloads, parsing and drawing run on io, and the write starts on the main thread. Any
        // failure becomes UNKOWN_ERROR, which clears writingDial.
        disposables.add(Observable.fromCallable {
            // The pointer goes in by its order in needleList, or 1 when no needle matches the
            // picked name.
            val pointIndex = dataCustom.needleList?.firstOrNull { it.name == choose.pointName }?.order ?: 1
            // No colour picked means white; a malformed colour string throws and ends as
            // UNKOWN_ERROR.
            val color = choose.color?.let { Color.parseColor(it) } ?: Color.WHITE
            val model = DialWriteModel(bleType)
            model.indexNum = dataCustom.dialId
            // MTK watches use mtk_1 and mtk_2; the others use the proto file for both parts.
            val first = download(if (bleType == BleType.MTK) dataCustom.mtk_1 else dataCustom.proto)
            // copyOf gives binByte2 its own array, separate from the bytes handed to the parser.
            model.binByte2 = if (bleType == BleType.MTK) download(dataCustom.mtk_2) else first.copyOf()
            model.binByte1 = DialBinParseCmd.parseDialBinCmd(bleType, first, pointIndex, dataCustom.width,
                dataCustom.height, color, color, color)
            // The written picture leaves the pointer out; the pointer reaches the watch only as
            // pointIndex in binByte1.
            Pair(model, compose(false))
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ dialImpl.writeBitmapListToDevice(mutableListOf(it.second), it.first) },
                { writeDialHasStop(DialWriteStopType.UNKOWN_ERROR) }))
    }

    /** A Jieli watch takes the dial's file (its proto url) and the picture as its background. */
    private fun beginInstallJlDial() {
        disposables.add(Observable.fromCallable {
            val folder = File(AppConfigUtil.getBaseSdPath() + "Zeroner/zeroner/dial/")
            folder.mkdirs()
            // The picture is saved as dial_bg_free.png in a fixed folder, replacing the one from
            // any earlier install.
            val bg = File(folder, "dial_bg_free.png")
            bg.outputStream().use { compose(false).compress(Bitmap.CompressFormat.PNG, 100, it) }
            // blockingFirst is used because this block already runs on io; the file lands in the
            // dial's folder from PathUtils.
            val dial = DialModel().downloadFileFromPath(PathUtils.getDialFreeNetPath(dataCustom.dialId.toString(), bleType),
                dataCustom.proto).blockingFirst()
            Pair(dial.path, bg.path)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ dialImpl.beginSendDialToJLDevice(it.first, it.second) },
                { writeDialHasStop(DialWriteStopType.UNKOWN_ERROR) }))
    }

    fun onDestroy() {
        // clear disposes pending downloads and previews, so their results never reach the view
        // model after destroy.
        disposables.clear()
        dialImpl.onDestroy()
    }

    override fun onDownloadStart() {
        progress(DialProgressData.INSTALLING, 0)
    }

    /**
     * The progress type is ignored; every step shows as INSTALLING.
     */
    override fun onProgress(type: ProgressType, progress: Int) {
        progress(DialProgressData.INSTALLING, progress)
    }

    /**
     * Left empty: the end state comes from writeDialHasStop.
     */
    override fun onDownloadFinish() {
    }

    override fun writeDialHasStop(stopType: DialWriteStopType) {
        writingDial = false
        // Only success saves the pick, as JSON under the dial's key, and reports 100; any other
        // stop returns the dial to INSTALL at 0.
        if (stopType == DialWriteStopType.SUCCESS) {
            hasSet = true
            PrefUtil.save(context, KEY_CHOOSE + dataCustom.dialId, Gson().toJson(choose))
            progress(DialProgressData.INSTALL_OK, 100)
        } else {
            progress(DialProgressData.INSTALL, 0)
        }
    }

    private fun progress(status: Int, value: Int) {
        viewModel.progressSubject.onNext(DialProgressData(name).apply {
            statusInt = status
            progress = value
        })
    }

    private fun publish(sd: Boolean, error: Int) {
        viewModel.dialSubject.onNext(DialFreeData(name, desc, dataCustom.dialId).apply {
            isSdImage = sd
            bgUrl = choose.bgUrl ?: ""
            headBitmap = this@DialFreePresenter.headBitmap
            hasCompressErrorType = error
        })
    }

    /** Builds the preview off the main thread; a photo smaller than the dial is refused (error 3). */
    private fun composite(sd: Boolean) {
        disposables.add(Observable.fromCallable { compose(true) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                headBitmap = it
                publish(sd, 0)
            }, {
                // Any other failure, such as a failed download or an undecodable image, is error
                // 2. headBitmap keeps the last good preview, and isSdImage is sent as false.
                publish(false, if (it is IllegalArgumentException) 3 else 2)
            }))
    }

    /** The dial picture: background, scale mark and (for the preview) pointer, at the dial's size. */
    private fun compose(withPointer: Boolean): Bitmap {
        // Layers are drawn in the order background, scale, pointer, each stretched to the whole
        // dial size; an unmatched name or a null list skips that layer.
        val bitmap = Bitmap.createBitmap(dataCustom.width, dataCustom.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val rect = Rect(0, 0, dataCustom.width, dataCustom.height)
        choose.bgUrl?.let {
            val bg = loadBitmap(it)
            // Only a photo (PATH) is checked: a 240 by 280 dial refuses a 300 by 260 photo because
            // of its height, with an IllegalArgumentException.
            require(choose.bgType != DialChooseData.PATH || (bg.width >= dataCustom.width && bg.height >= dataCustom.height))
            canvas.drawBitmap(bg, null, rect, null)
        }
        dataCustom.markList?.firstOrNull { it.name == choose.scaleName }?.let {
            canvas.drawBitmap(loadBitmap(it.img_url), null, rect, null)
        }
        if (withPointer) {
            dataCustom.needleList?.firstOrNull { it.name == choose.pointName }?.let {
                canvas.drawBitmap(loadBitmap(it.img_url), null, rect, null)
            }
        }
        return bitmap
    }

    private fun loadBitmap(url: String): Bitmap {
        // A local path that exists is read from disk; anything else is fetched as a url.
        val bytes = if (File(url).exists()) File(url).readBytes() else download(url)
        // Bytes that do not decode become an IllegalStateException, which is error 2 in composite.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: throw IllegalStateException("not a picture: $url")
    }

    /**
     * Blocks the calling thread, so it is called here only from io jobs.
     */
    private fun download(url: String): ByteArray {
        val response = NetFactory.getInstance().api.downloadFile(url).execute()
        if (!response.isSuccessful) throw IllegalStateException("HTTP " + response.code() + " " + url)
        return response.body()!!.bytes()
    }

    companion object {
        private const val KEY_CHOOSE = "com.pelmenex.Dial_Free_Choose_"
    }
}
