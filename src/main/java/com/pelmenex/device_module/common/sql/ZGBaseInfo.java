package com.pelmenex.device_module.common.sql;

/**
 * A ZG watch's stored information (key names what it is, content holds it as JSON), in a table of its own.
 */
public class ZGBaseInfo extends DeviceBaseInfo {
}
