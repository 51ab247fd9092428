/*
 * data is the url text itself, and it is null when the reply omits it.
 */
package com.pelmenex.my_module.model.response;

import com.pelmenex.data_link.network.RetCode;

/**
 * The shop url for a language.
 */
public class ShopUrlCode extends RetCode {
    private String data;

    public String getData() {
        return data;
    }
}
