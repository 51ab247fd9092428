/*
 * Builds its layout in code: a ScrollView around a vertical list whose first child is always the
 * empty/retry view, followed by a header and a three-column grid for each store group. Every value
 * of dialStoreSubject rebuilds those groups through show on the main thread, until the scope ends.
 * The list is requested in onCreate and again in every onResume. When a launched screen reports an
 * install, the groups are also rebuilt from the last value.
 */
package com.pelmenex.device_module.device_setting.newdial.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.pelmenex.device_module.R
import com.pelmenex.device_module.common.activity.DeviceModuleBaseActivity
import com.pelmenex.device_module.databinding.ActivityDialStoreEmptyViewBinding
import com.pelmenex.device_module.device_setting.newdial.adapter.DialStoreChildAdapter
import com.pelmenex.device_module.device_setting.newdial.model.DataCustom
import com.pelmenex.device_module.device_setting.newdial.model.DialStoreModel
import com.pelmenex.device_module.device_setting.newdial.model.DialType
import com.pelmenex.device_module.device_setting.newdial.viewmodel.DialAiViewModel
import com.pelmenex.device_module.device_setting.newdial.viewmodel.DialStoreViewModel
import com.pelmenex.lib_common.GlideEngine
import com.uber.autodispose.AutoDispose
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The dial store: the dials for the watch and its firmware in groups (the AI dial first when there
 * is one), the dial on the watch marked; a dial opens the free dial editor, the AI dial a photo pick
 * and then the AI dial screen.
 */
class DialStoreActivity : DeviceModuleBaseActivity() {
    private lateinit var viewModel: DialStoreViewModel
    private lateinit var emptyBinding: ActivityDialStoreEmptyViewBinding
    private lateinit var groups: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitleText(getString(R.string.dial_store_title))
        setLeftBackTo()
        viewModel = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(DialStoreViewModel::class.java)
        emptyBinding = ActivityDialStoreEmptyViewBinding.inflate(layoutInflater)
        emptyBinding.textView.text = getString(R.string.dial_store_empty)
        emptyBinding.btRetry.text = getString(R.string.dial_store_retry)
        // Retry shows the spinner again, and show hides it when the next list arrives.
        emptyBinding.btRetry.setOnClickListener {
            emptyBinding.progress.visibility = View.VISIBLE
            viewModel.downloadStoreInfoByNetWork()
        }
        groups = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        // Child 0 is the empty view, and show removes only the children after it.
        groups.addView(emptyBinding.root)
        setContentView(ScrollView(this).apply { addView(groups) })
        viewModel.dialStoreSubject.observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(scopeProvider))
            .subscribe { show(it) }
        // Called once per creation, while getDialStore runs on every resume, including the first
        // one.
        viewModel.handleDialStoreToLocalAndAiDial()
    }

    override fun onResume() {
        super.onResume()
        viewModel.getDialStore()
    }

    private fun show(list: List<DialStoreModel>) {
        emptyBinding.progress.visibility = View.GONE
        // Only llEmptyView is toggled; the binding's root stays in place as child 0.
        emptyBinding.llEmptyView.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        // Drops the previous groups. With two groups shown there are five children, so four are
        // removed. On the first call childCount is 1, so nothing is removed.
        groups.removeViews(1, groups.childCount - 1)
        for (model in list) {
            if (model.dialType == DialType.AI) viewModel.changedAiBean(model)
            groups.addView(TextView(this).apply { text = model.name })
            // Each grid gets its own adapter over its group's customDialInfo, so a click position
            // indexes that same list.
            val adapter = DialStoreChildAdapter(model.customDialInfo)
            adapter.setOnItemClickListener { _, _, position -> open(model.customDialInfo[position]) }
            // Kept on the model so any code holding the model can reach the grid that shows it;
            // each call to show replaces it.
            model.childAdapter = adapter
            groups.addView(RecyclerView(this).apply {
                layoutManager = GridLayoutManager(this@DialStoreActivity, 3)
                this.adapter = adapter
            })
        }
        // the watch's answer marks its dial in these groups
        if (list.isNotEmpty()) viewModel.getDialInfo()
    }

    private fun open(dial: DataCustom) {
        // Ordinary dials go to the free dial editor with the DataCustom as an extra. Both target
        // screens use REQUEST_DIAL.
        if (dial.dialType != DialType.AI) {
            startActivityForResult(Intent(this, DialFreeActivity::class.java).putExtra("DIAL_CUSTOM_INFO", dial), REQUEST_DIAL)
            return
        }
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
            .imageEngine(GlideEngine.createGlideEngine())
            .selectionMode(PictureConfig.SINGLE)
            .isEnableCrop(true)
            .withAspectRatio(dial.width, dial.height)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: MutableList<LocalMedia>?) {
                    // A null or empty selection does nothing.
                    val media = result?.firstOrNull() ?: return
                    startActivityForResult(Intent(this@DialStoreActivity, DialAiActivity::class.java)
                        .putExtra(DialAiViewModel.KEY_IMAGE_URL, media.cutPath ?: media.path)
                        .putExtra(DialAiViewModel.KEY_WIDTH, dial.width)
                        .putExtra(DialAiViewModel.KEY_HEIGHT, dial.height)
                        .putExtra(DialAiViewModel.KEY_SHAPE, dial.shape.name), REQUEST_DIAL)
                }

                override fun onCancel() {
                }
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the "result" extra counts, not resultCode. A true value rebuilds the groups from
        // the last list, which also asks the watch again for its dial.
        if (requestCode == REQUEST_DIAL && data?.getBooleanExtra("result", false) == true) {
            viewModel.dialStoreSubject.value?.let { show(it) }
        }
    }

    companion object {
        private const val REQUEST_DIAL = 1
    }
}
