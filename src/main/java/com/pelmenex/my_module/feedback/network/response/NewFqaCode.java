/*
 * data holds the unread count itself; Gson leaves it at 0 when the reply omits it.
 */
package com.pelmenex.my_module.feedback.network.response;

import com.pelmenex.data_link.network.RetCode;

/**
 * The number of answers the user has not read yet.
 */
public class NewFqaCode extends RetCode {
    private int data;

    public int getData() {
        return data;
    }
}
