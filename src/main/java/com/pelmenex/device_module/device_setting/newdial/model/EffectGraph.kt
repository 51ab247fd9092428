/*
 * Holds integer width and height with a shape string.
 */
package com.pelmenex.device_module.device_setting.newdial.model

data class EffectGraph(
	val height: Int,
	val shape: String,
	val width: Int
)
