/*
 * Binds sectioned contact rows where each row acts as a selector: swipe and delete are turned off,
 * the check icon mirrors the contact's status, and a tap flips both the icon and the stored status
 * before the adapter position is reported to the listener given to setOnSelectedListener. Header
 * rows show only their title.
 */
package com.pelmenex.device_module.contract.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout
import com.pelmenex.device_module.R
import com.pelmenex.device_module.contract.respository.bean.SectionContractInfo

class AddContractAdapter(data: MutableList<SectionContractInfo>) : BaseSectionQuickAdapter<SectionContractInfo, BaseViewHolder>(R.layout.adapter_contract_item, R.layout.adapter_add_contact_header_item, data) {


    private var selector: ((pos:Int)->Unit)? = null

    override fun convert(helper: BaseViewHolder, item: SectionContractInfo) {
        val easySwipeMenuLayout = helper.getView<EasySwipeMenuLayout>(R.id.easySwipeMenuLayout)
        val deleteMenu = helper.getView<ImageView>(R.id.iv_menu)
        val checkIconIv = helper.getView<ImageView>(R.id.imageView)
        // Rows are recycled, so every visibility and swipe flag is set again on each bind rather
        // than taken from the layout.
        checkIconIv.visibility = View.VISIBLE
        helper.setGone(R.id.view, false)
        easySwipeMenuLayout.setCanRightSwipe(false)
        easySwipeMenuLayout.setCanLeftSwipe(false)
        val nameTv = helper.getView<TextView>(R.id.name)
        val phoneTv = helper.getView<TextView>(R.id.phone)
        nameTv.text = item.t.name
        phoneTv.text = item.t.phone

        deleteMenu.visibility = View.GONE


        // Restores selection from the data, so a recycled row shows this item's state, not the
        // previous item's.
        checkIconIv.isSelected = item.t.status

        checkIconIv.setOnClickListener {
            checkIconIv.isSelected= !checkIconIv.isSelected
            item.t.status = checkIconIv.isSelected
            // The position counts header rows too; nothing is called if no listener was set.
            selector?.invoke(helper.adapterPosition)
        }

    }

    override fun convertHead(helper: BaseViewHolder, item: SectionContractInfo) {
        helper.setText(R.id.title, item.header)
    }


    public fun setOnSelectedListener(selector:((adapterPosition: Int)->Unit)){
        this.selector = selector
    }
}
