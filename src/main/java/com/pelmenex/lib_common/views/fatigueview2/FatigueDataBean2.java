/*
 * Pairs a source string with its readings as unparsed JSON text. The constructor sets both public
 * fields, and they can be changed afterwards.
 */
package com.pelmenex.lib_common.views.fatigueview2;

/**
 * A day's stress record from one source: json_details is the JSON list of its readings.
 */
public class FatigueDataBean2 {
    public String data_from;
    public String json_details;

    public FatigueDataBean2(String data_from, String json_details) {
        this.data_from = data_from;
        this.json_details = json_details;
    }
}
