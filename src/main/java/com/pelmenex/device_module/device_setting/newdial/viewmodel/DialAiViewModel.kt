/*
 * The calls must come in this order: initData, then getImageUrl, then initBleType once bleType is
 * set, then getAiDialList. getAiDialList does all its work on the io scheduler and reports each
 * stage to the ProgressListener. On success it emits one SendDialModel per AI style into
 * bitmapSubject. installSuccess is set from outside and read by DialAiActivity when it closes.
 */
package com.pelmenex.device_module.device_setting.newdial.viewmodel

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Bundle
import com.pelmenex.device_module.common.network.NetFactory
import com.pelmenex.device_module.common.utils.JsonUtils
import com.pelmenex.device_module.device_setting.configure.DeviceUtils
import com.pelmenex.device_module.device_setting.newdial.contact.BitmapListToBytes
import com.pelmenex.device_module.device_setting.newdial.model.DataAi
import com.pelmenex.device_module.device_setting.newdial.model.SendDialModel
import com.pelmenex.device_module.device_setting.newdial.model.Shape
import com.pelmenex.device_module.device_setting.newdial.model.net.DialAiApiModel
import com.pelmenex.device_module.device_setting.newdial.viewmodel.resp.DialBinParseCmd
import com.pelmenex.device_module.device_setting.newdial.viewmodel.resp.DownloadProgressType
import com.pelmenex.device_module.device_setting.newdial.viewmodel.resp.ProgressListener
import com.pelmenex.lib_common.base.BaseViewModel
import com.pelmenex.lib_common.utils.BleType
import com.pelmenex.lib_common.utils.PathUtils
import com.uber.autodispose.AutoDispose
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.io.File

/**
 * The AI dials: the user's photo (bundle: imageUrl, width, height, shape) put under each AI dial
 * style of the watch model (list from the cache or the server, settings files downloaded), ready to
 * send; the cover of the sent one saved for the store.
 */
class DialAiViewModel : BaseViewModel() {
    var bleType = BleType.MTK
    var isDownloadFile = false
    var installSuccess = false
        private set
    val bitmapSubject: BehaviorSubject<List<SendDialModel>> = BehaviorSubject.create()
    private var listener: ProgressListener? = null
    private lateinit var aiModel: DialAiApiModel
    private var imageUrl = ""
    /**
     * Used when the bundle has no width or height, so the default size is 240 by 240.
     */
    private var width = 240
    private var height = 240
    private var shape = Shape.SQUARE
    /**
     * Defaults to the MTK pair, so skipping initBleType means two MTK files are downloaded per
     * style.
     */
    private var settingsFiles: (DataAi) -> List<String> = { listOf(it.mtk1, it.mtk2) }

    fun initData() {
        aiModel = DialAiApiModel(DeviceUtils.getDeviceInfo())
    }

    fun setOnProgressListener(listener: ProgressListener?) {
        this.listener = listener
    }

    fun getImageUrl(bundle: Bundle) {
        imageUrl = bundle.getString(KEY_IMAGE_URL, "")
        width = bundle.getInt(KEY_WIDTH, width)
        height = bundle.getInt(KEY_HEIGHT, height)
        // A shape name other than SQUARE or CIRCULAR makes valueOf throw IllegalArgumentException.
        shape = Shape.valueOf(bundle.getString(KEY_SHAPE, shape.name))
    }

    /** The settings files of a style: MTK takes mtk1 and mtk2, a proto watch its proto config. */
    fun initBleType() {
        settingsFiles = if (bleType == BleType.MTK) { ai -> listOf(ai.mtk1, ai.mtk2) } else { ai -> listOf(ai.proto) }
    }

    fun getAiDialList() {
        Observable.fromCallable {
            val cached = aiModel.getAiListByDb()?.let { JsonUtils.getListJson(it.dial_json, DataAi::class.java) }
            // The server list is used only when the cache is missing or empty, and fetching it
            // also stores it for next time.
            val list = if (cached.isNullOrEmpty()) aiModel.getAiDialList().blockingFirst() else cached
            listener?.onProgress(100, DownloadProgressType.LIST)
            val cmds = list.mapIndexed { i, ai ->
                val files = settingsFiles(ai).map { download(it) }
                val first = files[0]
                // A proto style has only one file, so its second entry is a copy of the first; an
                // MTK style keeps its own second file.
                val second = files.getOrElse(1) { first.copyOf() }
                // Reports percent per style; with 3 styles it reports 33, 66, then 100.
                listener?.onProgress((i + 1) * 100 / list.size, DownloadProgressType.BIN)
                // Only the first file is turned into a command, using the time style and screen
                // size. The second file is passed along as it was downloaded.
                arrayOf(DialBinParseCmd.parseDialBinCmd(bleType, first, ai.timeStyle, width, height), second)
            }
            // An existing local file is read directly; anything else is treated as a URL and
            // downloaded.
            val photo = decode(if (File(imageUrl).exists()) File(imageUrl).readBytes() else download(imageUrl))
            listener?.onProgress(100, DownloadProgressType.BG)
            // Scaled with filtering to exactly width by height, whatever the photo's own ratio.
            val bg = Bitmap.createScaledBitmap(photo, width, height, true)
            // Converted once, and the same array is given to every SendDialModel.
            val bytes = BitmapListToBytes.apply(mutableListOf(bg))
            list.mapIndexed { i, ai ->
                val cover = bg.copy(Bitmap.Config.ARGB_8888, true)
                if (ai.upperEffectUrl.isNotEmpty()) {
                    Canvas(cover).drawBitmap(decode(download(ai.upperEffectUrl)), null, Rect(0, 0, width, height), null)
                }
                listener?.onProgress((i + 1) * 100 / list.size, DownloadProgressType.MERGE_IMAGE)
                // The first style gets 0 as its first argument, and every other style gets -1.
                SendDialModel(if (i == 0) 0 else -1, shape, bg, cover, bytes, width, height, cmds[i])
            }
        }.subscribeOn(Schedulers.io())
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe({
                bitmapSubject.onNext(it)
                listener?.onProgressFinish()
            }, {
                // An error reaches only onProgressFinish, so bitmapSubject keeps its previous
                // value.
                listener?.onProgressFinish()
            })
    }

    fun saveCoverFile(bitmap: Bitmap) {
        // Overwrites cover.jpg in that folder each time, at JPEG quality 90.
        File(PathUtils.getLastAiPhotoPath(), "cover.jpg").outputStream().use {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
    }

    fun setInstallSuccess(success: Boolean) {
        installSuccess = success
    }

    private fun decode(bytes: ByteArray): Bitmap =
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: throw IllegalStateException("not a picture")

    private fun download(url: String): ByteArray {
        val response = NetFactory.getInstance().api.downloadFile(url).execute()
        // A reply outside 2xx throws with the status code and URL, which fails the whole
        // preparation.
        if (!response.isSuccessful) throw IllegalStateException("HTTP " + response.code() + " " + url)
        return response.body()!!.bytes()
    }

    companion object {
        const val KEY_IMAGE_URL = "imageUrl"
        const val KEY_WIDTH = "width"
        const val KEY_HEIGHT = "height"
        const val KEY_SHAPE = "shape"
    }
}
