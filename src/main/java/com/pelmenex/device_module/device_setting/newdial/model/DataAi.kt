package com.pelmenex.device_module.device_setting.newdial.model

import com.pelmenex.device_module.device_setting.mtkdial.model.DialJsonBean

/**
 * Only dialJsonBean is mutable and nullable, so it can be set after construction; data-class
 * equality and copy still include it.
 */
data class DataAi(
    val configUrl: String,//配置文件路径
    val defaultEffectUrl: String,//效果图在100%亮度下的SVG文件地址，找不到时,设置为空
    val device: String,//设备型号
    val dialId: Int,//表盘ID
    val displayOrder: Int,//排序值
    val maxVersion: String,//表盘支持的最大app版本号
    val minVersion: String,//表盘支持的最小app版本号（该版本有问题的屏蔽）
    val mtk1: String,//mtk平台独有参数
    val mtk2: String,//mtk平台独有参数
    val name: String,//表盘名称
    val open: Int,//这个字段如果等于0表示这个表盘可以隐藏
    val proto: String,//ROM
    val protocol: Int,//协议（4 代表手机版本不用协议）
    val timeStyle: Int,//显示的时间样式
    val upperEffectUrl: String,//底部轻亮时的svg文件地址
    var dialJsonBean: DialJsonBean?,//ai表盘bean类
)
