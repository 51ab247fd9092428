/*
 * Drives the earphone upgrade screen through numbered steps, acting as the View for
 * FirmwareEarphoneUpgradePresenter. pGoToStep writes the step number into tvComplete, then starts
 * that step's presenter call. The download step takes its link from the presenter's
 * fwUpdateDetail, chains to STEP_END_OR_REPEAT on success and reports failure through pUpdateUI.
 * Its progress reaches tvCompleteTip through updateViewProgressBar.
 */
package com.pelmenex.device_module.device_firmware_upgrade.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.pelmenex.device_module.R
import com.pelmenex.device_module.databinding.DeviceModuleActivityHardwareSuccessBinding
import com.pelmenex.device_module.device_firmware_upgrade.dwonloadBiz.CallbackHandler

/**
 * The earphone firmware upgrade: checks the version, then on "yes" runs the presenter's steps
 * (upgrade record, folder, firmware download) and shows where it is.
 */
class FirmwareEarphoneUpgradeActivity : AppCompatActivity(), FirmwareUpgradeContract.View {
    private lateinit var binding: DeviceModuleActivityHardwareSuccessBinding
    private lateinit var presenter: FirmwareEarphoneUpgradePresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DeviceModuleActivityHardwareSuccessBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Assigned before the button listeners are set, since they call into it.
        presenter = FirmwareEarphoneUpgradePresenter(this)
        presenter.checkVersion()
        binding.btYes.setOnClickListener { pGoToStep(FirmwareEarphoneUpgradePresenter.STEP_UPLOAD_USER_INFO) }
        // The no button also starts a step, STEP_DOWNLOAD_USER_INFO, rather than closing the
        // screen.
        binding.btNo.setOnClickListener { pGoToStep(FirmwareEarphoneUpgradePresenter.STEP_DOWNLOAD_USER_INFO) }
    }

    override fun pUpdateUI(step: Int, error: Boolean) {
        binding.tvComplete.text = getString(R.string.device_module_update_step_failed, step)
    }

    override fun pGoToStep(step: Int) {
        binding.tvComplete.text = getString(R.string.device_module_update_step, step)
        // A step with no branch here, such as STEP_END_OR_REPEAT, only changes the label.
        when (step) {
            FirmwareEarphoneUpgradePresenter.STEP_UPLOAD_USER_INFO -> presenter.uploadUserInfo()
            FirmwareEarphoneUpgradePresenter.STEP_DOWNLOAD_USER_INFO -> presenter.downloadUserInfo()
            FirmwareEarphoneUpgradePresenter.STEP_CREATE_FILE_DIR -> presenter.createFileDir()
            FirmwareEarphoneUpgradePresenter.STEP_DOWNLOAD_HARDWARE ->
                presenter.downloadUpgradle(presenter.fwUpdateDetail().download_link, "", object : CallbackHandler() {
                    // Percent is computed from bytes in Long before the Int cast: 512 of 2048
                    // gives 25.
                    override fun onLoading(current: Long, total: Long) = updateViewProgressBar((current * 100 / total).toInt(), false)
                    override fun onSuccess() = pGoToStep(FirmwareEarphoneUpgradePresenter.STEP_END_OR_REPEAT)
                    override fun onFailure(error: String?, errorNo: Int) = pUpdateUI(FirmwareEarphoneUpgradePresenter.STEP_DOWNLOAD_HARDWARE, true)
                })
        }
    }

    override fun updateViewProgressBar(progress: Int, error: Boolean) {
        // An error replaces the percent with epo_up_fail; otherwise the number is shown with a
        // percent sign.
        binding.tvCompleteTip.text = if (error) getString(R.string.epo_up_fail) else "$progress%"
    }
}
