/*
 * Acts as the View for GoodixFirmwarePresenter, which it creates and asks for a version check at
 * start. Yes does nothing unless goodixIsReadyOk is true. When it is, the package download runs,
 * and its success hands over to beginGoodixUpFiwrmware, whose progress comes back into tvComplete
 * through updateViewProgressBar. The presenter's lock is released when the screen is destroyed.
 */
package com.pelmenex.device_module.device_firmware_upgrade.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.pelmenex.device_module.R
import com.pelmenex.device_module.databinding.DeviceModuleActivityHardwareSuccessBinding
import com.pelmenex.device_module.device_firmware_upgrade.dwonloadBiz.CallbackHandler

/**
 * The Goodix watch upgrade: on "yes" downloads the upgrade package, then writes its resource and
 * program images through the Goodix DFU and shows the progress.
 */
class GoodixFirmwareUpgradeActivity : AppCompatActivity(), FirmwareUpgradeContract.View {
    private lateinit var binding: DeviceModuleActivityHardwareSuccessBinding
    lateinit var presenter: GoodixFirmwarePresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DeviceModuleActivityHardwareSuccessBinding.inflate(layoutInflater)
        setContentView(binding.root)
        presenter = GoodixFirmwarePresenter(this)
        presenter.checkVersion()
        binding.btYes.setOnClickListener {
            if (presenter.goodixIsReadyOk()) {
                binding.tvComplete.setText(R.string.dial_download_text)
                // An empty path is passed; a download failure only changes the message and leaves
                // the yes listener in place for another try.
                presenter.downloadFirAndResFile("", object : CallbackHandler() {
                    override fun onSuccess() = presenter.beginGoodixUpFiwrmware()
                    override fun onFailure(error: String?, errorNo: Int) = binding.tvComplete.setText(R.string.dial_download_fail_text)
                })
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.releaseLock()
    }

    override fun pUpdateUI(step: Int, error: Boolean) {
        binding.tvComplete.text = getString(R.string.device_module_update_step_failed, step)
    }

    override fun pGoToStep(step: Int) {
        binding.tvComplete.text = getString(R.string.device_module_update_step, step)
    }

    override fun updateViewProgressBar(progress: Int, error: Boolean) {
        // Error wins over everything, then progress -6 shows the finished message instead of a
        // number; so -6 with error shows epo_up_fail.
        binding.tvComplete.text = when {
            error -> getString(R.string.epo_up_fail)
            progress == -6 -> getString(R.string.device_module_activity_update_over)
            else -> "$progress%"
        }
    }
}
