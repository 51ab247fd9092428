package com.pelmenex.device_module.device_setting.newdial.model

/**
 * Nothing here requires imgUrls to be non-empty or distinct.
 */
data class DataAiBg(
    val device: String,//设备型号
    val imgUrls: List<String>,//图像地址
    val maxVersion: String,//表盘支持的最大app版本号
    val minVersion: String,//表盘支持的最小app版本号（该版本有问题的屏蔽）
    val name: String,//手机APP推荐分组名字
    val protocol: Int,//协议（4 代表手机版本不用协议）
)
