package com.pelmenex.device_module.device_firmware_upgrade.jl_upgrade

/**
 * The Jieli upgrade state of the watch: 0 not ready, 1 ready.
 */
class JLOtaState {
    var state = 0
}
