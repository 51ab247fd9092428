/*
 * MtkDialActivity appends the install success text to the names of INSTALLED dials.
 */
package com.pelmenex.device_module.device_setting.mtkdial.model

/** A listed dial's state on the watch. */
enum class StatusType {
    INSTALL, INSTALLED
}
