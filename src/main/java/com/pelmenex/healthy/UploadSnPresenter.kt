/*
 * Uploads the current device's serial number once per stored hardware record. uploadSnCode runs on
 * the IO dispatcher, picks the ProtoBuf or Mtk table from BluetoothOperation and finds the record
 * by uid, key and the current device name saved in preferences. It parses the record's JSON
 * content for the serial. If the record's flag is still 0 and the serial is non-empty, it posts
 * uid and serial from the Main dispatcher. On success, saveToDb sets the flag to 1 so later calls
 * skip the upload.
 */
package com.pelmenex.healthy

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.Utils
import com.pelmenex.ble_module.model.ProductInfo
import com.pelmenex.ble_module.proto.model.ProtoBufHardwareInfo
import com.pelmenex.data_link.user_pre.UserConfig
import com.pelmenex.device_module.common.Bluetooth.BluetoothOperation
import com.pelmenex.device_module.common.network.NetFactory
import com.pelmenex.device_module.common.network.callback.MyCallback
import com.pelmenex.device_module.common.network.data.resp.UpSDFileCode
import com.pelmenex.device_module.common.sql.Mtk_DeviceBaseInfo
import com.pelmenex.device_module.common.sql.PbBaseInfo
import com.pelmenex.device_module.common.utils.PrefUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.litepal.crud.DataSupport

/**
 * Private constructor plus holder object give one shared instance, reached through instance.
 */
class UploadSnPresenter private constructor(){
    companion object {
        val instance: UploadSnPresenter = UploadSnPresenterInstance.presenter
     }
    private object UploadSnPresenterInstance {
        val presenter = UploadSnPresenter()
     }
    data class UploadBean(val uid: String, val sn: String)


    fun uploadSnCode() {
        CoroutineScope(Dispatchers.IO).launch {
            // Prefixing "" turns the uid into a String for the query clause and the upload body.
            val uid = "" + UserConfig.getInstance().newUID
            var dataFrom = PrefUtil.getString(Utils.getApp(), "com.pelmenex.Bluetooth_Device_Name_Current_Device")
            var dbPb: PbBaseInfo? =null
            var dbMtk: Mtk_DeviceBaseInfo? =null
            // Stays 0 with sn null when neither device type matches, so the check below skips the
            // upload.
            var isUploadSn = 0
            var sn: String?=null
            if (BluetoothOperation.isProtoBuf()) {
                // uid is concatenated into the clause, while key and device name are bound to the
                // ? placeholders.
                dbPb = DataSupport.where("uid=" + uid + " and key=? and data_form=?", "com.pelmenex.Firmware_Information", dataFrom).findFirst(PbBaseInfo::class.java)
                if (dbPb!=null) {
                    isUploadSn = dbPb.isUploadSn
                    sn= GsonUtils.fromJson<ProtoBufHardwareInfo>(dbPb.content, ProtoBufHardwareInfo::class.java)?.sn
                }
            } else if (BluetoothOperation.isMtk()) {
                dbMtk = DataSupport.where("uid=" + uid + " and key=? and data_form=?", "com.pelmenex.Firmware_Factory_Version_Time", dataFrom).findFirst(Mtk_DeviceBaseInfo::class.java)
                if (dbMtk!=null) {
                    isUploadSn = dbMtk.isUploadSn
                    sn= GsonUtils.fromJson<ProductInfo>(dbMtk.content, ProductInfo::class.java)?.sn
                }
            }

            // Example: flag 0 with sn "A1" uploads; flag 1, or sn null or "", does nothing.
            if (isUploadSn==0&&isNotNullAndEmpty(sn)) {
                var data:UploadBean? =null
                if (sn!=null) {
                    data = UploadBean(uid,sn)
                }
                // The network client is built and called on the Main dispatcher.
                withContext(Dispatchers.Main) {
                    var jsonData = GsonUtils.toJson(data)
                    NetFactory.getInstance().getClient(object : MyCallback<UpSDFileCode?>() {
                        override fun onSuccess(o: UpSDFileCode?) {
                            // The device type is checked again here; the record captured above is
                            // non-null because a serial is only found when a record exists.
                            if (BluetoothOperation.isProtoBuf()) {
                                saveToDb(dbPb!!, uid, dataFrom)
                            } else if (BluetoothOperation.isMtk()) {
                                saveToDb(dbMtk!!,uid, dataFrom)
                            }
                        }
                        // A failure leaves the flag at 0, so the next call tries again.
                        override fun onFail(t: Throwable?) {}
                    }).uploadSnCode(jsonData)
                }
            }
        }
    }

    //save to db
    fun saveToDb(dataSupport: DataSupport,  uid:String,  dataFrom:String) {
        // The cast follows the current device type, so the caller must pass the matching record
        // class.
        if (BluetoothOperation.isProtoBuf()) {
            (dataSupport as PbBaseInfo).isUploadSn=1
            dataSupport.updateAll("uid=" + uid + " and key=? and data_form=?", "com.pelmenex.Firmware_Information", dataFrom)
        } else if (BluetoothOperation.isMtk()) {
            (dataSupport as Mtk_DeviceBaseInfo).isUploadSn=1
            dataSupport.updateAll("uid=" + uid + " and key=? and data_form=?", "com.pelmenex.Firmware_Factory_Version_Time", dataFrom)
        }
    }
    /**
     * Returns true only for a non-null, non-empty string; whitespace counts as text.
     */
    fun isNotNullAndEmpty(text: String?): Boolean {
        if (text == null || text == "") {
            return false
        }
        return true
    }
}
