/*
 * Hands out one shared single-thread executor, created on the first request. The synchronized
 * getter stops two threads from each creating one, so every task submitted through it runs one at
 * a time, in submission order.
 */
package com.pelmenex.lib_common.log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One background thread for the app's file writes, so they run in the order they were handed in.
 */
public class SingleThreadUtil {
    private static ExecutorService logSingleThread;

    public static synchronized ExecutorService getLogSingleThread() {
        if (logSingleThread == null) {
            logSingleThread = Executors.newSingleThreadExecutor();
        }
        return logSingleThread;
    }
}
