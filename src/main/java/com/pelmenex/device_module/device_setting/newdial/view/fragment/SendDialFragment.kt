/*
 * Lets the user pick one of the generated dial faces in a three-column grid and writes the chosen
 * one to the connected watch, with a progress bar that grows inside the send row. On creation it
 * registers itself as the download listener of the activity-scoped DialAiViewModel and asks it for
 * the dial list, which arrives through bitmapSubject; a blocking dialog shows the four download
 * stages combined into one percentage. Sending hands the selected item's bytes to BaseDialImpl,
 * whose callbacks drive the bar, a one-minute inactivity timeout on a main-thread Handler, and the
 * final success or failure message. While viewModel.isDownloadFile is set, grid taps and a second
 * send are refused, and the three back paths ask for confirmation.
 */
package com.pelmenex.device_module.device_setting.newdial.view.fragment

import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SnackbarUtils
import com.blankj.utilcode.util.ToastUtils
import com.pelmenex.ble_module.model.dial.DialWriteModel
import com.pelmenex.device_module.R
import com.pelmenex.device_module.common.Bluetooth.BluetoothOperation
import com.pelmenex.device_module.common.view.dialog.TipDialog
import com.pelmenex.device_module.device_setting.newdial.adapter.SendDialAdapter
import com.pelmenex.device_module.device_setting.newdial.contact.BaseDialImpl
import com.pelmenex.device_module.device_setting.newdial.contact.DialWriteStopType
import com.pelmenex.device_module.device_setting.newdial.contact.IBaseDialContact
import com.pelmenex.device_module.device_setting.newdial.contact.ProgressType
import com.pelmenex.device_module.device_setting.newdial.model.SendDialModel
import com.pelmenex.device_module.device_setting.newdial.viewmodel.DialAiViewModel
import com.pelmenex.device_module.device_setting.newdial.viewmodel.resp.DownloadProgressType
import com.pelmenex.device_module.device_setting.newdial.viewmodel.resp.ProgressListener
import com.pelmenex.lib_common.base.BaseActivity
import com.pelmenex.lib_common.base.BaseFragment
import com.pelmenex.lib_common.dialog.DialogRemindStyle
import com.pelmenex.lib_common.utils.BleType
import com.pelmenex.lib_common.utils.CustomBlurBgDialog
import com.pelmenex.lib_common.utils.CustomProgressDialog
import com.uber.autodispose.AutoDispose

import io.reactivex.android.schedulers.AndroidSchedulers

class SendDialFragment : BaseFragment(), IBaseDialContact.IBaseDialProgress,ProgressListener {

    /**
     * Built in onCreate from the chosen BLE type; onDestroy() is called on it from both
     * finishFragment and the fragment's onDestroy.
     */
    private lateinit var sendDialImpl: BaseDialImpl
    /**
     * Created once by showProgressDialog and reused by the show and dismiss helpers after that.
     */
    private var progressDialog: CustomProgressDialog?=null
    /**
     * Starts empty and is replaced whole each time bitmapSubject emits; position indexes into it.
     */
    internal lateinit var list: List<SendDialModel>
    /**
     * In dp. Both the narrowed send button and the progress bar's left margin are derived from it,
     * so the two line up.
     */
    private val SEND_DIAL_WIDTH = 230f

    internal lateinit var adapter: SendDialAdapter
    /**
     * Scoped to the activity, so isDownloadFile and the registered progress listener outlive this
     * fragment.
     */
    private lateinit var viewModel: DialAiViewModel


    internal lateinit var rootView: View
    /**
     * Index of the selected item; it starts at 0, so the first item is sent if the user never
     * taps.
     */
    private var position: Int = 0
    private var lastPosition: Int = 0
    private lateinit var tvChooseArea: TextView
    private lateinit var tvSendDial: TextView
    private lateinit var rlSendDial: RelativeLayout
    private lateinit var dialInstall: View
    private var blurDialog: CustomBlurBgDialog?=null

    /**
     * Used as the success dialog's background image; this class never assigns it.
     */
    internal var blurBitmap:Bitmap?=null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The provider is keyed on the activity, so fragments of the same activity get the same
        // DialAiViewModel instance.
        viewModel = ViewModelProvider(mContext as BaseActivity,ViewModelProvider.NewInstanceFactory())[DialAiViewModel::class.java]
        list = ArrayList()
        viewModel.initData()
        viewModel.setOnProgressListener(this)
        // Throws if the fragment was opened without arguments.
        viewModel.getImageUrl(arguments!!)
        viewModel.getAiDialList()
        initListener()
        // The type must be set before initBleType runs and before BaseDialImpl is built from it.
        viewModel.bleType = if (BluetoothOperation.isMtk()) BleType.MTK else BleType.PROTO_BUF
        viewModel.initBleType()
        // Stays up, not cancelable, until onProgressFinish dismisses it.
        showProgressDialog()
        sendDialImpl = BaseDialImpl(viewModel.bleType)
        // Registers this fragment as the receiver of the IBaseDialProgress callbacks below.
        sendDialImpl.onSetDialInit(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_send_dial, container, false)
    }

    /**
     * The back arrow follows the same rule as system back and the choose-area button: confirm
     * while a write runs, otherwise leave.
     */
    private fun initToolBar() {
        val activity = mContext as BaseActivity
        activity.isNotNeedToolBar = false
        activity.setStatusColor(R.color.color_186EDC)
        activity.setToolBarColor(R.color.color_186EDC)
        activity.setToolBarTitle(activity.getString(R.string.dial_store_my_style))
        activity.isNeedBack = true
        activity.isNeedRightView = false
        activity.setLeftClick(View.OnClickListener {
            if (viewModel.isDownloadFile){
                showTipDialog()
            }else {
                finishFragment()
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initToolBar()
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        rootView = view.findViewById(R.id.rootView)
        tvChooseArea = view.findViewById(R.id.choose_area)
        tvSendDial = view.findViewById(R.id.send_dial)
        dialInstall = view.findViewById(R.id.dial_install_pro)
        rlSendDial = view.findViewById(R.id.rl_send_dial)
        val gridLayoutManager = GridLayoutManager(mContext, 3)
        adapter = SendDialAdapter(list)
        recyclerView.layoutManager = gridLayoutManager
        recyclerView.adapter = adapter
        // While a write runs, taps only show a snackbar. Otherwise every item is reset to -1 and
        // the tapped one set to 0, and only the old and new rows are redrawn. Tapping the selected
        // row again skips the redraw, because its state ends up unchanged.
        adapter.setOnItemClickListener { _, _, i ->
            if (viewModel.isDownloadFile){
                SnackbarUtils.with(requireView()).setMessage(getString(R.string.dial_install_setting_tip)).show()
                return@setOnItemClickListener
            }
            clearIndex()
            position = i
            list[i].selectIndex = 0
            if (position != lastPosition) {
                adapter.notifyItemChanged(position)
                adapter.notifyItemChanged(lastPosition)
            }
            lastPosition = i
        }
        tvChooseArea.setOnClickListener {
            if (viewModel.isDownloadFile){
                showTipDialog()
            }else {
                finishFragment()
            }
        }
        tvSendDial.setOnClickListener {
            // Nothing can be sent until the list has arrived.
            if (list.size == 0) {
                return@setOnClickListener
            }
            if (viewModel.isDownloadFile){
                SnackbarUtils.with(requireView()).setMessage(getString(R.string.dial_install_setting_tip)).show()
                return@setOnClickListener
            }
            // The button gets a fixed 230dp width and weight 0, so it no longer shares the row
            // with the hidden choose-area button. That fixed width is what the bar's width and
            // margin are measured against.
            tvChooseArea.visibility = View.GONE
            tvSendDial.background = ContextCompat.getDrawable(mContext, R.drawable.dial_install_bg)
            tvSendDial.text = getString(R.string.dial_ai_send_dial_ing)
            val layoutParams = tvSendDial.layoutParams as LinearLayout.LayoutParams
            layoutParams.width = ConvertUtils.dp2px(SEND_DIAL_WIDTH)
            layoutParams.weight = 0f
            tvSendDial.layoutParams = layoutParams
            val dialWriteModel = DialWriteModel(viewModel.bleType)
            // Reads cmdBytes at indexes 0 and 1, so each item must carry at least two entries. If
            // either is empty, the send is aborted and the screen closes.
            dialWriteModel.binByte1 = list[position].cmdBytes[0]
            dialWriteModel.binByte2 = list[position].cmdBytes[1]
            if (dialWriteModel.binByte1.isEmpty() || dialWriteModel.binByte2.isEmpty()) {
                ToastUtils.showShort("file error，please try again")
                dismissDialog()
                finishFragment()
                return@setOnClickListener
            }
            dialWriteModel.indexNum = 255
            sendDialImpl.setDialToDevice(list[position].sendDialBytes, dialWriteModel)
        }
        // Bound to viewLifecycleOwner, so the callback is removed together with the view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        if (viewModel.isDownloadFile){
                            showTipDialog()
                        }else {
                            finishFragment()
                        }
                    }

                })
        // Align the progress bar with the left edge of the narrowed send button
        dialInstall.post {
            val layoutParams: RelativeLayout.LayoutParams = dialInstall.layoutParams as RelativeLayout.LayoutParams
            // Posted so that rlSendDial has been measured first. Example: a 1080 px row with 230dp
            // = 690 px at density 3 gives a left margin of (1080-690)/2 = 195 px.
            layoutParams.setMargins((rlSendDial.width - ConvertUtils.dp2px(SEND_DIAL_WIDTH)) / 2, 0, 0, 0)
            dialInstall.layoutParams = layoutParams
        }
    }

    /**
     * -1 marks an item as unselected; the selected item gets 0.
     */
    private fun clearIndex() {
        for (model in list) {
            model.selectIndex = -1
        }
    }

    private fun initListener() {
        // Emissions are handled on the main thread, and the subscription is disposed with
        // scopeProvider's scope.
        viewModel.bitmapSubject
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(scopeProvider))
                .subscribe { dialList ->
                    list = dialList
                    adapter.setNewData(list)
                }
    }


    override fun onDownloadStart() {
        // This flag is what blocks grid taps and a second send, and what makes leaving ask for
        // confirmation.
        viewModel.isDownloadFile = true
        // Restore the UI if no progress arrives within a minute
        handler.removeCallbacks(timeoutRunnable)
        handler.postDelayed(timeoutRunnable,60000L)
    }

    override fun onProgress(type: ProgressType, progress: Int) {
        // Views are touched here, so the work is posted to the main handler. Each update pushes
        // the timeout back by another 60 s, so it fires only after a full minute without progress.
        handler.post {
            setProgressWidth(progress)
            handler.removeCallbacks(timeoutRunnable)
            handler.postDelayed(timeoutRunnable,60000L)
        }
    }

    override fun onDownloadFinish() {
        handler.post {
            // Saves the cover of the currently selected item; a null bitmapCover makes the !!
            // throw.
            viewModel.saveCoverFile(list[position].bitmapCover!!)
        }
    }

    /**
     * Undoes the send-click changes. Width 0 with weight 1 lets the send button share the row
     * again. It also empties the bar and cancels the timeout. Both writeDialHasStop and the
     * timeout call it.
     */
    private fun restoreMessage(){
        viewModel.isDownloadFile = false
        tvSendDial.text = getString(R.string.dial_ai_send_dial)
        tvChooseArea.visibility = View.VISIBLE
        tvChooseArea.background = ContextCompat.getDrawable(mContext, R.drawable.dial_bg_normal)
        tvSendDial.background = ContextCompat.getDrawable(mContext, R.drawable.dial_bg_selected)
        val layoutParams = tvSendDial.layoutParams as LinearLayout.LayoutParams
        layoutParams.width = 0
        layoutParams.weight = 1f
        tvSendDial.layoutParams = layoutParams
        setProgressWidth(0)
        handler.removeCallbacks(timeoutRunnable)
    }

    /**
     * Any stop type other than SUCCESS is shown by its enum name. Clearing the handler at the end
     * also drops progress posts still queued, so a late one cannot redraw the bar after the reset.
     */
    override fun writeDialHasStop(stopType: DialWriteStopType) {
        restoreMessage()
        if (stopType === DialWriteStopType.SUCCESS) {
            viewModel.setInstallSuccess(true)
            showSuccessDialog()
        } else {
            SnackbarUtils.with(requireView()).setMessage(stopType.name).show()
        }
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Example: a measured width of 600 px at progress 37 gives 600*37/100 = 222 px. Progress 3 is
     * raised to 5, giving 30 px. Multiplying before dividing avoids losing the integer result; 0
     * stays 0.
     */
    private fun setProgressWidth(progress: Int) {
        var pro = progress
        // Keep very small progress visible
        if (pro in 1..4) pro = 5
        val layoutParams = dialInstall.layoutParams
        layoutParams.width = tvSendDial.measuredWidth * pro/100
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        dialInstall.layoutParams = layoutParams
    }

    /**
     * The OK button, given the "no" text, only closes the dialog. The cancel button, given the
     * confirm text, leaves the screen. The texts are assigned after show().
     */
    private fun showTipDialog() {
        val alert = TipDialog(mContext, true)
        alert.setClickCallBack(object : DialogRemindStyle.ClickCallBack {
            override fun onOk() {
                alert.dismiss()
            }

            override fun onCancel() {
                alert.dismiss()
                finishFragment()
            }
        })
        alert.show()
        alert.titleMsg = getString(R.string.device_module_device_setting_tip_dialog_title)
        alert.bt_okText = getString(R.string.device_module_device_setting_unbind_no)
        alert.bt_cancel = getString(R.string.device_module_update_dialog_ok)
        alert.contentMsg = getString(R.string.dial_install_out_tip)
    }

    internal fun finishFragment() {
        // The view model outlives this fragment, so the flag is cleared here; otherwise it would
        // still read as a running write.
        viewModel.isDownloadFile = false
        sendDialImpl.onDestroy()
        findNavController().navigateUp()
    }


    /**
     * Download progress from the view model, separate from the write progress above. The log
     * records the calling thread, and dialog updates are posted to the main thread.
     */
    override fun onProgress(progress: Int, type: DownloadProgressType) {
        LogUtils.i("进度:$progress----${type.name}---${Thread.currentThread().name}")
        handler.post {
            progressDialog?.progress = getOverallProgress(progress,type)
            progressDialog?.setTitle("Loading: "+type.name)
        }

    }

    // Each of the four download stages makes up a quarter of the total progress
    private fun getOverallProgress(progress: Int, type: DownloadProgressType):Int{
        // Example: BG at 40 gives 40/100*25 = 10, plus 50, which is 60. MERGE_IMAGE at 100 gives
        // 25 + 75 = 100.
        var overall =  (progress/100f*25).toInt()
        when(type){
            DownloadProgressType.LIST -> {}
            DownloadProgressType.BIN -> overall += 25
            DownloadProgressType.BG -> overall +=  50
            DownloadProgressType.MERGE_IMAGE -> overall +=  75
        }
        return overall
    }



    override fun onProgressFinish() {
        // Posted because the callback may arrive off the main thread.
        handler.post {
            dismissDialog()
        }
    }

    /**
     * Creates the dialog once with a maximum of 100 and makes it non-cancelable; later calls only
     * show it again if it is hidden.
     */
    private fun showProgressDialog(){
        if (progressDialog == null) {
            val builder = CustomProgressDialog.Builder()
            builder.setShowImage(true).setMaxProgress(100)
            progressDialog = CustomProgressDialog(mContext)
            progressDialog!!.setBuilder(builder).show()
            progressDialog!!.setCancelable(false)
        }else{
            showDialog()
        }
    }

    private fun showDialog(){
        if (progressDialog != null) {
            if (!progressDialog!!.isShowing) {
                progressDialog!!.show()
            }
        }
    }

    internal fun dismissDialog() {
        if (progressDialog != null) {
            if (progressDialog!!.isShowing) {
                progressDialog!!.dismiss()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops queued progress posts and the timeout from touching views after the fragment is
        // gone, and releases the write helper when the fragment goes without finishFragment(). The
        // activity's view model outlives the fragment, so it lets go of it as its progress listener.
        handler.removeCallbacksAndMessages(null)
        sendDialImpl.onDestroy()
        viewModel.setOnProgressListener(null)
    }

    /**
     * Bound to the main looper, so posts from the callbacks run on the UI thread. The timeout and
     * progress work share one queue that removeCallbacksAndMessages(null) can clear at once.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * One shared instance, so removeCallbacks(timeoutRunnable) can cancel the timeout that postDelayed
     * scheduled.
     */
    private val timeoutRunnable:Runnable = TimeoutRunnable()

    /**
     * An inner class so that it can call restoreMessage and requireView on this fragment. It runs
     * only after 60 s with no start or progress callback.
     */
    private inner class TimeoutRunnable:Runnable{
        override fun run() {
            restoreMessage()
            SnackbarUtils.with(requireView()).setMessage("Time out").show()
        }
    }

    /**
     * A fresh builder is made on every call, but the dialog object is created only once and then
     * reused. It cannot be cancelled and is dismissed 3 s later through rootView.
     */
    private fun showSuccessDialog() {
        val builder = CustomBlurBgDialog.Builder()
        builder.setImageIcon(R.mipmap.ic_success).setImageBg(blurBitmap)
                .setStatus(getString(R.string.succeed))
        if (blurDialog ==null){
            blurDialog = CustomBlurBgDialog(mContext)
        }
        blurDialog?.setCancelable(false)
        blurDialog?.setCanceledOnTouchOutside(false)
        blurDialog?.setBuilder(builder)?.show()
        rootView.postDelayed({ blurDialog?.dismiss() }, 3000)
    }
}
