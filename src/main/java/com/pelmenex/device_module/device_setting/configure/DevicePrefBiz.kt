/*
 * Reads a user's pref by uid and model, and refreshes its stored defaults from the phone's
 * settings. isOn maps each numeric setting type to one flag. updatePrefToLocal writes 1 or 0 for
 * every type that has a flag, leaves the other types untouched, and then saves the whole list as
 * JSON.
 */
package com.pelmenex.device_module.device_setting.configure

import com.pelmenex.device_module.common.utils.JsonUtils
import com.pelmenex.device_module.device_setting.heart.bean.AutoHeartStatue
import com.pelmenex.device_module.device_setting.heart.bean.HeartGuidanceStatue
import org.litepal.crud.DataSupport

/**
 * The new settings UI's defaults (DevicePref) of each user and model.
 */
class DevicePrefBiz {
    companion object {
        private val INSTANCE = DevicePrefBiz()

        @JvmStatic
        fun getInstance() = INSTANCE
    }

    fun queryByUidModel(uid: Long, model: String?): DevicePref? =
        DataSupport.where("uid=? and model=?", "$uid", model ?: "").findFirst(DevicePref::class.java)

    /**
     * Sets each default whose type has an on/off setting to the phone's value (heart types only
     * when their status is given) and stores the list in the pref.
     */
    fun updatePrefToLocal(defaults: List<SettingDefault>, local: DeviceSettingLocal, pref: DevicePref,
                          autoHeart: AutoHeartStatue?, guidance: HeartGuidanceStatue?) {
        defaults.forEach {
            val on = isOn(it.type, local, autoHeart, guidance)
            // Types without a flag keep their server value. For example, type 5 stays as it was,
            // while type 2 becomes 1 when isUnit is true.
            if (on != null) it.value = if (on) 1 else 0
        }
        pref.setting = JsonUtils.toJson(defaults)
        pref.save()
    }

    /** The on/off value of a setting type (heart types only when their status is given), or null for a type with none. */
    fun isOn(type: Int, local: DeviceSettingLocal, autoHeart: AutoHeartStatue?, guidance: HeartGuidanceStatue?): Boolean? = when (type) {
        0 -> local.isLed
        1 -> local.isPalmingGesture
        2 -> local.isUnit
        3 -> local.isTimeFormat
        6 -> local.isScreenColor
        9 -> local.isDateFormat
        // A null heart status gives a null result, so that type keeps its previous value instead
        // of being switched off.
        11 -> autoHeart?.isHeart_switch
        13 -> guidance?.isHeart_guidance_switch
        14 -> local.isWeatherFormat
        24 -> local.isAutoRecognitionMotion
        27 -> local.isWearingManager
        32 -> local.isDouble_touch_switch
        33 -> local.isWear_recognize_switch
        39 -> local.isNoDisturb
        41 -> local.isIs24AfSwitch
        49 -> local.isTempFormat
        else -> null
    }
}
