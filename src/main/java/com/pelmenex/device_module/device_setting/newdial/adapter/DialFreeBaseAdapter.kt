/*
 * Binds each group of the free dial editor into a horizontal child list with its own
 * DialFreeAdapter. Element taps and the photo item's tap are forwarded to one ImageClickListener.
 * Size and shape are stored here and handed to every child adapter at bind time.
 */
package com.pelmenex.device_module.device_setting.newdial.adapter

import android.view.LayoutInflater
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelmenex.device_module.R
import com.pelmenex.device_module.device_setting.newdial.model.DialFreeModel
import com.pelmenex.device_module.device_setting.newdial.model.Mark
import com.pelmenex.device_module.device_setting.newdial.model.Shape

/**
 * The free dial editor's groups (background, pointer, scale, colour): a title over a row of elements;
 * an editable dial's background row starts with the item that picks an own photo.
 */
class DialFreeBaseAdapter(data: MutableList<DialFreeModel>) :
    BaseQuickAdapter<DialFreeModel, BaseViewHolder>(R.layout.adapter_dial_free_base_item, data) {

    interface ImageClickListener {
        fun imgClickBack(type: String, mark: Mark)
    }

    /**
     * Null until set, so taps before then are dropped.
     */
    private var listener: ImageClickListener? = null
    private var width = 0
    private var height = 0
    private var shape = Shape.SQUARE

    /**
     * Call this before the groups are bound; rows bound earlier keep the old size.
     */
    fun setWidthAndHeight(width: Int, height: Int, shape: Shape) {
        this.width = width
        this.height = height
        this.shape = shape
    }

    fun setOnImageClickListener(listener: ImageClickListener) {
        this.listener = listener
    }

    override fun convert(helper: BaseViewHolder, item: DialFreeModel) {
        helper.setText(R.id.dial_free_group_title, item.name)
        val recyclerView = helper.getView<RecyclerView>(R.id.dial_free_group_list)
        recyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        // A new child adapter is made on every bind, so a recycled group never keeps the previous
        // group's items or gets a second photo header.
        val adapter = DialFreeAdapter(item.customDialInfo, item.nameId)
        adapter.setWidthAndHeight(width, height, shape)
        if (item.canEdit) {
            val photo = LayoutInflater.from(mContext).inflate(R.layout.adapter_dial_free_child_item, recyclerView, false)
            photo.findViewById<TextView>(R.id.name).setText(R.string.dial_free_bg_optional)
            // Sends ELEMENT_BG_OPTIONAL with a blank Mark, so only the type identifies this tap.
            photo.setOnClickListener { listener?.imgClickBack(DialFreeModel.ELEMENT_BG_OPTIONAL, Mark("", "", 0, -1)) }
            adapter.addHeaderView(photo)
            // headNum is set to match the one header just added.
            adapter.headNum = 1
        }
        // Child taps pass straight through with their own type and mark.
        adapter.onImgClickListener = object : DialFreeAdapter.ImgClickListener {
            override fun imgClickBack(type: String, mark: Mark) {
                listener?.imgClickBack(type, mark)
            }
        }
        recyclerView.adapter = adapter
    }
}
