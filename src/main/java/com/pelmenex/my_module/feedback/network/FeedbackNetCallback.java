/*
 * Both screens move these calls onto the main thread before touching views.
 */
package com.pelmenex.my_module.feedback.network;

/**
 * Receives a feedback request's result, or its error code.
 */
public interface FeedbackNetCallback<T> {
    void success(T t);

    void error(int code);
}
