/*
 * Three list items for a multi-type adapter. getItemType maps each one to a DialFreeAdapter view
 * type, and the mutable choose, chooseType, check and index fields carry the selection state that
 * the adapter shows.
 */
package com.pelmenex.device_module.device_setting.newdial.model

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.pelmenex.device_module.device_setting.newdial.adapter.DialFreeAdapter

/** A picture item of the free dial editor (background or pointer). */
class DialFreeImageModel(val shape: Shape, val mark: Mark) : MultiItemEntity {
    var choose = false
    var index = 0
    override fun getItemType() = DialFreeAdapter.IMG_ITEM
}

/** A pair of scale marks; chooseType tells which of the two is chosen (1 or 2). */
class DialFreeImageScaleModel(val shape: Shape, val mark1: Mark, val mark2: Mark) : MultiItemEntity {
    var choose = false
    /**
     * Stays 0 until one of the two marks is chosen.
     */
    var chooseType = 0
    var index = 0
    override fun getItemType() = DialFreeAdapter.IMG_SCALE_ITEM
}

/** A hand colour item. */
class DialFreeColorModel(val color: Int) : MultiItemEntity {
    var check = false
    override fun getItemType() = DialFreeAdapter.COLOR_ITEM
}
