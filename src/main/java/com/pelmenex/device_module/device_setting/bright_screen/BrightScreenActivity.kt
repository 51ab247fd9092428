package com.pelmenex.device_module.device_setting.bright_screen

import androidx.appcompat.app.AppCompatActivity

/**
 * A device setting screen that the settings list opens; empty here.
 */
class BrightScreenActivity : AppCompatActivity()
