/*
 * Carries one step of the A-GPS update as a fixed pair: a STATE_ constant and a progress value.
 * Both are set by the constructor and only read afterwards through the getters.
 */
package com.pelmenex.data_link.eventbus;

/**
 * A-GPS / EPO update state posted on the EventBus: the state and its progress (0-100).
 */
public class AgpsEvent {
    public static final int STATE_INIT = 0;
    public static final int STATE_DOWNLOADING = 1;
    public static final int STATE_SENDING = 2;
    public static final int STATE_END = 3;
    public static final int STATE_FAIL = 4;

    private int state;
    private int progress;

    public AgpsEvent(int state, int progress) {
        this.state = state;
        this.progress = progress;
    }

    public int getState() {
        return state;
    }

    public int getProgress() {
        return progress;
    }
}
