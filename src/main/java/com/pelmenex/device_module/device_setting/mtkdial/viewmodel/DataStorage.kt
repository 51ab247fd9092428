/*
 * A stateless singleton: device reads the bound model on every access, so it follows a rebind, and
 * a null model becomes an empty string.
 */
package com.pelmenex.device_module.device_setting.mtkdial.viewmodel

import com.pelmenex.device_module.device_setting.configure.DeviceUtils

/** The bound watch the dial screens work for: its model keys the dial list and the installed dial. */
class DataStorage private constructor() {
    val device: String
        get() = DeviceUtils.getDeviceInfo().model ?: ""

    companion object {
        private val instance = DataStorage()

        fun getInstance() = instance
    }
}
