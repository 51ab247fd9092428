package com.pelmenex.device_module.common.network.data.resp;

import com.pelmenex.data_link.network.RetCode;

/**
 * The server's answer to an upload (serial number, log file): the API's plain return code and message.
 */
public class UpSDFileCode extends RetCode {
}
