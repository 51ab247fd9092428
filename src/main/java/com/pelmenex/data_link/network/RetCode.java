/*
 * Mutable bean with a getter and setter for each field. An unset retCode reads as 0, the same
 * value that means success.
 */
package com.pelmenex.data_link.network;

/**
 * The plain answer of the vendor's API: a return code (0 is success) and a message.
 */
public class RetCode {
    private int retCode;
    private String message;

    public int getRetCode() {
        return retCode;
    }

    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
