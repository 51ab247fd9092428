package com.pelmenex.device_module.device_setting.fragment

import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.pelmenex.device_module.device_setting.fragment.model.DeviceSettingModelDataInfo
import com.pelmenex.device_module.device_setting.fragment.viewmodel.DeviceSettingViewModel
import com.pelmenex.lib_common.databinding.DeviceModuleSettingitemBinding

/**
 * The watch's settings list: a row per setting (icon, title, value); a tap opens the row's
 * screen, or flips the setting when it has none.
 */
class DeviceSettingActivity : AppCompatActivity() {
    lateinit var viewModel: DeviceSettingViewModel
    private lateinit var list: LinearLayout
    private val rows = mutableMapOf<Int, DeviceModuleSettingitemBinding>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        list = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        setContentView(ScrollView(this).apply { addView(list) })
        viewModel = ViewModelProvider(this).get(DeviceSettingViewModel::class.java)
        viewModel.settings.observe(this) { show(it) }
        viewModel.changed.observe(this) { rows[it.type]?.tvRighttext?.text = it.rightText }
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
            row.root.setOnClickListener {
                if (model.isClickable) {
                    val target = model.target
                    if (target != null) startActivity(Intent(this, target)) else viewModel.changeSetting(model.type)
                }
            }
            rows[model.type] = row
        }
    }
}
