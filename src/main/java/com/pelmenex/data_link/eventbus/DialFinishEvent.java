/*
 * Holds one result flag, set once by the constructor and read by subscribers through isSuccess.
 */
package com.pelmenex.data_link.eventbus;

/** Posted when a dial transfer to the watch has ended. */
public class DialFinishEvent {
    private boolean success;

    public DialFinishEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
