/*
 * Shows each AI style's cover bitmap, with a check mark whose visibility follows selectIndex.
 */
package com.pelmenex.device_module.device_setting.newdial.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelmenex.device_module.R
import com.pelmenex.device_module.device_setting.newdial.model.SendDialModel

/** The AI dial styles made from the user's photo; the chosen one (selectIndex 0) is marked. */
class SendDialAdapter(data: List<SendDialModel>) :
    BaseQuickAdapter<SendDialModel, BaseViewHolder>(R.layout.adapter_send_dial_item, data) {

    override fun convert(helper: BaseViewHolder, item: SendDialModel) {
        helper.getView<ImageView>(R.id.send_dial_image).setImageBitmap(item.bitmapCover)
        // BaseViewHolder.setGone shows the view when its flag is true, so only items with
        // selectIndex 0 show the check.
        helper.setGone(R.id.send_dial_check, item.selectIndex == 0)
    }
}
