/*
 * Serializable so MtkDialActivity can pass it as an Intent extra; currentType starts at INSTALL,
 * and INSTALLED marks the dial in the list.
 */
package com.pelmenex.device_module.device_setting.mtkdial.model

import java.io.Serializable

/** A dial of the server's list for a watch model: its id, name, preview images and files. */
class Data : Serializable {
    var dial_id = 0
    var name = ""
    var config_url = ""
    var default_effect_url = ""
    var upper_effect_url = ""
    var mtk1 = ""
    var mtk2 = ""
    var currentType = StatusType.INSTALL
}
