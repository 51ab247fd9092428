package com.pelmenex.device_module.common.Bluetooth.sync.jl.parse;

/**
 * SpO2 record body: the same form as the heart rate record, one percentage a sample.
 */
public class JLBloodOxygenParseImpl extends JLHeartRateParseImpl {
}
