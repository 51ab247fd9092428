/*
 * Read-only holder of the AF calculation's answer: the outer object wraps a single Result, and
 * getAF_Result().getType() yields the calculated type.
 */
package com.pelmenex.sport_module.ui.af.presenter.data;

/**
 * The AF calculation's JSON answer: {"AF_Result":{"type":t}}.
 */
public class AfResultData {
    private Result AF_Result;

    public Result getAF_Result() {
        return AF_Result;
    }

    public static class Result {
        private int type;

        public int getType() {
            return type;
        }
    }
}
