/*
 * Lets the user pick a photo as a custom MTK watch dial, preview it over the dial's effect images,
 * and install it on the device with a progress bar. It uses the DialViewModel owned by the running
 * MtkDialActivity, so the slot position, index list and sync state are shared with that screen. An
 * install click calls startInstall; events on the JSON subject then drive the steps DOWNLOAD_JSON,
 * DOWNLOAD_IMG, INSTALL_IMG and INSTALL_IMG_FINISH, and a JSON file on the command subject starts
 * downloadDial. A disconnect, reported by an event or by the Bluetooth broadcast receiver, resets
 * the screen.
 */
package com.pelmenex.device_module.device_setting.mtkdial.view

import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.blankj.utilcode.util.SnackbarUtils
import com.bumptech.glide.Glide
import com.pelmenex.data_link.AppManger
import com.pelmenex.device_module.R
import com.pelmenex.device_module.common.BaseActionUtils
import com.pelmenex.device_module.common.Bluetooth.CommandOperation
import com.pelmenex.device_module.common.Bluetooth.receiver.BluetoothCallbackReceiver
import com.pelmenex.device_module.common.view.dialog.TipDialog
import com.pelmenex.device_module.databinding.ActivityMtkDialEditBinding
import com.pelmenex.device_module.device_setting.mtkdial.model.CmdBean
import com.pelmenex.device_module.device_setting.mtkdial.model.Data
import com.pelmenex.device_module.device_setting.mtkdial.model.DialJsonBean
import com.pelmenex.device_module.device_setting.mtkdial.model.DownloadType
import com.pelmenex.device_module.device_setting.mtkdial.model.SubscriberType
import com.pelmenex.device_module.device_setting.mtkdial.model.SyncType
import com.pelmenex.device_module.device_setting.mtkdial.viewmodel.DialViewModel
import com.pelmenex.lib_common.base.BaseActivity
import com.pelmenex.lib_common.dialog.DialogRemindStyle
import com.pelmenex.lib_common.images.ImageUtils
import com.pelmenex.lib_common.utils.BleType
import com.pelmenex.lib_common.utils.PathUtils
import com.pelmenex.lib_common.utils.RxTimerUtils
import com.jakewharton.rxbinding4.view.clicks
import com.uber.autodispose.autoDisposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Predicate
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class MtkDialEditActivity : BaseActivity() {
    /**
     * Comes from MtkDialActivity's ViewModelStore, so it outlives this activity; onDestroy clears
     * the install state it would otherwise carry.
     */
    private lateinit var viewModel: DialViewModel
    private lateinit var binding: ActivityMtkDialEditBinding
    /**
     * Read from the launching intent; supplies default_effect_url for the plain preview and
     * upper_effect_url for the overlay drawn above a stored photo.
     */
    private lateinit var dialDataInfo: Data
    /**
     * Path of the chosen photo, null until one is picked; the install click does nothing while it
     * is null or empty, and the reset button sets it back to null.
     */
    private var photoUrl: String? = null
    /**
     * Created on first use in initView, where it is registered, and unregistered in onDestroy.
     */
    private val connectionReceiver: ConnectionReceiver by lazy { ConnectionReceiver() }

    // Only events meant for this screen
    private val dialJsonFilter = Predicate<DialJsonBean> {
        it.subscriberType == SubscriberType.DIAL_EDIT_ACTIVITY
    }
    private val cmdFilter = Predicate<CmdBean> {
        it.subscriberType == SubscriberType.DIAL_EDIT_ACTIVITY
    }
    /**
     * Only dismisses the error-picture dialog; nothing else reacts to it.
     */
    private val errorPicOkListener = DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMtkDialEditBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Using the MtkDialActivity instance as the store owner returns the same DialViewModel
        // that activity already holds, rather than a new one for this screen.
        viewModel = ViewModelProvider(
            AppManger.getAppManager().getActivity(
                MtkDialActivity::class.java
            ) as MtkDialActivity, ViewModelProvider.NewInstanceFactory()
        ).get(DialViewModel::class.java)
        // A missing extra makes this cast throw, so the activity must be started with
        // DIAL_MODEL_DATA set.
        dialDataInfo = intent.getSerializableExtra("DIAL_MODEL_DATA") as Data
        // Subscriptions are set up before initView calls getDialIndexByDb, so the database
        // observer is already listening when that request is made.
        registerSubscribe()
        initToolBar()
        initView()
        initListener()
    }

    private fun initToolBar() {
        setToolBarColor(R.color.device_module_device_setting_reconnect_btn)
        setToolBarTitle(getString(R.string.device_module_setting_edit_Dial))
        setRightTitle(getString(R.string.device_module_reset))
        setStatusColor(R.color.device_module_device_setting_reconnect_btn)
        setNeedBack(true)
        setNeedRightView(true)
        // The reset button is ignored during an install; otherwise it restores the default
        // preview, hides the overlay and clears the photo, so install stays a no-op until a new
        // photo is chosen.
        setRightClick {
            if (viewModel.isInstalling()) return@setRightClick
            resetDefaultUi()
            photoUrl = null
            binding.dialCustomUpImg.visibility = View.GONE
            ImageUtils.getInstance().loadImage(
                this@MtkDialEditActivity, binding.dialCustomImg,
                dialDataInfo.default_effect_url, true
            )
        }
        // While installing, leaving goes through the confirm dialog, which can cancel the write.
        setLeftClick {
            if (viewModel.isInstalling()) showTipDialog() else finish()
        }
    }

    private fun initView() {
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(connectionReceiver, BaseActionUtils.getIntentFilter())
        // Clicks pass only while the current slot's dialIndexList entry is -1, the same state
        // refreshTxt shows with the install label; resetDefaultUi sets that entry back to -1.
        binding.dialCustomInstallTxt.clicks()
            .filter { viewModel.dialIndexList[viewModel.currentPosition] == -1 }
            .subscribe(installClickConsumer())
        binding.dialCustomInstallTxt.setBackgroundResource(R.color.color_custom_install_txt)
        refreshTxt()
        viewModel.getDialIndexByDb()
    }

    private fun installClickConsumer() = Consumer<Unit> {
        // Without a chosen photo the click is dropped; otherwise controls are locked before the
        // install starts, so a second choose or install cannot start during the write.
        if (photoUrl.isNullOrEmpty()) return@Consumer
        changeViewClick(true)
        viewModel.startInstall(SubscriberType.DIAL_EDIT_ACTIVITY)
    }

    private fun registerSubscribe() {
        viewModel
            .observeJsonSubject()
            .filter(dialJsonFilter)
            .observeOn(AndroidSchedulers.mainThread())
            .autoDisposable(scopeProvider)
            .subscribe {
                // An exception event shows a download failure and returns the screen to its idle
                // state.
                when {
                    it.isException -> {
                        SnackbarUtils.with(binding.rootView)
                            .setMessage(getString(R.string.dial_download_fail_text)).show()
                        resetDefaultUi()
                    }
                    else -> {
                        // A disconnect resets the UI, and the syncType branch below is skipped for
                        // the same event so the reset stays shown.
                        if (!it.isConnect) {
                            resetDefaultUi()
                            SnackbarUtils.with(binding.rootView)
                                .setMessage(
                                    getString(R.string.dial_install_device_break) + ","
                                            + getString(R.string.dial_install_reinstall)
                                ).show()
                        }
                        // Recorded before branching so ConnectionReceiver can tell whether a disconnect
                        // happened during INSTALL_IMG.
                        viewModel.currentSyncType = it.syncType
                        if (!it.isConnect) return@subscribe
                        when (it.syncType) {
                            SyncType.DOWNLOAD_JSON -> {
                                viewModel.downloadJsonAndBinFile(
                                    this@MtkDialEditActivity, photoUrl,
                                    PathUtils.getDialPath(
                                        viewModel.getDialIndex().toString(), BleType.MTK
                                    ), SubscriberType.DIAL_EDIT_ACTIVITY
                                )
                            }
                            SyncType.DOWNLOAD_IMG -> {
                                // Download progress is the share of images fetched so far, e.g.
                                // currentPosition 3 of 12 images gives 3 * 100 / 12 = 25 percent.
                                changeProgress(it.currentPosition * 100 / it.imgs.size)
                                binding.dialCustomInstallTxt.setBackgroundResource(android.R.color.transparent)
                                binding.dialCustomInstallTxt.text =
                                    getString(R.string.dial_download_text)
                            }
                            SyncType.DOWNLOAD_IMG_FINISH -> {
                                changeProgress(0)
                                binding.dialCustomInstallTxt.setBackgroundResource(android.R.color.transparent)
                                binding.dialCustomInstallTxt.text =
                                    getString(R.string.dial_installing_text)
                            }

                            SyncType.INSTALL_IMG -> {
                                // Here currentPosition is used as a percentage directly, without
                                // dividing by a count.
                                changeProgress(it.currentPosition)
                                binding.dialCustomInstallTxt.setBackgroundResource(android.R.color.transparent)
                                binding.dialCustomInstallTxt.text =
                                    getString(R.string.dial_installing_text)
                            }
                            // On success the button background returns, the dial is applied,
                            // controls unlock, the photo path is saved to the database and the
                            // running timer is cancelled.
                            SyncType.INSTALL_IMG_FINISH -> {
                                changeProgress(0)
                                binding.dialCustomInstallTxt.setBackgroundResource(R.color.color_custom_install_txt)
                                binding.dialCustomInstallTxt.text =
                                    getString(R.string.dial_install_success_text)
                                viewModel.setDial()
                                changeViewClick(false)
                                viewModel.saveDataToDb(photoUrl!!)
                                RxTimerUtils.cancel()
                            }

                            else -> {//ignore
                            }
                        }
                    }
                }
            }

        // Runs on an io thread. The first file whose type is JSON sets INSTALL_IMG, so
        // ConnectionReceiver treats a later disconnect as an interrupted install, and its bytes go
        // to downloadDial; return@subscribe stops the scan, so later entries in the same list are
        // not looked at.
        viewModel.
        observeCmdSubject().filter(cmdFilter).observeOn(Schedulers.io()).autoDisposable(scopeProvider).subscribe {
            it.list.forEach { fileData ->
                if (fileData.downloadType == DownloadType.JSON) {
                    viewModel.currentSyncType = SyncType.INSTALL_IMG
                    viewModel.downloadDial(fileData.byteArray)
                    return@subscribe
                }
            }
        }

        // The stored dial decides the preview: a saved image URL shows that photo with the upper
        // effect overlay on top, while an empty one shows only the default effect with the overlay
        // left as it is.
        viewModel
            .observeDbSubject().observeOn(AndroidSchedulers.mainThread())
            .autoDisposable(scopeProvider).subscribe {
                if (!it.img_Url.isNullOrEmpty()) {
                    Glide.with(this@MtkDialEditActivity).load(it.img_Url).into(binding.dialCustomImg)
                    binding.dialCustomUpImg.visibility = View.VISIBLE
                    Glide.with(this@MtkDialEditActivity).load(dialDataInfo.upper_effect_url)
                        .into(binding.dialCustomUpImg)
                } else {
                    ImageUtils.getInstance().loadImage(
                        this@MtkDialEditActivity, binding.dialCustomImg,
                        dialDataInfo.default_effect_url, true
                    )
                }
            }
    }

    private fun initListener() {
        // Clicks are limited to one per second. The filter shows a "syncing" snackbar and drops
        // the click while CommandOperation.isSync() is true, because .not() inverts the returned
        // flag.
        binding.dialCustomChooseBtn.clicks()
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .filter {
                CommandOperation.isSync().also { isSync ->
                    if (isSync) SnackbarUtils.with(binding.rootView)
                        .setMessage(getString(R.string.device_module_sync_now))
                        .show()
                }.not()
            }
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(choosePhotoClickConsumer())
    }

    private fun choosePhotoClickConsumer() = Consumer<Unit> {
        // The picker callback stores the path for the install step and previews it; the overlay
        // visibility is not changed here.
        viewModel.choosePhoto(this@MtkDialEditActivity) { path ->
            photoUrl = path
            Glide.with(this@MtkDialEditActivity).load(path).into(binding.dialCustomImg)
        }
    }

    /**
     * Sets the bar width as a percentage of the container's measured width, e.g. 400 px at 25
     * gives 400 * 25 / 100 = 100 px. Multiplying before dividing keeps integer precision, and
     * before layout the measured width is 0, so the bar stays empty.
     */
    private fun changeProgress(progress: Int) {
        val layoutParams = binding.dialCustomInstallPro.layoutParams as RelativeLayout.LayoutParams
        layoutParams.width = (binding.dialCustomInstallLayout.measuredWidth * progress) / 100
        layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT
        binding.dialCustomInstallPro.layoutParams = layoutParams
    }

    /**
     * true locks the choose and install controls and shows the shelter view for the write; false
     * undoes all three.
     */
    fun changeViewClick(isWriteDial: Boolean) {
        if (!isWriteDial) {
            binding.dialCustomChooseBtn.isEnabled = true
            binding.dialCustomInstallTxt.isEnabled = true
            binding.dialSendShelterView.visibility = View.GONE
        } else {
            binding.dialCustomChooseBtn.isEnabled = false
            binding.dialCustomInstallTxt.isEnabled = false
            binding.dialSendShelterView.visibility = View.VISIBLE
        }
    }

    /**
     * Labels the button from the current slot: -1 shows the install text, any other value shows
     * the installed text.
     */
    fun refreshTxt() {
        if (viewModel.dialIndexList[viewModel.currentPosition] == -1) {
            binding.dialCustomInstallTxt.text = getString(R.string.dial_install_text)
        } else {
            binding.dialCustomInstallTxt.text = getString(R.string.dial_install_success_text)
        }
    }

    /**
     * Besides clearing progress and the label, it marks the current slot as not installed (-1),
     * which lets the install click filter pass again.
     */
    fun resetDefaultUi() {
        changeProgress(0)
        binding.dialCustomInstallTxt.setBackgroundResource(R.color.color_custom_install_txt)
        binding.dialCustomInstallTxt.text = getString(R.string.dial_install_text)
        viewModel.dialIndexList[viewModel.currentPosition] = -1
        changeViewClick(false)
    }


    /**
     * During an install every key, not only back, opens the confirm dialog and is consumed by
     * returning true.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return if (viewModel.isInstalling()) {
            showTipDialog()
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    /**
     * The view model outlives this screen, so the timeout count and sync type are reset here, or
     * MtkDialActivity would still see an install in progress.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewModel.completeSubject()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(connectionReceiver)
        RxTimerUtils.cancel()
        viewModel.timeoutCount = 0
        viewModel.currentSyncType = SyncType.DEFAULT
    }

    /**
     * The OK button, labelled with the "no" string, only closes the dialog and keeps the install
     * running; the cancel button, labelled with the "ok" string, clears the pending write and
     * closes the screen.
     */
    private fun showTipDialog() {
        val alert = TipDialog(this, true)
        alert.setClickCallBack(object : DialogRemindStyle.ClickCallBack {
            override fun onOk() {
                alert.dismiss()
            }

            override fun onCancel() {
                alert.dismiss()
                viewModel.clearWriteDial()
                finish()
            }
        })
        alert.show()
        alert.setTitleMsg(getString(R.string.device_module_device_setting_tip_dialog_title))
        alert.setBt_okText(getString(R.string.device_module_device_setting_unbind_no))
        alert.setBt_cancel(getString(R.string.device_module_update_dialog_ok))

        alert.setContentMsg(getString(R.string.dial_install_out_tip))
    }

    /**
     * The builder is set non-cancelable, but the dialog's own setCancelable(true) after create()
     * replaces that, so back or an outside tap can close it.
     */
    fun showErrorPicDialog() {
        var builder = AlertDialog.Builder(this)
        builder.setCancelable(false)
        builder.setPositiveButton(R.string.device_module_app_background_ok, errorPicOkListener)
        var dialog = builder.create()
        dialog.setMessage(getString(R.string.dial_pic_small))
        dialog.setCancelable(true)
        dialog.show()
    }

    /**
     * Every connection broadcast updates viewModel.isConnect, but only a disconnect during
     * INSTALL_IMG resets the screen and cancels the timer; for other phases this receiver only
     * records the flag.
     */
    private inner class ConnectionReceiver : BluetoothCallbackReceiver() {
        override fun connectStatue(isConnect: Boolean) {
            viewModel.isConnect = isConnect
            if (!isConnect && viewModel.currentSyncType == SyncType.INSTALL_IMG) {
                SnackbarUtils.with(binding.rootView)
                    .setMessage(
                        this@MtkDialEditActivity.getString(R.string.dial_install_device_break) + ","
                                + this@MtkDialEditActivity.getString(R.string.dial_install_reinstall)
                    ).show()
                resetDefaultUi()
                RxTimerUtils.cancel()
            }
        }
    }
}
