// Stand-in for the Goodix DFU library (com.goodix.ble.gr.toolbox, not served): the progress callback of an upgrade.
package com.goodix.ble.gr.toolbox.app.libfastdfu;

public interface DfuProgressCallback {
    void onDfuStart();

    void onDfuProgress(int progress);

    void onDfuComplete();

    void onDfuError(String message, Error error);
}
