/*
 * For each request it sends, MyClient calls one of these two: with the parsed body, or with the
 * error.
 */
package com.pelmenex.device_module.common.network.callback;

/**
 * Receives the answer of one request made through {@link com.pelmenex.device_module.common.network.NetFactory}.
 */
public abstract class MyCallback<T> {
    public abstract void onSuccess(T t);

    public abstract void onFail(Throwable t);
}
