package com.pelmenex.device_module.common.activity

import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the device module's screens: the title and the back arrow in the action bar.
 */
open class DeviceModuleBaseActivity : AppCompatActivity() {

    fun setTitleText(text: String) {
        title = text
    }

    fun setLeftBackTo() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onSupportNavigateUp(): Boolean {
        back()
        return true
    }

    /** Leaves the screen; a screen that must not be left at times overrides it. */
    open fun back() {
        finish()
    }
}
