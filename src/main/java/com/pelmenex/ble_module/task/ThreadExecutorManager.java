/*
 * Serialises GATT writes for the proto link. add splits a packet into chunks, appends them under
 * the object lock and posts next to the main looper; next sends the head chunk and sets writing,
 * and onWriteDone clears the flag and posts next again. At most one write is therefore in flight,
 * and chunks go out in the order they were added, across packets. When the link is gone, next
 * drops the whole queue.
 */
package com.pelmenex.ble_module.task;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.pelmenex.ble_module.proto.ble.ProtoBle;

import java.util.Arrays;
import java.util.LinkedList;

/**
 * The write queue of the proto watch link. Packets are cut into GATT writes (20 bytes, or for
 * file data the larger size set by {@link #initProtobufCanMtu}) and written one at a time: the
 * next write goes out when the watch has acknowledged the last one ({@link #onWriteDone()}).
 */
public class ThreadExecutorManager {
    private static final int DEFAULT_WRITE_SIZE = 20;
    private static volatile ThreadExecutorManager instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final LinkedList<byte[]> queue = new LinkedList<>();
    /**
     * Chunk size for file data: 20 until initProtobufCanMtu runs, then kept until it runs again.
     */
    private int fileWriteSize = DEFAULT_WRITE_SIZE;
    private boolean writing;

    public static ThreadExecutorManager getInstance() {
        if (instance == null) {
            synchronized (ThreadExecutorManager.class) {
                if (instance == null) instance = new ThreadExecutorManager();
            }
        }
        return instance;
    }

    public void addProtobufWriteData(byte[] data) {
        add(data, DEFAULT_WRITE_SIZE);
    }

    public void addProtobufFileWriteData(byte[] data) {
        add(data, fileWriteSize);
    }

    /** File data goes out in writes as large as the MTU the watch agreed to allows. */
    public void initProtobufCanMtu(Context context) {
        ProtoBle ble = ProtoBle.getInstance();
        // Three bytes of each ATT packet are header, so an MTU of 247 gives 244-byte writes; the
        // floor of 20 keeps an MTU of 23 or less at 20.
        fileWriteSize = ble == null ? DEFAULT_WRITE_SIZE : Math.max(DEFAULT_WRITE_SIZE, ble.getMtu() - 3);
    }

    public synchronized void clearQueue() {
        queue.clear();
        // Also clears writing, so the next packet added starts at once even if the last write was
        // never acknowledged.
        writing = false;
    }

    /** The watch acknowledged the last write: the next one goes out. */
    public void onWriteDone() {
        synchronized (this) {
            writing = false;
        }
        // next always runs on the main looper, whichever thread the acknowledgement came on.
        handler.post(this::next);
    }

    private void add(byte[] data, int size) {
        if (data == null) return;
        synchronized (this) {
            // A 45-byte packet at size 20 becomes chunks of 20, 20 and 5; an empty array adds
            // nothing but still posts next.
            for (int i = 0; i < data.length; i += size) {
                queue.add(Arrays.copyOfRange(data, i, Math.min(data.length, i + size)));
            }
        }
        handler.post(this::next);
    }

    private void next() {
        byte[] write;
        synchronized (this) {
            // While a write awaits acknowledgement this returns, and the coming onWriteDone posts
            // next again.
            if (writing || queue.isEmpty()) return;
            ProtoBle ble = ProtoBle.getInstance();
            // A lost link drops every queued chunk, so old commands are not sent after a
            // reconnect.
            if (ble == null || !ble.isConnected()) {
                queue.clear();
                return;
            }
            write = queue.poll();
            writing = true;
        }
        // Sent outside the lock, so a slow send does not block add or onWriteDone.
        ProtoBle.getInstance().sendCmd(write);
    }
}
