// Stand-in for the Jieli watch file-system SDK (no registry serves it): progress of a file job.
package com.jieli.jl_fatfs.interfaces;

public interface OnFatFileProgressListener {
    void onStart(String filePath);

    void onProgress(float progress);

    /** 0 done, else an error code. */
    void onStop(int code);
}
