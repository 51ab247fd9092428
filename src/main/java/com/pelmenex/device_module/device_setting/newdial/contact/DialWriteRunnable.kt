/*
 * Wraps one BaseDialImpl.setDialCmd call for a given dial, so that call can be posted or run later
 * as a Runnable.
 */
package com.pelmenex.device_module.device_setting.newdial.contact

import com.pelmenex.ble_module.model.dial.DialWriteModel

/** After the dial bytes are written: sends the dial's commands that make the watch show it. */
class DialWriteRunnable(private val dial: DialWriteModel, private val impl: BaseDialImpl) : Runnable {
    override fun run() {
        impl.setDialCmd(dial)
    }
}
