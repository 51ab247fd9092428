// Stand-in for the Goodix DFU library (com.goodix.ble.gr.toolbox, not served): writes a firmware or resource image to a Goodix watch.
package com.goodix.ble.gr.toolbox.app.libfastdfu;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Plain stand-in: reads the whole stream it is given when a start is called, records it as
 * written ({@link #WRITTEN}), then reports start, progress per 1 KB and completion on the main
 * thread, as a watch taking the image would. A stream that can't be read, or a missing device,
 * is reported through onDfuError.
 */
public class EasyDfu2 {
    /** A written image: "firmware" or "resource", the start address and the bytes. */
    public static final class Written {
        public final String kind;
        public final int address;
        public final byte[] data;

        Written(String kind, int address, byte[] data) {
            this.kind = kind;
            this.address = address;
            this.data = data;
        }
    }

    public static final List<Written> WRITTEN = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private DfuProgressCallback listener;

    public void setListener(DfuProgressCallback listener) {
        this.listener = listener;
    }

    public void startDfuInCopyMode(Context context, BluetoothDevice device, InputStream in, int copyAddress) {
        start("firmware", device, in, copyAddress);
    }

    public void startUpdateResource(Context context, BluetoothDevice device, InputStream in, boolean fastMode, int address) {
        start("resource", device, in, address);
    }

    private void start(String kind, BluetoothDevice device, InputStream in, int address) {
        byte[] data;
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
            data = out.toByteArray();
        } catch (IOException e) {
            handler.post(() -> listener.onDfuError("read failed", new Error(e)));
            return;
        }
        if (device == null) {
            handler.post(() -> listener.onDfuError("no device", new Error("no device")));
            return;
        }
        WRITTEN.add(new Written(kind, address, data));
        handler.post(listener::onDfuStart);
        int chunks = Math.max(1, (data.length + 1023) / 1024);
        for (int i = 1; i <= chunks; i++) {
            final int progress = i * 100 / chunks;
            handler.postDelayed(() -> listener.onDfuProgress(progress), i * 10L);
        }
        handler.postDelayed(listener::onDfuComplete, (chunks + 1) * 10L);
    }
}
