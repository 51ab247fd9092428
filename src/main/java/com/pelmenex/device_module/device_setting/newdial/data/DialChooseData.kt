/*
 * A mutable holder for one free-dial choice, with every field unset by default except bgType,
 * which starts as NAME.
 */
package com.pelmenex.device_module.device_setting.newdial.data

/**
 * The elements chosen for a free dial: the background (a dial's own by name, or a photo by path),
 * the pointer and scale by name, and the hand colour.
 */
data class DialChooseData(
    var bgType: Int = NAME,
    var bgUrl: String? = null,
    var bgName: String? = null,
    var pointName: String? = null,
    var scaleName: String? = null,
    var color: String? = null
) {
    companion object {
        /**
         * The two bgType values; NAME is the default.
         */
        const val NAME = 0
        const val PATH = 1
    }
}
