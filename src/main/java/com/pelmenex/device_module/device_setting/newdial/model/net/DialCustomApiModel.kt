/*
 * Wraps the store's network calls in Observables that run on the io scheduler. It also keeps one
 * database row per watch model and list type, whose dial_json holds the list as Gson JSON. The
 * companion helpers are shared with DialAiApiModel, which uses type "ai" where this class uses
 * "custom".
 */
package com.pelmenex.device_module.device_setting.newdial.model.net

import com.google.gson.Gson
import com.pelmenex.ble_module.pelmenex.bean.FMdeviceInfo
import com.pelmenex.device_module.common.network.NetFactory
import com.pelmenex.device_module.common.sql.TB_dial_store
import com.pelmenex.device_module.device_setting.mtkdial.model.DialModel
import com.pelmenex.device_module.device_setting.newdial.model.DataCustom
import com.pelmenex.device_module.device_setting.newdial.model.DialCustomJsonBean
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import org.litepal.crud.DataSupport
import java.io.File

/**
 * The store's dials for the bound watch model: from the server, a dial's config, its files, and the
 * list cached in the database.
 */
class DialCustomApiModel(private val deviceInfo: FMdeviceInfo) {

    fun getCustomDial(): Observable<List<DataCustom>> = Observable.fromCallable {
        NetFactory.getInstance().api.getCustomDialList(deviceInfo.model).execute().body()!!.data
    }.subscribeOn(Schedulers.io())

    fun getDialJson(url: String): Observable<DialCustomJsonBean> = Observable.fromCallable {
        // The downloaded bytes are read as UTF-8 text and parsed as a DialCustomJsonBean.
        Gson().fromJson(String(DialModel().download(url)), DialCustomJsonBean::class.java)
    }.subscribeOn(Schedulers.io())

    fun downloadFileFromPath(path: String, url: String): Observable<File> =
        DialModel().downloadFileFromPath(File(path).parent + "/", url)

    fun getDialStoreByDb(): TB_dial_store? = getByDb(deviceInfo.model, "custom")

    fun saveDialStoreByDb(list: List<DataCustom>) = saveByDb(deviceInfo.model, "custom", Gson().toJson(list))

    companion object {
        internal fun getByDb(device: String?, type: String): TB_dial_store? =
            DataSupport.where("device = ? and type = ?", device.toString(), type).findFirst(TB_dial_store::class.java)

        internal fun saveByDb(device: String?, type: String, json: String) {
            val row = TB_dial_store()
            row.device = device.toString()
            row.type = type
            row.dial_json = json
            row.uploadTime = System.currentTimeMillis().toString()
            // Updates the row that matches device and type, or inserts one when none does. Each
            // pair therefore keeps a single row, and a newer save replaces its dial_json and
            // uploadTime.
            row.saveOrUpdate("device = ? and type = ?", device.toString(), type)
        }
    }
}
