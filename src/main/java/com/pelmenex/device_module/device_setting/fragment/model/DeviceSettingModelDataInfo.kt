/*
 * Holds one settings row. Its type, icon, title, target and isClickable are fixed, while
 * rightText, isDisabled and sortOrder can be updated in place. A row built by ofDeviceApi has only
 * its type, so until it is filled in it has no title and the settings screen skips it.
 */
package com.pelmenex.device_module.device_setting.fragment.model

import android.graphics.drawable.Drawable

/**
 * One row of the device settings: its type, icon, title, the screen it opens (null for a row
 * that flips on a tap), the value text, whether it reacts to taps, and its place in the list.
 */
class DeviceSettingModelDataInfo(
    val type: Int,
    val icon: Drawable? = null,
    val title: String? = null,
    val target: Class<*>? = null,
    var rightText: String? = null,
    val isClickable: Boolean = true,
    var isDisabled: Boolean = false,
    var sortOrder: Int = 0
) {
    var isOddNumber = false

    companion object {
        /** The bare row of a setting type the server lists; the repository fills it in. */
        @JvmStatic
        fun ofDeviceApi(type: Int) = DeviceSettingModelDataInfo(type)
    }
}
