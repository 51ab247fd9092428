package com.pelmenex.device_module.guide

import androidx.appcompat.app.AppCompatActivity

/**
 * A device setting screen that the settings list opens; empty here.
 */
class GuideActivity : AppCompatActivity()
