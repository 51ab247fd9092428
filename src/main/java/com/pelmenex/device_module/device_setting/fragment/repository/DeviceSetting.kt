/*
 * Only wraps DeviceSettingStatus; the view model sends CHANGE when the user flips a row.
 */
package com.pelmenex.device_module.device_setting.fragment.repository

/**
 * The device settings list's kinds of change to a row.
 */
class DeviceSetting {
    /** ADD builds a row, EDIT refreshes its value text, CHANGE flips the setting and saves it. */
    enum class DeviceSettingStatus {
        ADD, EDIT, CHANGE
    }
}
