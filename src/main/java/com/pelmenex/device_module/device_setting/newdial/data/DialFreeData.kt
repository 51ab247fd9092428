/*
 * Describes a free dial by name, introduction and id, plus cover and style options.
 */
package com.pelmenex.device_module.device_setting.newdial.data

import android.graphics.Bitmap

data class DialFreeData(
    val dialName: String = "",
    val dialIntroduction: String = "",
    val dialId: Int = 0
) {
    // 封面url
    var bgUrl = ""
    // 是否可以选择样式
    fun needChoose(): Boolean {
        // True when any pointer, scale or colour choice is enabled.
        return pointChoose||scaleChoose||colorChoose
    }
    /**
     * These body properties are excluded from equals, hashCode and copy.
     */
    var isSdImage = false
    var scaleChoose = false
    var pointChoose = false
    var colorChoose = false
    var hasCompressErrorType = 0
    var headBitmap: Bitmap? = null
}
