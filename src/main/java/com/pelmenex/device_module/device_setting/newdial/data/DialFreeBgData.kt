/*
 * Wraps a chosen dial option with an edit flag.
 */
package com.pelmenex.device_module.device_setting.newdial.data

data class DialFreeBgData(
    var canEdit:Boolean,
    var chooseData: DialChooseData
){
    /**
     * Not part of equals or copy.
     */
    var hasError = false
}
