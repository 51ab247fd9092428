package com.pelmenex.device_module.device_setting.backlight

import androidx.appcompat.app.AppCompatActivity

/**
 * A device setting screen that the settings list opens; empty here.
 */
class BackLightActivity : AppCompatActivity()
