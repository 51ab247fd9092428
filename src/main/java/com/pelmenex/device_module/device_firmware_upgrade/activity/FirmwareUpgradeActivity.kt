/*
 * Shows the result of a firmware check that FirmwareBiz reports through CheckResultCallback.
 * checkFirmwareBack handles both the first check and the download that yes starts, told apart by
 * downloading. checkCtpBack then puts the touch-panel offer on the same yes button.
 */
package com.pelmenex.device_module.device_firmware_upgrade.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.pelmenex.device_module.R
import com.pelmenex.device_module.common.network.data.resp.FwUpdateReturnDetail
import com.pelmenex.device_module.databinding.DeviceModuleActivityHardwareSuccessBinding
import com.pelmenex.device_module.device_firmware_upgrade.FirmwareBiz

/**
 * A device setting screen that the settings list opens: checks the watch's firmware and the
 * touch panel's, shows what the server offers, downloads the firmware on "yes" and opens the
 * touch-panel upgrade for the file found for the watch's panel.
 */
class FirmwareUpgradeActivity : AppCompatActivity(), FirmwareBiz.CheckResultCallback {
    private lateinit var binding: DeviceModuleActivityHardwareSuccessBinding
    val firmwareBiz = FirmwareBiz()
    /**
     * False until yes is tapped; after that, checkFirmwareBack reports the download rather than
     * the check.
     */
    private var downloading = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DeviceModuleActivityHardwareSuccessBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.btYes.visibility = View.GONE
        binding.btNo.setOnClickListener { finish() }
        firmwareBiz.setResultCallback(this)
        firmwareBiz.checkFirmwareVersion()
    }

    override fun checkFirmwareBack(ret: Int, detail: FwUpdateReturnDetail?) {
        // A nonzero ret or a missing detail is a failure, shown with ret in the message; for
        // example, ret 3 while downloading gives the download-fail text with 3.
        if (ret != 0 || detail == null) {
            binding.tvComplete.text = getString(if (downloading) R.string.device_module_firmware_download_fail else R.string.device_module_firmware_none, ret)
        } else if (downloading) {
            binding.tvComplete.text = getString(R.string.device_module_firmware_downloaded, detail.version)
        } else {
            binding.tvComplete.text = getString(R.string.device_module_firmware_new, detail.version)
            binding.btYes.visibility = View.VISIBLE
            // Yes hides itself and sets downloading before the download starts, so it cannot be
            // tapped twice and the next callback takes the downloaded branch.
            binding.btYes.setOnClickListener {
                downloading = true
                binding.btYes.visibility = View.GONE
                firmwareBiz.downloadUpgradle(detail.download_link, detail.version)
            }
        }
    }

    override fun checkCtpBack(ret: Int, ctpUrl: String?) {
        binding.tvCompleteTip.text = getString(R.string.device_module_firmware_ctp_new, ctpUrl)
        // The check runs only when no firmware is offered, so the yes button is free to open it.
        binding.btYes.setText(R.string.ctp_upgrade_title)
        binding.btYes.visibility = View.VISIBLE
        // Replaces any firmware listener, so yes now opens CtpUpgradeActivity with the panel URL
        // as an extra.
        binding.btYes.setOnClickListener {
            startActivity(Intent(this, CtpUpgradeActivity::class.java).putExtra(CtpUpgradeActivity.EXTRA_URL, ctpUrl))
        }
    }
}
