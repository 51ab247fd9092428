package com.pelmenex.device_module.device_setting.gueture

import androidx.appcompat.app.AppCompatActivity

/**
 * A device setting screen that the settings list opens; empty here.
 */
class GestureActivity : AppCompatActivity()
