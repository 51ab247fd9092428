package com.pelmenex.device_module.device_setting.configure

/**
 * One default of the new settings UI: a setting type (as in the settings list) and its value
 * (1 on, 0 off).
 */
class SettingDefault(var type: Int = 0, var value: Int = 0)
