/*
 * Holds a list of DataAiBg entries together with a message and retCode.
 */
package com.pelmenex.device_module.device_setting.newdial.model

data class DialAiBgModel(
	val data: List<DataAiBg>,
	val message: String,
	val retCode: Int
)
