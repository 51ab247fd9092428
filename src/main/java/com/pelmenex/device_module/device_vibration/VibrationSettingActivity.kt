package com.pelmenex.device_module.device_vibration

import androidx.appcompat.app.AppCompatActivity

/**
 * A device setting screen that the settings list opens; empty here.
 */
class VibrationSettingActivity : AppCompatActivity()
