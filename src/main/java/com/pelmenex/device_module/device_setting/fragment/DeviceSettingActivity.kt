/*
 * Builds the watch settings screen in code: a scrolling vertical list with one inflated row per
 * titled model that the view model posts. The settings value rebuilds every row. The changed value
 * refreshes a single row, found by setting type through the rows map. Row models carry no on/off
 * state, so a switch's state is always read through isOn from the phone's stored device settings.
 */
package com.pelmenex.device_module.device_setting.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.pelmenex.device_module.device_setting.configure.DevicePrefBiz
import com.pelmenex.device_module.device_setting.configure.DeviceUtils
import com.pelmenex.device_module.device_setting.fragment.model.DeviceSettingModelDataInfo
import com.pelmenex.device_module.device_setting.fragment.viewmodel.DeviceSettingViewModel
import com.pelmenex.lib_common.databinding.DeviceModuleSettingitemBinding

/**
 * The watch's settings list: a row per setting (icon, title, value); a tap opens the row's
 * screen, or flips the setting when it has none, as its switch does.
 */
class DeviceSettingActivity : AppCompatActivity() {
    lateinit var viewModel: DeviceSettingViewModel
    private lateinit var list: LinearLayout
    /**
     * Maps a setting type to its row and is refilled on each rebuild; if two titled rows share a
     * type, only the later one is kept and refreshed.
     */
    private val rows = mutableMapOf<Int, DeviceModuleSettingitemBinding>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        list = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        setContentView(ScrollView(this).apply { addView(list) })
        viewModel = ViewModelProvider(this).get(DeviceSettingViewModel::class.java)
        viewModel.settings.observe(this) { show(it) }
        // Only a row already shown for that type is touched, so a change to an untitled or unknown
        // type is dropped. Setting isChecked here fires no click listener, so the refresh sends no
        // second change.
        viewModel.changed.observe(this) { model ->
            rows[model.type]?.apply { tvRighttext.text = model.rightText; rightswitch.isChecked = isOn(model.type) == true }
        }
        viewModel.loadSettings()
    }

    private fun show(models: List<DeviceSettingModelDataInfo>) {
        list.removeAllViews()
        rows.clear()
        models.filter { it.title != null }.forEach { model ->
            val row = DeviceModuleSettingitemBinding.inflate(layoutInflater, list, true)
            row.ivLefticon.setImageDrawable(model.icon)
            row.tvLefttext.text = model.title
            row.tvRighttext.text = model.rightText
            val on = isOn(model.type)
            row.rightcheck.visibility = View.GONE
            // A switch shows only on a row that opens no screen and whose type gets a non-null
            // answer from isOn; rightcheck is always hidden.
            row.rightswitch.visibility = if (model.target == null && on != null) View.VISIBLE else View.GONE
            row.rightswitch.isChecked = on == true
            row.rightswitch.isEnabled = model.isClickable
            row.rightswitch.setOnClickListener { viewModel.changeSetting(model.type) }
            row.root.setOnClickListener {
                // A non-clickable row ignores taps, and its switch is disabled above, so neither
                // path reaches changeSetting.
                if (model.isClickable) {
                    val target = model.target
                    if (target != null) startActivity(Intent(this, target)) else viewModel.changeSetting(model.type)
                }
            }
            rows[model.type] = row
        }
    }

    private fun isOn(type: Int) = DevicePrefBiz.getInstance().isOn(type, DeviceUtils.localDeviceSetting(), null, null)
}
