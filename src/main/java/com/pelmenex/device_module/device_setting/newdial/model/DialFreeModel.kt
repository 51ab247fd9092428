/*
 * Pairs a name and nameId with a mutable list of MultiItemEntity items and a selectIndex that
 * defaults to -1; the companion exposes the element key strings.
 */
package com.pelmenex.device_module.device_setting.newdial.model

import com.chad.library.adapter.base.entity.MultiItemEntity

data class DialFreeModel(
	val name: String,
	val nameId: String,
	var selectIndex: Int = -1,
	var customDialInfo: MutableList<MultiItemEntity>
) {
	/**
	 * Declared in the body rather than the constructor, so equals, hashCode, toString and copy all
	 * ignore it.
	 */
	var canEdit = false

	companion object{
		@JvmStatic
		val ELEMENT_BG = "bg"
		@JvmStatic
		val ELEMENT_BG_OPTIONAL = "bgOptional"
		@JvmStatic
		val ELEMENT_POINTER = "pointer"
		@JvmStatic
		val ELEMENT_SCALE = "scale"
		@JvmStatic
		val ELEMENT_COLOR = "color"
	}
}
