/*
 * Keeps the begin button in step with JLFirmwareViewModel's mOtaInitMLD: the button starts
 * disabled with the not-ready text, and each value the LiveData emits enables or disables it and
 * swaps the status text.
 */
package com.pelmenex.device_module.device_firmware_upgrade.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.pelmenex.device_module.R
import com.pelmenex.device_module.databinding.DeviceModuleJlUpgradeMainBinding
import com.pelmenex.device_module.device_firmware_upgrade.jl_upgrade.JLFirmwareViewModel

/**
 * A device setting screen that the settings list opens: the Jieli upgrade, which can begin once
 * the watch is ready for it.
 */
class JLFirmwareUpgradeActivity : AppCompatActivity() {
    private lateinit var binding: DeviceModuleJlUpgradeMainBinding
    lateinit var viewModel: JLFirmwareViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DeviceModuleJlUpgradeMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.beginUpBtn.isEnabled = false
        binding.ctpTypeStatusTxt.setText(R.string.device_module_jl_ota_not_ready)
        viewModel = JLFirmwareViewModel(this)
        // With the activity as owner, values arrive only while it is started and the observer is
        // dropped on destroy; a value already held is delivered at once.
        viewModel.mOtaInitMLD.observe(this) { ready ->
            binding.beginUpBtn.isEnabled = ready
            binding.ctpTypeStatusTxt.setText(if (ready) R.string.device_module_jl_ota_ready else R.string.device_module_jl_ota_not_ready)
        }
    }
}
