/*
 * Fills each dial tile of a store group from its DataCustom, loading the preview image with Glide.
 */
package com.pelmenex.device_module.device_setting.newdial.adapter

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelmenex.device_module.R
import com.pelmenex.device_module.databinding.AdapterDialStoreChildItemBinding
import com.pelmenex.device_module.device_setting.newdial.model.DataCustom

/** One group of the dial store: each dial's picture, name and install count; the dial on the watch marked. */
class DialStoreChildAdapter(data: MutableList<DataCustom>) :
    BaseQuickAdapter<DataCustom, BaseViewHolder>(R.layout.adapter_dial_store_child_item, data) {

    override fun convert(helper: BaseViewHolder, item: DataCustom) {
        val binding = AdapterDialStoreChildItemBinding.bind(helper.itemView)
        binding.name.text = item.name
        binding.tvDownloadTimes.text = item.install_times.toString()
        // selectIndex 0 marks the dial on the watch. Every other tile gets 0, which is
        // transparent, so a recycled tile loses an old highlight.
        helper.itemView.setBackgroundColor(if (item.selectIndex == 0) 0xff44cefc.toInt() else 0)
        Glide.with(mContext).load(item.default_effect_url).into(binding.dialStoreBorder.imageInsideLayout)
    }
}
