package com.pelmenex.device_module.common.sql;

/**
 * An MTK watch's stored information (key names what it is, content holds it as JSON), in a table of its own.
 */
public class Mtk_DeviceBaseInfo extends DeviceBaseInfo {
}
