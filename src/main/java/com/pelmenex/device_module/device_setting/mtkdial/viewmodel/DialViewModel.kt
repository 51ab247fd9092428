/*
 * Builds the list of watch dials from the database record and the network, marks the installed
 * one, and drives fetching, downloading and pushing a dial to the device through
 * EpoDownloadController. dialSubject holds the dial list, dialJsonSubject holds the selected
 * dial's config along with its sync stage and progress, dialCmdSubject holds the downloaded file
 * bundle, and dataSubject relays database records. currentPosition selects the dial in every step.
 * The calls have to run in order: getDialJson or startInstall fills dialJsonSubject, then
 * downloadJsonAndBinFile fills dialCmdSubject, then setDial or downloadDial can run, and
 * notifyProgressChanged reports back through dialJsonSubject.
 */
package com.pelmenex.device_module.device_setting.mtkdial.viewmodel

import android.annotation.SuppressLint
import android.app.Activity
import androidx.fragment.app.FragmentActivity

import com.pelmenex.awlog.AwLog
import com.pelmenex.ble_module.mtk_ble.cmd.MtkCmdAssembler
import com.pelmenex.device_module.common.sql.TB_dial_choose
import com.pelmenex.device_module.device_setting.mtkdial.model.CmdBean
import com.pelmenex.device_module.device_setting.mtkdial.model.Data
import com.pelmenex.device_module.device_setting.mtkdial.model.DialJsonBean
import com.pelmenex.device_module.device_setting.mtkdial.model.DialModel
import com.pelmenex.device_module.device_setting.mtkdial.model.DownloadBean
import com.pelmenex.device_module.device_setting.mtkdial.model.DownloadType
import com.pelmenex.device_module.device_setting.mtkdial.model.StatusType
import com.pelmenex.device_module.device_setting.mtkdial.model.SubscriberType
import com.pelmenex.device_module.device_setting.mtkdial.model.SyncType
import com.pelmenex.lib_common.base.BaseViewModel
import com.pelmenex.lib_common.error.GlobalErrorProcessor
import com.pelmenex.lib_common.GlideEngine
import com.pelmenex.lib_common.utils.BleType
import com.pelmenex.lib_common.utils.PathUtils
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.uber.autodispose.AutoDispose

import coms.mediatek.ctrl.epo.EpoDownloadChangeListener
import coms.mediatek.ctrl.epo.EpoDownloadController

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

import java.io.File

class DialViewModel : BaseViewModel(), EpoDownloadChangeListener {

    /**
     * Replays the latest list to late subscribers; getDialData emits into it twice, first the
     * marked list and then the list after each config has been fetched.
     */
    private var dialSubject: BehaviorSubject<List<Data>> = BehaviorSubject.create()
    internal val dialModel = DialModel()
    internal var dialJsonSubject: BehaviorSubject<DialJsonBean> = BehaviorSubject.create()
    private var dialCmdSubject: BehaviorSubject<CmdBean> = BehaviorSubject.create()
    private val dataSubject: PublishSubject<TB_dial_choose> = PublishSubject.create()
    private val device by lazy {
        DataStorage.getInstance().device
    }


    /**
     * Index into the dialSubject list and into dialIndexList; most methods here read the selected
     * dial through it.
     */
    var currentPosition = 0
    var currentProgress = 0
    var isConnect = true
    var timeoutCount = 0
    var lastProgress = 0
    /**
     * Runs parallel to the dial list: each slot holds that dial's id if it is the installed one,
     * otherwise -1.
     */
    var dialIndexList = mutableListOf<Int>()

    var currentSyncType = SyncType.DEFAULT

    /**
     * While this stays -1, getDialData marks the installed dial from the database record; any
     * other value marks that dial id instead.
     */
    var currentInstallDialIndex = -1
    /**
     * Database record for the current dial; getDialData and getDialIndexByDb replace it, and
     * modifyData reads its image URL.
     */
    private var tbDialChoose = TB_dial_choose()


    internal lateinit var lastString: String
        get

    init {
        getDialData()
        EpoDownloadController.addListener(this)
        lastString = ""
    }

    fun getDialData() {
        dialModel.getCurrentDialByDb(device).toObservable()
                .flatMap {
                    tbDialChoose = it
                    dialModel.getDialData()
                }.observeOn(AndroidSchedulers.mainThread())
                .compose(GlobalErrorProcessor.processGlobalError())
                .map {
                    // Only the database path passes isInDb, so a stored custom image URL replaces
                    // the default preview only for the dial recorded in the database.
                    if (currentInstallDialIndex == -1)
                        modifyData(it, tbDialChoose.dial_id, isInDb = true).also {
                            dialSubject.onNext(it)
                        }
                    else
                        modifyData(it, currentInstallDialIndex).also {
                            dialSubject.onNext(it)
                        }
                }.flatMap { Observable.fromIterable(it) }
                .concatMap { data -> dialModel.getJsonData(data.config_url).map(dialJsonMapper(data)) }
                .toList().flatMapObservable { Observable.just(it) }
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe({
                    dialSubject.onNext(it)
                }, {
                    // On any failure the list observers still get an emission, an empty list, so
                    // they can leave a loading state.
                    with(mutableListOf<Data>()) {
                        dialSubject.onNext(this)
                    }
                })


    }


    /**
     * Mutates the given Data objects in place, returns the same list and rebuilds dialIndexList.
     * Example: dial ids [3,7,9] with dialId 7 give types INSTALL, INSTALLED, INSTALL and
     * dialIndexList [-1,7,-1].
     */
    private fun modifyData(dataLists: List<Data>, dialId: Int, isInDb: Boolean = false): List<Data> {
        dialIndexList.clear()
        dataLists.forEach {
            it.currentType = StatusType.INSTALL
            if (it.dial_id == dialId) {
                dialIndexList.add(dialId)
                it.currentType = StatusType.INSTALLED
                // A null or empty stored URL leaves default_effect_url unchanged.
                if (isInDb && tbDialChoose.img_Url != null && tbDialChoose.img_Url != "")
                    it.default_effect_url = tbDialChoose.img_Url
            } else {
                dialIndexList.add(-1)
            }
        }
        return dataLists
    }


    fun getDialInstallStatus(dialIndex: Int): List<Data>? = dialSubject.value?.let {
        modifyData(it, dialIndex)
    }

    /**
     * Moves the installed marker. Example: [-1,7,-1] with position 2 and id 9 becomes [-1,-1,9].
     * position must be below the list size, or the assignment throws.
     */
    private fun setDialIndexId(position: Int, id: Int) {
        if (dialIndexList.size > 0) {
            dialIndexList.indexOfFirst { it != -1 }.let {
                if (it != -1) {
                    dialIndexList[it] = -1
                }
            }
            dialIndexList[position] = id
        }
    }

    /**
     * Does nothing until the list has arrived and is non-empty; the record it finds becomes
     * tbDialChoose and is also pushed to dataSubject observers.
     */
    fun getDialIndexByDb() {
        dialSubject.value?.let { dataList ->
            if (dataList.isNotEmpty())
                dialModel.getCurrentDialIndexByDb(device, dataList[currentPosition].dial_id)
                        .`as`(AutoDispose.autoDisposable(this))
                        .subscribe {
                            tbDialChoose = it
                            dataSubject.onNext(it)
                        }
        }
    }

    fun observeViewSubject(): Observable<List<Data>> = dialSubject


    /**
     * With no current observers the subject is replaced, so a new subscriber starts without the
     * previous dial's config. Any reference to the old subject stops getting values.
     */
    fun observeJsonSubject(): Observable<DialJsonBean> {
        return if (dialJsonSubject.hasObservers()) {
            dialJsonSubject
        } else {
            dialJsonSubject = BehaviorSubject.create()
            dialJsonSubject
        }
    }

    /**
     * Same replacement rule as observeJsonSubject, applied to the command bundle.
     */
    fun observeCmdSubject(): Observable<CmdBean> {
        return if (dialCmdSubject.hasObservers()) {
            dialCmdSubject
        } else {
            dialCmdSubject = BehaviorSubject.create()
            dialCmdSubject
        }
    }

    fun observeDbSubject(): Observable<TB_dial_choose> = dataSubject

    fun getSubjectData(): List<Data>? {
        return dialSubject.value
    }

    fun getJsonSubject(): DialJsonBean? {
        return dialJsonSubject.value
    }

    /**
     * Once completed, these subjects ignore later onNext calls until observeJsonSubject or
     * observeCmdSubject replaces them.
     */
    fun completeSubject() {
        dialJsonSubject.onComplete()
        dialCmdSubject.onComplete()
    }

    fun completeDialSubject() {
        dialSubject.onComplete()
    }


    /**
     * True only while someone is subscribed and the subject has not completed.
     */
    fun jsonSubjectIsActive(): Boolean {
        return dialJsonSubject.hasObservers() && !dialJsonSubject.hasComplete()
    }

    fun cmdSubjectIsActive(): Boolean {
        return dialCmdSubject.hasObservers() && !dialCmdSubject.hasComplete()
    }

    fun dialSubjectIsActive(): Boolean {
        return dialSubject.hasObservers() && !dialSubject.hasComplete()
    }

    /**
     * 单独请求Json信息
     */

    @SuppressLint("RxLeakedSubscription")
    fun getDialJson(jsonPath: String, uri: String, subscriberType: SubscriberType = SubscriberType.DIAL_ACTIVITY) {
        // Success tags the config with the DOWNLOAD_JSON stage and the caller's subscriberType
        // before emitting it. Failure emits a blank bean flagged isException, so observers learn
        // of the failure through the same stream.
        dialModel.getJsonData(jsonPath, uri)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(GlobalErrorProcessor.processGlobalError())
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe({
                    it?.apply {
                        syncType = SyncType.DOWNLOAD_JSON
                        this.subscriberType = subscriberType
                        dialJsonSubject.onNext(it)
                    }
                }, {
                    with(DialJsonBean()) {
                        isException = true
                        this.subscriberType = subscriberType
                        dialJsonSubject.onNext(this)
                    }
                })
    }


    /** Starts installing the selected dial: its config is fetched into the dial's folder first. */
    fun startInstall(subscriberType: SubscriberType) {
        // Throws if the dial list has not arrived yet or currentPosition is out of range.
        val data = dialSubject.value!![currentPosition]
        getDialJson(PathUtils.getDialPath(data.dial_id.toString(), BleType.MTK), data.config_url, subscriberType)
    }

    /** Lets the user pick one photo from the gallery; its file path goes to onChosen. */
    fun choosePhoto(activity: Activity, onChosen: (String) -> Unit) {
        PictureSelector.create(activity).openGallery(PictureMimeType.ofImage())
            .imageEngine(GlideEngine.createGlideEngine())
            .selectionMode(PictureConfig.SINGLE)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: MutableList<LocalMedia>?) {
                    // Prefers the file's real path and falls back to path; cancelling calls
                    // nothing.
                    result?.firstOrNull()?.let { onChosen(it.realPath ?: it.path) }
                }

                override fun onCancel() {
                }
            })
    }

    /**
     *Json And Bin
     */
    @SuppressLint("RxLeakedSubscription")
    fun downloadJsonAndBinFile(activity: FragmentActivity, customUrl: String? = null, jsonPath: String, subscriberType: SubscriberType = SubscriberType.DIAL_ACTIVITY) {
        val dataList = dialSubject.value
        val jsonInfo = getJsonInfo(customUrl, jsonPath)
        // Requires the dial list to be loaded; getJsonInfo returns null until dialJsonSubject has
        // a value, so the !! below needs a config fetched first.
        val data = dataList?.get(currentPosition)!!

        // The config download and the two bin downloads run in parallel; toList waits for all
        // three before anything is emitted.
        Observable.merge(jsonInfo!!,
                getBinInfo(jsonPath, data.mtk1, DownloadType.MTK1)!!,
                getBinInfo(jsonPath, dataList[currentPosition].mtk2, DownloadType.MTk2)!!)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(GlobalErrorProcessor.processGlobalDialogError(activity))
                .toList()
                .flatMapObservable { Observable.just(it) }
                .flatMap {
                    // The whole bundle is published as one CmdBean first, so setDial can read the
                    // downloaded bytes later.
                    CmdBean(it, DownloadType.JSON, subscriberType).apply {
                        dialCmdSubject.onNext(this)
                    }
                    Observable.fromIterable(it)
                }.map {
                    when (it.downloadType) {
                        DownloadType.JSON -> {
                            // Only the JSON entry advances the stage, to DOWNLOAD_IMG_FINISH, and
                            // re-emits the same config object.
                            dialJsonSubject.value!!.let {
                                it.syncType = SyncType.DOWNLOAD_IMG_FINISH
                                dialJsonSubject.onNext(dialJsonSubject.value!!)
                            }
                        }
                        else -> {
                        }
                    }
                }.`as`(AutoDispose.autoDisposable(this))
                .subscribe({ }, {
                    // A failure in any of the three downloads emits a blank bean flagged
                    // isException.
                    with(DialJsonBean()) {
                        isException = true
                        this.subscriberType = subscriberType
                        dialJsonSubject.onNext(this)
                    }
                })
    }

    /**
     *get json download info
     */

    private fun getJsonInfo(customUrl: String?, jsonPath: String): Observable<DownloadBean>? {
        // Returns null when no config has been emitted yet. Otherwise it looks up the database
        // record for the selected dial id before the config download.
        return dialJsonSubject.value?.let {
            dialModel.getDialIndexByDb(device, getDialIndex())
                    .toObservable()
                    .flatMap(jsonInfoIndexMapper(it))
                    .flatMap(jsonInfoDownloader(it, this, jsonPath, customUrl, it))
        }
    }
    /**
     *bin download info
     */

    private fun getBinInfo(jsonPath: String, url: String, downloadType: DownloadType): Observable<DownloadBean>? {
        // Takes the text after the last slash as the file name. Example: ".../dial/face.bin"
        // becomes "face.bin", saved at jsonPath + "face.bin", so jsonPath must end with a
        // separator.
        val fileName = url.substring(url.lastIndexOf("/") + 1)
        val fileBin = File(jsonPath + fileName)
        return dialJsonSubject.value?.let {
            dialModel.getDialIndexByDb(device, getDialIndex())
                    .toObservable()
                    .flatMap(binInfoIndexMapper(it))
                    .flatMap(binInfoDownloader(this, fileBin, downloadType, jsonPath, url))
        }
    }

    /**
     * 推送表盘
     */
    fun downloadDial(byteArray: ByteArray) {
        // When connected, the device's custom dial is cleared before the bytes are written, and
        // progress then arrives through notifyProgressChanged. When disconnected, the current
        // config is flagged isConnect false and re-emitted so observers can react.
        if (isConnect) {
            MtkCmdAssembler.getInstance().clearCustomDial()
            EpoDownloadController.getInstance().writeCustomDialBytes(byteArray)
        } else {
            dialJsonSubject.value!!.also {
                it.isConnect = isConnect
                dialJsonSubject.onNext(dialJsonSubject.value!!)
            }
        }
    }

    fun clearWriteDial() {
        EpoDownloadController.getInstance().cancelWriteDial()
    }

    private fun getDialInfo() {
        MtkCmdAssembler.getInstance().getCustomDial()
    }

    fun setDial() {
        // Sends the first MTK1 payload and then the first MTk2 payload found in the bundle, both
        // with 0 as the second argument. Requires downloadJsonAndBinFile to have emitted a bundle.
        dialCmdSubject.value!!.also { cmdBean ->
            for (download in cmdBean.list) {
                if (download.downloadType == DownloadType.MTK1) {
                    MtkCmdAssembler.getInstance().setCustomDial(download.byteArray, 0)
                    break
                }
            }
            for (download in cmdBean.list) {
                if (download.downloadType == DownloadType.MTk2) {
                    MtkCmdAssembler.getInstance().setCustomDial(download.byteArray, 0)
                    break
                }
            }
        }
    }

    override fun notifyConnectionChanged(state: Int) {


    }

    /**
     * percent is a fraction scaled to a whole percentage. Example: 0.456 gives 45, and a repeat 45
     * returns early, so observers only see changes. The value goes into the config's
     * currentPosition, and the stage is INSTALL_IMG below 100 and INSTALL_IMG_FINISH at 100 or
     * above. If no config is present, !! throws and the catch absorbs it.
     */
    override fun notifyProgressChanged(percent: Float) {
        try {
            val progress = (percent * 100).toInt()
            if (progress == currentProgress)
                return
            AwLog.i("YanXi", progress)
            currentProgress = progress
            dialJsonSubject.value!!.also {
                it.currentPosition = progress
                if (progress >= 100) {
                    dialJsonSubject.value!!.also { json ->
                        json.syncType = SyncType.INSTALL_IMG_FINISH
                    }
                } else {

                    dialJsonSubject.value!!.also { json ->
                        json.syncType = SyncType.INSTALL_IMG
                    }
                }
                dialJsonSubject.onNext(dialJsonSubject.value!!)
            }
        } catch (e: Exception) {

        }
    }

    override fun notifyDownloadResult(result: Int) {


    }

    override fun onCleared() {
        super.onCleared()
        // Undoes the addListener call in init, so the controller stops calling back into this
        // cleared ViewModel.
        EpoDownloadController.removeListener(this)
        AwLog.i("YanXi", "ViewModel destroy")
    }

    /**
     * Checks only the file name after each path's last slash, resolved under rootPath; an empty
     * list returns true.
     */
    internal fun isExistAllFile(rootPath: String, paths: List<String>): Boolean {
        paths.forEach {
            val fileName = it.substring(it.lastIndexOf("/") + 1)
            if (!File(rootPath + fileName).exists()) return false
        }
        return true
    }


    /**
     * Updates dialIndexList first so the list marking matches the saved record, then saves with
     * the config's ts, which requires a fetched config.
     */
    fun saveDataToDb(imageURL: String = "") {
        val dialIndex = getDialIndex()
        setDialIndexId(currentPosition, dialIndex)
        dialModel.saveDb(dialIndex, device, imageURL, dialJsonSubject.value!!.ts)
    }


    fun isInstalling(): Boolean {
        // True for any stage other than DEFAULT and INSTALL_IMG_FINISH. currentSyncType is read
        // here but never assigned in this class.
        return currentSyncType != SyncType.DEFAULT && currentSyncType != SyncType.INSTALL_IMG_FINISH
    }

    /**
     * Throws if the list is absent or currentPosition is out of range.
     */
    fun getDialIndex(): Int = dialSubject.value!![currentPosition].dial_id


}
