/*
 * Each instance comes from one of two constructors, so it carries either a progress value or the
 * isClear flag, with the other left at 0 or false. type and ok are filled by setters after
 * construction.
 */
package com.pelmenex.data_link.eventbus;

/**
 * Progress of a dial written to a watch (0-100); {@code isClear} tells that the watch has cleared
 * its old dial and is ready for the bytes.
 */
public class DialProgressEvent {
    private int progress;
    private int type;
    private boolean isClear;
    private boolean ok;

    public DialProgressEvent(int progress) {
        this.progress = progress;
    }

    /**
     * Leaves progress at 0, so a clear event handled as progress would read as 0%.
     */
    public DialProgressEvent(boolean isClear) {
        this.isClear = isClear;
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

    public boolean isClear() {
        return isClear;
    }

    /** Whether the dial is set on the watch (its commands sent after the bytes). */
    public boolean isOk() {
        return ok;
    }

    public void setOk(boolean ok) {
        this.ok = ok;
    }
}
