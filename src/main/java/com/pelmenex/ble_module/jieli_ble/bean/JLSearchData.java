/*
 * Holds one flag, which reads false until setOpen is called.
 */
package com.pelmenex.ble_module.jieli_ble.bean;

/**
 * The watch's find-phone request (onDataArriveJL type 3): open starts the search, else it stops.
 */
public class JLSearchData {
    private boolean open;

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }
}
