/*
 * Both payloads start empty and indexNum starts at 0, so a caller sets what its link family uses.
 */
package com.pelmenex.ble_module.model.dial

import com.pelmenex.lib_common.utils.BleType

/** A dial's two settings payloads and the index it goes to, for the link family given. */
class DialWriteModel(var bleType: BleType) {
    var binByte1 = ByteArray(0)
    var binByte2 = ByteArray(0)
    var indexNum = 0
}
