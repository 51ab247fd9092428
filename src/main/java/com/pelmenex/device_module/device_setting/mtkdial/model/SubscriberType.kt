/*
 * DialJsonBean and CmdBean carry it; DialJsonBean defaults to DIAL_ACTIVITY.
 */
package com.pelmenex.device_module.device_setting.mtkdial.model

/** Which dial screen an event is meant for. */
enum class SubscriberType {
    DIAL_ACTIVITY, DIAL_EDIT_ACTIVITY
}
