/*
 * Two abstract hooks; data is an untyped Object that the caller casts to whatever its request
 * parsed.
 */
package com.pelmenex.sport_module.net.callback;

/**
 * The answer of one request of {@link com.pelmenex.sport_module.net.NetFactory}, told on the main
 * thread.
 */
public abstract class MyCallback {
    public abstract void onSuccess(Object data);

    public abstract void onFail(Throwable e);
}
