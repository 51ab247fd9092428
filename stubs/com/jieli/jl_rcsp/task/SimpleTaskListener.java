// Stand-in for the Jieli RCSP watch SDK (no registry serves it): progress of a task.
package com.jieli.jl_rcsp.task;

public class SimpleTaskListener {
    public void onBegin() {}
    public void onProgress(int progress) {}
    public void onFinish() {}
    public void onError(int code, String message) {}
}
