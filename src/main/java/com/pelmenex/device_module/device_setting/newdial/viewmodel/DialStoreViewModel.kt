/*
 * Builds the dial store list for the connected watch and publishes it through dialStoreSubject. It
 * reads cached AI and custom dial data from the database and falls back to the network when both
 * caches are empty. It keeps only dials that match the device code and firmware version, and
 * groups them by style. The shown list lives in dialStoreList, which network loads, Bluetooth
 * replies and position lookups all read or rewrite. Cached data older than 60 seconds sets the
 * expiry flags, so a later getDialStore call refreshes the database without changing the shown
 * list. getDialInfo asks the watch for its current dial, and the reply arrives through
 * onDataArrive.
 */
package com.pelmenex.device_module.device_setting.newdial.viewmodel

import android.bluetooth.BluetoothDevice
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.Utils
import com.jieli.jl_fatfs.utils.FatUtil
import com.pelmenex.ble_module.jieli_ble.JLWatchManager
import com.pelmenex.ble_module.mtk_ble.cmd.MtkCmdAssembler
import com.pelmenex.ble_module.proto.cmd.ProtoBufSendBluetoothCmdImpl
import com.pelmenex.ble_module.services.BleNewService
import com.pelmenex.ble_module.task.ThreadExecutorManager
import com.pelmenex.device_module.R
import com.pelmenex.device_module.common.Bluetooth.BluetoothOperation
import com.pelmenex.device_module.common.utils.JsonUtils
import com.pelmenex.device_module.device_setting.configure.DeviceSettingsBiz
import com.pelmenex.device_module.device_setting.configure.DeviceUtils
import com.pelmenex.device_module.device_setting.newdial.model.DataAi
import com.pelmenex.device_module.device_setting.newdial.model.DataCustom
import com.pelmenex.device_module.device_setting.newdial.model.DialStoreModel
import com.pelmenex.device_module.device_setting.newdial.model.DialType
import com.pelmenex.device_module.device_setting.newdial.model.Shape
import com.pelmenex.device_module.device_setting.newdial.model.net.DialAiApiModel
import com.pelmenex.device_module.device_setting.newdial.model.net.DialCustomApiModel
import com.pelmenex.lib_common.base.BaseViewModel
import com.pelmenex.lib_common.utils.PathUtils
import com.uber.autodispose.AutoDispose
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.io.File

/**
 * Implements BleNewService.BleCallback only to receive the watch's current-dial reply. Connection
 * events are ignored.
 */
class DialStoreViewModel : BaseViewModel(), BleNewService.BleCallback {

    /**
     * 是否过期
     */
    private var isExpired = false
    /**
     * Set while loading the AI cache and cleared by getDialStore, which then fetches and saves a
     * fresh AI list.
     */
    private var isExpiredAi = false

    /**
     * 功能-获取表盘后，通知更新
     */
    val dialStoreSubject: BehaviorSubject<List<DialStoreModel>> = BehaviorSubject.create()

    /**
     * 功能-保存真正展示的表盘列表
     */
    private val dialStoreList: MutableList<DialStoreModel> = mutableListOf()

    /**
     * 设备型号
     */
    private var deviceModel: String

    /**
     * 软件版本
     */
    private var swVersion: String

    /**
     * 功能 自定义表盘
     */
    private var dialModel: DialCustomApiModel

    /**
     * Ai表盘
     */
    private var dialAiModel: DialAiApiModel

    init {
        val deviceInfo = DeviceUtils.getDeviceInfo()
        deviceModel = deviceInfo.model
        swVersion = deviceInfo.swversion
        dialModel = DialCustomApiModel(deviceInfo)
        dialAiModel = DialAiApiModel(DeviceUtils.getDeviceInfo())
        // Registration lasts until onCleared removes it, so replies to getDialInfo reach
        // onDataArrive for the view model's whole life.
        BleNewService.addCallback(this)
    }

    override fun onCleared() {
        super.onCleared()
        BleNewService.removeCallback(this)
    }

    override fun onConnected(device: BluetoothDevice, type: Int) {
    }

    override fun onDisconnected(address: String?, type: Int) {
    }

    /** The watch's answer to [getDialInfo]: a proto watch gives its dial's id, a Jieli watch the file of its dial. */
    override fun onDataArrive(type: Int, json: String) {
        // Every other data type coming from the watch is ignored here.
        if (type != ProtoBufSendBluetoothCmdImpl.FIELD_CUSTOM_DIAL_ID) return
        // markCurrentDial refreshes child adapters, so the work is posted to the main thread.
        AndroidSchedulers.mainThread().scheduleDirect {
            // A numeric reply such as "5" is used directly as the dial id. Any other reply is
            // compared with the FAT path of each dial's proto field. When no dial matches, nothing
            // is marked.
            val dialId = json.toIntOrNull() ?: dialStoreList.flatMap { it.customDialInfo }
                .firstOrNull { it.proto.isNotEmpty() && FatUtil.getFatFilePath(it.proto) == json }?.dialId ?: return@scheduleDirect
            markCurrentDial(dialId)
        }
    }

    /** Marks the dial on the watch (selectIndex 0, the others -1), keeps the mark in the database and fetches the model's dial resources. */
    private fun markCurrentDial(dialId: Int) {
        // When no dial matches, the position stays [0, 0], so the first dial of the first group is
        // marked.
        val position = getPositionByDialId(dialId)
        dialStoreList.forEachIndexed { index, group ->
            group.customDialInfo.forEachIndexed { sub, dial -> dial.selectIndex = if (index == position[0] && sub == position[1]) 0 else -1 }
            group.childAdapter?.notifyDataSetChanged()
        }
        // The AI group is left out when saving, so only custom dials reach the database.
        saveOrUpdateDb(dialStoreList)
        // Fetches the model's dial zip only when it is not already on disk.
        downloadFile()
    }

    /**
     * When offline, an empty list is emitted straight away. Otherwise the AI cache is read on an
     * io thread, and the AI list is fetched from the network only when neither cache has data.
     */
    fun handleDialStoreToLocalAndAiDial() {
        if (!NetworkUtils.isConnected()) {
            dialStoreSubject.onNext(arrayListOf())
        } else {
            Observable
                .create<List<DataAi>> { emitter ->
                    val bean = dialAiModel.getAiListByDb()
                    if (bean == null) {
                        emitter.onNext(emptyList())
                        isExpiredAi = true
                    } else {
                        // uploadTime is in milliseconds. For example, uploadTime 1000 and now
                        // 62000 give 61000 > 60000, so the data is expired. A null uploadTime
                        // counts as 0, which always makes the data expired.
                        isExpiredAi =
                            (System.currentTimeMillis() - (bean.uploadTime?.toLong() ?: 0L)) > 60000
                        val dataList =
                            JsonUtils.getListJson(bean.dial_json, DataAi::class.java)
                        if (dataList.isNullOrEmpty()) {
                            emitter.onNext(emptyList())
                        } else {
                            emitter.onNext(dataList)
                        }
                    }
                    emitter.onComplete()
                }.flatMap { list ->
                    val customBean = dialModel.getDialStoreByDb()
                    if (list.isEmpty() && customBean == null) {
                        // A network fetch is about to run, so no background refresh is needed
                        // later.
                        isExpiredAi = false
                        dialAiModel.getAiDialList()
                    } else {
                        Observable.just(list)
                    }
                }.subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe({ list ->
                    if (list != null) {
                        handleDialStoreToLocal(list)
                    } else {
                        handleDialStoreToLocal()
                    }
                }, {
                    handleDialStoreToLocal()
                })
        }
    }

    /**
     * The AI group is shown only when the AI list has at least one entry.
     */
    private fun handleDialStoreToLocal(list: List<DataAi> = emptyList()) {
        val bean = dialModel.getDialStoreByDb()
        val isShow = list.isNotEmpty()
        if (bean != null) {
            val dataList =
                JsonUtils.getListJson(bean.dial_json, DataCustom::class.java)
            val validList = getValidList(dataList)
            dialStoreList.clear()
            dialStoreList.addAll(transferListToDialStoreModel(validList, isShow))
            // The same 60-second rule used for AI data. It decides whether getDialStore refreshes
            // the custom cache in the background.
            isExpired = (System.currentTimeMillis() - (bean.uploadTime?.toLong() ?: 0L)) > 60000
            dialStoreSubject.onNext(dialStoreList)
        }
        // With no cache, or no valid dial left after filtering, the store is loaded from the
        // network as a foreground load that replaces the shown list.
        if (dialStoreList.isNotEmpty()) {
            dialStoreSubject.onNext(dialStoreList)
        } else {
            downloadStoreInfoByNetWork(false, isShow)
        }
    }

    /**
     * 功能-获取表盘商城主页数据，通过网络
     */
    fun downloadStoreInfoByNetWork(isExpired: Boolean = false, isShowAi: Boolean = false) {
        // Holds the full unfiltered network list. That whole list, not only the valid dials, is
        // what gets saved to the database.
        val tempList = arrayListOf<DataCustom>()
        dialModel
            .getCustomDial()
            .flatMap { list ->
                tempList.clear()
                tempList.addAll(list)
                val validList = getValidList(tempList)
                // A background refresh (isExpired) only updates the database, so the shown list stays.
                if (!isExpired) {
                    dialStoreList.clear()
                    dialStoreList.addAll(transferListToDialStoreModel(validList, isShowAi))
                }
                // The size configuration is read from the first dial's config_url. An empty list
                // throws here and goes to the error branch.
                dialModel.getDialJson(tempList[0].config_url)
            }
            .map {
                // A missing effect_graph throws here, which also ends in the error branch.
                val width = it.effect_graph!!.width
                val height = it.effect_graph.height
                // "S" in either case means a square screen. Any other value means circular.
                val shape = if (it.effect_graph.shape.equals("S", true)) Shape.SQUARE else Shape.CIRCULAR

                // During a background refresh, dialStoreList was not rebuilt, but its items still
                // receive the new width, height and shape.
                for (bean in dialStoreList) {
                    for (item in bean.customDialInfo) {
                        item.width = width
                        item.height = height
                        item.shape = shape
                    }
                }
                //使保存数据库表盘也有同样的高宽设置
                for (item in tempList) {
                    item.width = width
                    item.height = height
                    item.shape = shape
                }
                dialStoreList
            }
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe({
                //数据库数据赋值
                dialModel.saveDialStoreByDb(tempList)
                // The database was already saved above, so a background refresh updates the cache
                // without publishing.
                if (isExpired) {
                    return@subscribe
                }
                dialStoreSubject.onNext(it)
            }, {
                if (isExpired) {
                    return@subscribe
                }
                // A failed foreground load publishes an empty list.
                dialStoreSubject.onNext(ArrayList())
            })
    }

    /**
     * 功能-保存表盘数据到数据库（不含ai表盘）
     */
    fun saveOrUpdateDb(list: List<DialStoreModel>) {
        val jsonList = arrayListOf<DataCustom>()
        for (item in list) {
            //排除ai表盘数据
            if (item.dialType != DialType.AI) {
                jsonList.addAll(item.customDialInfo)
            }
        }
        dialModel.saveDialStoreByDb(jsonList)
    }

    /**
     * 将数据列表按样式分组转为展示数据
     */
    private fun transferListToDialStoreModel(list: List<DataCustom>, isShowAi: Boolean = false): MutableList<DialStoreModel> {
        // Groups dials by style in ascending order. For example, styles 2, 1, 2 give group 1 with
        // one dial, then group 2 with two dials in their input order.
        val listStore = mutableListOf<DialStoreModel>()
        if (list.isEmpty()) {
            return listStore
        }

        val sortedDialList = list.toMutableList().sortedBy {
            it.style
        }

        val dialsByStyle = sortedDialList
            .groupBy { it.style }
            .toMap(LinkedHashMap())

        for (group in dialsByStyle.entries) {
            val dialInfo: DialStoreModel = if (group.value.size > 0)
                DialStoreModel(group.value[0].style_text, group.key, customDialInfo = group.value.toMutableList())
            else DialStoreModel("", group.key, customDialInfo = group.value.toMutableList())
            listStore.add(dialInfo)
        }
        //AI表盘项
        val customDial: DataCustom

        // The AI item is a copy of the first dial of the first group. It keeps that dial's other
        // fields and takes the cover path and the AI type.
        customDial = if (listStore.size > 0) {
            listStore[0].customDialInfo[0].copy(
                default_effect_url = getPath(),
                width = listStore[0].customDialInfo[0].width,
                height = listStore[0].customDialInfo[0].height,
                shape = listStore[0].customDialInfo[0].shape,
                dialType = DialType.AI
            )
        } else {
            DataCustom(
                default_effect_url = getPath(),
                dialType = DialType.AI
            )
        }

        val aiDials = mutableListOf(customDial)
        // The AI group uses style -1 and the localized AI name.
        val aiDialStore = DialStoreModel(
            Utils.getApp().getString(R.string.dial_ai_name),
            -1,
            customDialInfo = aiDials,
            dialType = DialType.AI
        )

        if (isShowAi) {
            // Inserting at index 0 puts the AI group first.
            listStore.add(0, aiDialStore)
        }

        return listStore
    }

    fun changedAiBean(dialStoreModel: DialStoreModel) {
        // Updates the cover of the model's first item to the latest AI photo.
        dialStoreModel.customDialInfo[0].default_effect_url = getPath()
    }

    private fun getPath(): String {
        // Returns an empty string when there is no cover.jpg in the last AI photo folder.
        val file = File(PathUtils.getLastAiPhotoPath().absolutePath + "/cover.jpg")
        return if (file.exists())
            file.absolutePath
        else
            ""
    }

    fun getDialStore() {
        // Each flag is cleared before its refresh, so repeated calls start at most one refresh
        // until the flag is set again.
        if (isExpired) {
            isExpired = false
            downloadStoreInfoByNetWork(true)
        }
        //ai表盘数据获取
        if(isExpiredAi){
            isExpiredAi = false
            dialAiModel.getAiDialList()
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe({
                    if (it != null)
                        // A null AI list is not saved. Errors are ignored.
                        dialAiModel.saveAiList(it)
                }, {
                })

        }
    }

    private fun downloadFile() {
        val deviceInfo = DeviceUtils.getDeviceInfo()
        // An existing zip for the model is never downloaded again. The download result is ignored.
        if (!File(PathUtils.getDialAllZipFileNamePath(deviceInfo.model)).exists()) {
            dialModel
                .downloadFileFromPath(PathUtils.getDialAllZipFileNamePath(DeviceUtils.getDeviceInfo().model), "http://api6.watchvendor.example/ppmm/dial.zip")
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe({
                }, {
                })
        }
    }

    /**
     * 获取当前设备型号及固件版本可用的表盘列表
     */
    private fun getValidList(list: List<DataCustom>): MutableList<DataCustom> {
        val validList = mutableListOf<DataCustom>()
        // Dials are matched against the DFU code of the device model, not the model name.
        val deviceCode = DeviceSettingsBiz.getInstance().getModelDfu(deviceModel).toString()

        for (dial in list) {
            // device, min_ver and max_ver are comma lists aligned by position. For example, device
            // "101,205" with code "205" gives index 1, so the second min and max versions apply.
            val device = dial.device.split(",")
            val minList = dial.min_ver.split(",")
            val maxList = dial.max_ver.split(",")
            // Only dials with open equal to 1 are kept.
            if (device.contains(deviceCode) && dial.open == 1) {
                val index = device.indexOf(deviceCode)
                if (isInVersion(swVersion, minList[index], maxList[index])) {
                    validList.add(dial)
                }
            }
        }
        return validList
    }

    private fun isInVersion(currentVersion: String, minVersion: String, maxVersion: String): Boolean {
        val minList = minVersion.split(".")
        val maxList = maxVersion.split(".")
        val currList = currentVersion.split(".")
        val min = versionToNumber(minList)
        val max = versionToNumber(maxList)
        val curr = versionToNumber(currList)
        // Both bounds are inclusive. For example, "2.0.0" passes for min "2.0.0" and max "3.0.0".
        return min <= curr && max >= curr
    }

    private fun versionToNumber(versionList: List<String>): Long {
        var sum = 0L
        for (index in 0 until 4) {
            // Each of the first four parts is one base-1000 digit (a missing part counts 0), so
            // versions order as their parts do: "1.9.0" < "1.10.0" < "2.0.0". A non-numeric part
            // throws NumberFormatException.
            sum = sum * 1000 + (versionList.getOrNull(index)?.toInt() ?: 0)
        }
        // For example, "1.2.3" gives 1, then 1002, then 1002003, then 1002003000.
        return sum
    }

    /**
     * 获取表盘对应的ID号
     */
    fun getDialInfo() {
        // Only the first matching protocol branch runs. For the proto and Jieli branches, the
        // answer comes back later through onDataArrive.
        if (BluetoothOperation.isMtk()) {
            MtkCmdAssembler.getInstance().customDial
        } else if (BluetoothOperation.isProtoBuf()) {
            val cmd = ProtoBufSendBluetoothCmdImpl.getInstance().customDialId
            // The proto command is queued for writing rather than sent directly.
            ThreadExecutorManager.getInstance().addProtobufWriteData(cmd)
        } else if (BluetoothOperation.isJlBle()) {
            JLWatchManager.getInstance().getNowWatchDialInfo()
        }
    }

    /**
     * 功能 获取当前表盘ID的所在位置
     */
    fun getPositionByDialId(dialId: Int): IntArray {
        var index = 0
        val array = intArrayOf(0, 0)

        for (group in dialStoreList) {
            var subIndex = 0
            for (dial in group.customDialInfo) {
                // Only the low byte of the id is compared. For example, 261 % 256 = 5 matches a
                // dial with id 5.
                val mod = dialId % 256
                if (mod == dial.dialId) {
                    array[0] = index
                    array[1] = subIndex
                    // The break only leaves the inner loop. If dials in several groups match, the
                    // last matching group wins.
                    break
                }
                subIndex++
            }
            index++
        }

        // When nothing matches, the result is [0, 0].
        return array
    }
}
