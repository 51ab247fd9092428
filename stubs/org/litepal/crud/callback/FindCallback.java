// Stand-in for LitePal 1.x (org.litepal.crud.callback.FindCallback): the answer of an asynchronous find.
package org.litepal.crud.callback;

public interface FindCallback {
    <T> void onFinish(T t);
}
