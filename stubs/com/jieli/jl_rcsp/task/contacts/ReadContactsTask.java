// Stand-in for the Jieli RCSP watch SDK (no registry serves it): reads the watch's contacts.
package com.jieli.jl_rcsp.task.contacts;

import android.content.Context;

import com.jieli.jl_rcsp.impl.WatchOpImpl;
import com.jieli.jl_rcsp.task.SimpleTaskListener;

import java.util.ArrayList;
import java.util.List;

public class ReadContactsTask {
    private final WatchOpImpl watchOp;
    private SimpleTaskListener listener = new SimpleTaskListener();
    private List<DeviceContacts> contacts = new ArrayList<>();

    public ReadContactsTask(WatchOpImpl watchOp, Context context) { this.watchOp = watchOp; }
    public void setListener(SimpleTaskListener listener) { this.listener = listener; }
    public List<DeviceContacts> getContacts() { return contacts; }

    public void start() {
        listener.onBegin();
        if (!watchOp.sendCommand(watchOp.getTargetDevice(), "readContacts")) {
            listener.onError(1, "Device is not connected");
            return;
        }
        contacts = watchOp.getWatchContacts();
        listener.onProgress(100);
        listener.onFinish();
    }
}
