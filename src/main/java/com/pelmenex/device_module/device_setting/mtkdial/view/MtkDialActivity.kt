/*
 * Shows the MTK dial list in a plain ListView, refilled from the view model's subject, and hands
 * the tapped dial to MtkDialEditActivity.
 */
package com.pelmenex.device_module.device_setting.mtkdial.view

import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.lifecycle.ViewModelProvider
import com.pelmenex.device_module.R
import com.pelmenex.device_module.device_setting.mtkdial.model.StatusType
import com.pelmenex.device_module.device_setting.mtkdial.viewmodel.DialViewModel
import com.pelmenex.lib_common.base.BaseActivity
import com.uber.autodispose.autoDisposable
import io.reactivex.android.schedulers.AndroidSchedulers

/** The dials of the bound MTK watch, the installed one marked; a dial opens its edit screen. */
class MtkDialActivity : BaseActivity() {
    private lateinit var viewModel: DialViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val listView = ListView(this)
        setContentView(listView)
        setToolBarTitle(getString(R.string.dial_list_title))
        setNeedBack(true)
        // NewInstanceFactory builds DialViewModel through its no-argument constructor, and the
        // instance survives configuration changes of this activity.
        viewModel = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(DialViewModel::class.java)
        // Each emission replaces the adapter with a fresh one. Results are moved to the main
        // thread, and the subscription ends with the activity's scope.
        viewModel.observeViewSubject().observeOn(AndroidSchedulers.mainThread())
            .autoDisposable(scopeProvider).subscribe { list ->
                listView.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, list.map {
                    if (it.currentType == StatusType.INSTALLED) it.name + " (" + getString(R.string.dial_install_success_text) + ")" else it.name
                })
            }
        // The tapped position is kept in the view model and picks the dial from getSubjectData,
        // which is sent as a Serializable extra under DIAL_MODEL_DATA.
        listView.setOnItemClickListener { _, _, position, _ ->
            viewModel.currentPosition = position
            startActivity(Intent(this, MtkDialEditActivity::class.java)
                .putExtra("DIAL_MODEL_DATA", viewModel.getSubjectData()!![position]))
        }
    }
}
