package com.pelmenex.device_module.device_firmware_upgrade.activity

import androidx.appcompat.app.AppCompatActivity

/**
 * A device setting screen that the settings list opens; empty here.
 */
class JLFirmwareUpgradeActivity : AppCompatActivity()
