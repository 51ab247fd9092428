/*
 * Runs the touch-panel firmware upgrade screen. It downloads the firmware file to a local path,
 * reads it back, and hands the bytes to ProtoBufUpdate for writing to the device, then follows
 * progress events until they reach 100. The integer errorType is the shared state that tells the
 * single status button what to do next and which step a retry restarts from. A 20-second
 * main-thread watchdog calls stopWriteError on ProtoBufUpdate if it is not removed or re-armed
 * first; each change in the reported progress re-arms it. Progress events arrive through EventBus,
 * so the activity registers in onCreate and unregisters in onDestroy.
 */
package com.pelmenex.device_module.device_firmware_upgrade.activity

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View

import com.pelmenex.awlog.AwLog
import com.pelmenex.data_link.eventbus.ProFileUpProgressEvent
import com.pelmenex.device_module.R
import com.pelmenex.device_module.common.Bluetooth.BluetoothOperation
import com.pelmenex.device_module.common.Bluetooth.sync.proto.ProtoBufUpdate
import com.pelmenex.device_module.common.activity.DeviceModuleBaseActivity
import com.pelmenex.device_module.common.network.NetFactory
import com.pelmenex.device_module.common.network.callback.MyCallback
import com.pelmenex.device_module.common.view.dialog.TipDialog
import com.pelmenex.device_module.databinding.DeviceModuleCtpUpgradeMainBinding
import com.pelmenex.device_module.device_setting.configure.DeviceUtils
import com.pelmenex.lib_common.dialog.DialogRemindStyle
import com.pelmenex.lib_common.file.FileIOUtils
import com.pelmenex.lib_common.toast.ToastUtils
import com.pelmenex.lib_common.utils.PathUtils

import java.io.File

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CtpUpgradeActivity : DeviceModuleBaseActivity() {

    private lateinit var binding: DeviceModuleCtpUpgradeMainBinding
    /**
     * Last raw progress value taken from a ProFileUpProgressEvent. The watchdog is re-armed only
     * when a new event carries a different value, so a run of equal values lets the 20 s run out.
     */
    var mProgress:Int = 0
    /**
     * Created by showTipDialog on first use and reused after that.
     */
    var tipDialog: TipDialog? = null
    /**
     * Bound to the main looper, so the watchdog runs on the UI thread, the same thread as the
     * MAIN-mode event handler that re-arms it.
     */
    val handler = Handler(Looper.getMainLooper())
    /**
     * A single instance, so every removeCallbacks call can cancel whichever watchdog post is
     * pending.
     */
    private val progressRunnable = ProgressRunnable()
    /**
     * Step state read by startUpCtp and the status button. -1 (start) and 3 (download failed) lead
     * to a download. 0 (running or done) makes the button go back. Any other value leads to a new
     * write from the file already on disk.
     */
    private var errorType = -1

    private inner class ProgressRunnable : Runnable{
        override fun run() {
            // Fires only when 20 s pass with no removeCallbacks, that is, with no changed progress
            // value and no move to a result panel.
            ProtoBufUpdate.getInstance().stopWriteError()
        }
    }
    /**
     * Used as the download source unless the launching intent carries EXTRA_URL.
     */
    private var ctpUrl = "https://firmware.example/firmware/ZX_S2101017_Watch_CS200.bin"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The file that the firmware check found for this touch panel, when the check opened the screen.
        intent.getStringExtra(EXTRA_URL)?.let { ctpUrl = it }
        binding = DeviceModuleCtpUpgradeMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.ctpProgress.progress=0
        EventBus.getDefault().register(this)
        setLeftBackTo()
        setTitleText(getString(R.string.ctp_upgrade_title))

        // With errorType 0 the button leaves the screen, which covers both a running upgrade and
        // the success panel; any other value retries.
        binding.ctpStatusBtn.setOnClickListener {
            if (errorType == 0){
                back()
            }else{
                startUpCtp()
            }
        }
        // When the device reports no touch panel, both panels are hidden and nothing starts, so
        // only the toast is shown.
        if (TextUtils.isEmpty(DeviceUtils.getDeviceCtp())){
            binding.ctpCanUpgrade.visibility = View.GONE
            binding.ctpCanNotUpgrade.visibility = View.GONE
            ToastUtils.showShortToast(getString(R.string.ctp_not_support))
        }else{
            startUpCtp()
        }

    }

    private fun startUpCtp() {
        // Example: after a failed download (3) the whole file is fetched again, while after a
        // Bluetooth break (1) the existing ctp.bin is written again without a new download.
        if (errorType == -1 || errorType == 3){
            beginDownloadCtpFile()
        }else{
            beginWriteCtpFile()
        }
    }


    private fun beginDownloadCtpFile() {
        binding.ctpTypeStatusTxt.text = getString(R.string.dial_download_text)
        binding.ctpProgress.progress=0
        binding.ctpTextView.text = "- 0% -"
        // Type -1 falls into the else branch of initEvent, which sets errorType to 0. Its 20 s
        // write watchdog is taken off again, since no write runs while the download does.
        initEvent(-1)
        handler.removeCallbacks(progressRunnable)
        // Saves the file as ctp.bin in the /ctp/ function folder, the same path beginWriteCtpFile
        // reads. Success goes straight into the write, and failure shows the download-failed
        // panel.
        NetFactory.getInstance().myClient.downloadFile(ctpUrl,PathUtils.getFunctionPath("/ctp/"),"ctp.bin",object : MyCallback<Any>(){
            override fun onSuccess(t: Any?) {
                beginWriteCtpFile()
            }

            override fun onFail(e: Throwable) {
                initEvent(3)
            }

        })
    }

    private fun beginWriteCtpFile() {
        // Set to 4 before any check, so if the write cannot start, the failure panel keeps 4 and
        // its button calls this method again.
        errorType = 4
        binding.ctpTypeStatusTxt.text = getString(R.string.device_module_update_step_write_device)
        binding.ctpProgress.progress=5
        binding.ctpTextView.text = "- 5% -"
        val ctpPath = File(PathUtils.getFunctionPath("/ctp/ctp.bin"))
        // If the device does not use protobuf, or the file is missing or empty, the failure panel
        // is shown, and its button tries the write again.
        if (BluetoothOperation.isProtoBuf()){
            if (ctpPath.exists()){
                val ctpBytes = FileIOUtils.readFile2BytesByChannel(ctpPath)
                AwLog.i("CtpUpgrade","文件是否存在: " + ctpPath.exists() + " ==size: " + ctpBytes.size)
                if (ctpBytes.isNotEmpty()) {
                    // The int returned by testReadTpFile picks the panel: 1 or 2 show an error, 3
                    // shows the download failure, and any other value shows the progress panel
                    // with a fresh 20 s watchdog.
                    initEvent(ProtoBufUpdate.getInstance().testReadTpFile(ctpBytes))
                    return
                }
            }
        }
        showSuccessOrFailView(false)
    }

    /**
     * 1 蓝牙断开
     * 3 文件下载失败
     * 其他 显示升级进度并开始超时计时
     */
    private fun initEvent(type: Int) {
        // Any pending watchdog is dropped first, so the else branch leaves exactly one fresh post
        // and the error branches leave none.
        handler.removeCallbacks(progressRunnable)
        when (type) {
            1 -> {
                binding.ctpCanUpgrade.visibility = View.GONE
                binding.ctpCanNotUpgrade.visibility = View.VISIBLE
                binding.ctpStatusImg.setImageResource(R.drawable.toast_wrong3x)
                binding.ctpStatusTxt.text = getString(R.string.dial_install_device_break)+","+getString(R.string.dial_install_reinstall)
                binding.ctpStatusBtn.text = getString(R.string.device_module_update_dialog_ok_1)
                errorType = 1
            }
            2 -> {
                binding.ctpCanUpgrade.visibility = View.GONE
                binding.ctpCanNotUpgrade.visibility = View.VISIBLE
                binding.ctpStatusImg.setImageResource(R.drawable.toast_wrong3x)
                binding.ctpStatusTxt.text = getString(R.string.device_module_sync_now)
                binding.ctpStatusBtn.text = getString(R.string.device_module_update_dialog_ok_1)
                errorType = 2
            }
            3 -> {
                binding.ctpCanUpgrade.visibility = View.GONE
                binding.ctpCanNotUpgrade.visibility = View.VISIBLE
                binding.ctpStatusImg.setImageResource(R.drawable.toast_wrong3x)
                binding.ctpStatusTxt.text = getString(R.string.dial_download_fail_text)
                binding.ctpStatusBtn.text = getString(R.string.device_module_update_dialog_ok_1)
                errorType = 3
            }
            else -> {
                binding.ctpCanUpgrade.visibility = View.VISIBLE
                binding.ctpCanNotUpgrade.visibility = View.GONE
                // This resets the bar to 0 even though beginWriteCtpFile had set it to 5; the
                // first progress event moves it back to at least 5.
                binding.ctpProgress.progress=0
                errorType = 0
                handler.postDelayed(progressRunnable,(20 * 1000).toLong())
            }
        }
    }


    private fun showSuccessOrFailView(isSuccess: Boolean) {
        // Both outcomes cancel the watchdog.
        handler.removeCallbacks(progressRunnable)
        binding.ctpCanUpgrade.visibility = View.GONE
        binding.ctpCanNotUpgrade.visibility = View.VISIBLE
        // Success sets errorType to 0 so the button calls back(). Failure leaves errorType
        // unchanged, so the retry repeats the step that was running.
        if (isSuccess){
            binding.ctpStatusImg.setImageResource(R.mipmap.ctp_success_img)
            binding.ctpStatusTxt.text = getString(R.string.device_module_activity_update_over)
            binding.ctpStatusBtn.text = getString(R.string.common_cormfir)
            errorType = 0
        }else{
            binding.ctpStatusImg.setImageResource(R.drawable.toast_wrong3x)
            binding.ctpStatusTxt.text = getString(R.string.epo_up_fail)
            binding.ctpStatusBtn.text = getString(R.string.device_module_update_dialog_ok_1)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The main looper can still hold a pending watchdog post after destroy, so it is removed
        // here.
        handler.removeCallbacks(progressRunnable)
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(progressEvent: ProFileUpProgressEvent) {
        if (mProgress != progressEvent.progress){
            mProgress = progressEvent.progress
            handler.removeCallbacks(progressRunnable)
            handler.postDelayed(progressRunnable,(20 * 1000).toLong())
        }
        // Maps device progress 0..100 onto 5..100 of the bar, which keeps the 5 set when the write
        // starts. For example, 50 gives 95*50/100 = 47 with integer division, plus 5 = 52.
        val progress = (95 * progressEvent.progress / 100) + 5
        binding.ctpProgress.progress = progress
        binding.ctpTextView.text = "- ${progress}% -"
        // At 100 the success panel replaces the progress panel and clears the watchdog.
        if (progressEvent.progress==100){
            showSuccessOrFailView(true)
        }
    }

    override fun back() {
        //是否正在升级
        handler.removeCallbacks(progressRunnable)
        // The watchdog is cancelled before this check. While the dialog keeps the screen open, it
        // is armed again only by the next changed progress event.
        if (ProtoBufUpdate.getInstance().isUpdate()){
            showTipDialog()
        }else{
            finish()
        }
    }

    private fun showTipDialog() {
        if (tipDialog == null) {
            tipDialog = TipDialog(this, true)
        }
        tipDialog?.let {
            // Both buttons only dismiss the dialog, so it neither leaves the screen nor stops the
            // upgrade.
            it.setClickCallBack(object : DialogRemindStyle.ClickCallBack {
                override fun onOk() {
                    it.dismiss()
                }

                override fun onCancel() {
                    it.dismiss()
                }
            })
            it.setOnlyOneBT(true)
            it.show()
            it.setTitleMsg(getString(R.string.device_module_device_setting_tip_dialog_title))
            it.setBt_okText(getString(R.string.device_module_device_setting_unbind_no))
            it.setBt_cancel(getString(R.string.device_module_update_dialog_ok))
            it.setContentMsg(getString(R.string.device_module_update_can_no_back_tip))
        }
    }

    companion object {
        /**
         * Intent extra key that onCreate reads to replace the default ctpUrl.
         */
        const val EXTRA_URL = "ctpUrl"
    }
}
