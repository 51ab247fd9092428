/*
 * The constructor sets only progress. type stays 0 until setType is called, so the sender sets it
 * before posting when subscribers tell file kinds apart.
 */
package com.pelmenex.data_link.eventbus;

/** Progress (0-100) of a file sent to a proto watch, with the file type. */
public class ProFileUpProgressEvent {
    private int progress;
    private int type;

    public ProFileUpProgressEvent(int progress) {
        this.progress = progress;
    }

    public int getProgress() {
        return progress;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
