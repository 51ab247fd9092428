// Stand-in for the Jieli RCSP watch SDK (no registry serves it): writes the watch's contacts.
package com.jieli.jl_rcsp.task.contacts;

import android.content.Context;

import com.jieli.jl_rcsp.impl.WatchOpImpl;
import com.jieli.jl_rcsp.task.SimpleTaskListener;

import java.util.List;

public class UpdateContactsTask {
    private final WatchOpImpl watchOp;
    private final List<DeviceContacts> contacts;
    private SimpleTaskListener listener = new SimpleTaskListener();

    public UpdateContactsTask(WatchOpImpl watchOp, Context context, List<DeviceContacts> contacts) {
        this.watchOp = watchOp;
        this.contacts = contacts;
    }

    public void setListener(SimpleTaskListener listener) { this.listener = listener; }

    public void start() {
        listener.onBegin();
        if (!watchOp.writeWatchContacts(contacts)) {
            listener.onError(1, "Device is not connected");
            return;
        }
        listener.onProgress(100);
        listener.onFinish();
    }
}
