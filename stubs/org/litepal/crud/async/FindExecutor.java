// Stand-in for LitePal 1.x (org.litepal.crud.async.FindExecutor): runs a find off the main thread and hands the result to the main thread.
package org.litepal.crud.async;

import android.os.Handler;
import android.os.Looper;

import org.litepal.crud.callback.FindCallback;

import java.util.concurrent.Callable;

public class FindExecutor {
    private final Callable<?> find;

    /**
     * Takes the query as a Callable, unlike LitePal, whose FindExecutor gets its task through
     * submit.
     */
    public FindExecutor(Callable<?> find) {
        this.find = find;
    }

    public void listen(final FindCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                Object result;
                try {
                    result = find.call();
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                final Object found = result;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onFinish(found);
                        }
                    }
                });
            }
        }).start();
    }
}
