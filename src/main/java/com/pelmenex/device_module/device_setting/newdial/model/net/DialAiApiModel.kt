/*
 * Fetches the AI dial list for the watch model and keeps it in the database under type "ai". It
 * goes through DialCustomApiModel's companion helpers, so one table holds both store lists.
 */
package com.pelmenex.device_module.device_setting.newdial.model.net

import com.google.gson.Gson
import com.pelmenex.ble_module.pelmenex.bean.FMdeviceInfo
import com.pelmenex.device_module.common.network.NetFactory
import com.pelmenex.device_module.common.sql.TB_dial_store
import com.pelmenex.device_module.device_setting.newdial.model.DataAi
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

/** The AI dial styles for the bound watch model: from the server, and cached in the database. */
class DialAiApiModel(private val deviceInfo: FMdeviceInfo) {

    fun getAiDialList(): Observable<List<DataAi>> = Observable.fromCallable {
        // This is a blocking call on the io scheduler. The list is saved before it is emitted, so
        // a later getAiListByDb returns it.
        val list = NetFactory.getInstance().api.getAiDialList(deviceInfo.model).execute().body()!!.data
        saveAiList(list)
        list
    }.subscribeOn(Schedulers.io())

    fun getAiListByDb(): TB_dial_store? = DialCustomApiModel.getByDb(deviceInfo.model, "ai")

    fun saveAiList(list: List<DataAi>) = DialCustomApiModel.saveByDb(deviceInfo.model, "ai", Gson().toJson(list))
}
