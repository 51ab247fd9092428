/*
 * Mutable page request: the constructor sets only page, and switchType stays 0 unless a caller
 * assigns it before posting.
 */
package com.pelmenex.data_link.eventbus;

/**
 * Asks the main screen to switch to a device page (posted on the EventBus): the page's name and
 * how to switch.
 */
public class DevicePageSwitch {
    public String page;
    public int switchType;

    public DevicePageSwitch(String page) {
        this.page = page;
    }
}
