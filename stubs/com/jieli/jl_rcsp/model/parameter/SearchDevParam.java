// Stand-in for the Jieli RCSP watch SDK (no registry serves it): a find-device request (op 1 starts, 0 stops).
package com.jieli.jl_rcsp.model.parameter;

public class SearchDevParam {
    private final int op;
    private final int timeout;

    public SearchDevParam(int op, int timeout) { this.op = op; this.timeout = timeout; }
    public int getOp() { return op; }
    public int getTimeout() { return timeout; }

    public static class SearchDevResultParam extends SearchDevParam {
        private final int result;

        public SearchDevResultParam(int result) { super(0, 0); this.result = result; }
        public int getResult() { return result; }
    }
}
