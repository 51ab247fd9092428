/*
 * Base screen that lets subclasses set the title and one text action on the right of the action
 * bar. The action is rebuilt into the options menu whenever it changes, and the up arrow is routed
 * to an overridable back().
 */
package com.pelmenex.device_module.common.activity

import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

/**
 * Base of the device module's screens: the title and the back arrow in the action bar.
 */
open class DeviceModuleBaseActivity : AppCompatActivity() {
    /** Ends what is bound to it when the screen is destroyed. */
    val scopeProvider: AndroidLifecycleScopeProvider = AndroidLifecycleScopeProvider.from(this)

    interface ActionOnclickListener {
        fun onclick()
    }

    /**
     * Holds at most one action; a later setRightText replaces it.
     */
    private var rightAction: Pair<String, ActionOnclickListener>? = null

    /** A text action at the right of the title bar. */
    fun setRightText(text: String, listener: ActionOnclickListener) {
        rightAction = Pair(text, listener)
        // Forces the menu to be rebuilt, so onCreateOptionsMenu adds the new action.
        invalidateOptionsMenu()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        rightAction?.let { action ->
            menu.add(action.first).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS)
                .setOnMenuItemClickListener { action.second.onclick(); true }
        }
        return super.onCreateOptionsMenu(menu)
    }

    fun setTitleText(text: String) {
        title = text
    }

    fun setLeftBackTo() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onSupportNavigateUp(): Boolean {
        // The up arrow goes through back(), so a subclass that overrides it decides whether the
        // screen closes.
        back()
        return true
    }

    /** Leaves the screen; a screen that must not be left at times overrides it. */
    open fun back() {
        finish()
    }
}
