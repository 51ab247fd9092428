/*
 * Holds editable as a Double, an EffectGraph, image strings, an Int size and a ts string.
 */
package com.pelmenex.device_module.device_setting.newdial.model

data class DialCustomJsonBean(
	val editable: Double,
	val effect_graph: EffectGraph,
	val imgs: List<String>,
	val size: Int,
	val ts: String
)
