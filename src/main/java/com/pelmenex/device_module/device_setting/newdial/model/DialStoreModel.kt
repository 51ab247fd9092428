/*
 * Groups DataCustom items under a name, with defaults of style 1, selectIndex -1 and
 * DialType.OTHER, and can hold a DialStoreChildAdapter.
 */
package com.pelmenex.device_module.device_setting.newdial.model

import com.pelmenex.device_module.device_setting.newdial.adapter.DialStoreChildAdapter

data class DialStoreModel(
	val name: String,
	var style: Int = 1,
	var selectIndex: Int = -1,
	var customDialInfo: MutableList<DataCustom>,
	val dialType: DialType = DialType.OTHER,
	var childAdapter: DialStoreChildAdapter? = null
)
