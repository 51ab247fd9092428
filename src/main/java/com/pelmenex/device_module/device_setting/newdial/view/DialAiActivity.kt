/*
 * Builds its layout and NavHostFragment in code rather than from XML. The result it returns comes
 * from the DialAiViewModel kept for this activity, so whatever code set installSuccess on that
 * instance decides it.
 */
package com.pelmenex.device_module.device_setting.newdial.view

import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.pelmenex.device_module.R
import com.pelmenex.device_module.device_setting.newdial.viewmodel.DialAiViewModel
import com.pelmenex.lib_common.base.BaseActivity

/**
 * Hosts the AI dial screen (SendDialFragment, given this screen's extras); when it goes up to the
 * graph's start, this screen closes and returns whether a dial was installed ("result").
 */
class DialAiActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = R.id.dial_ai_nav_host })
        val host = NavHostFragment.create(R.xml.dial_ai_navigation)
        supportFragmentManager.beginTransaction().replace(R.id.dial_ai_nav_host, host)
            .setPrimaryNavigationFragment(host).commitNow()
        host.navController.navigate(R.id.sendDialFragment, intent.extras)
        // Registered after navigate, so the listener's immediate first call sees sendDialFragment
        // rather than dialAiStart.
        host.navController.addOnDestinationChangedListener { _, destination, _ ->
            if (destination.id == R.id.dialAiStart) finish()
        }
    }

    override fun finish() {
        val viewModel = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(DialAiViewModel::class.java)
        // The result code is 1 in every case; the caller reads only the "result" extra.
        setResult(1, Intent().putExtra("result", viewModel.installSuccess))
        super.finish()
    }
}
