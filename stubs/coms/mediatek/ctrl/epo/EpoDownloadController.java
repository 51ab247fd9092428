// Stand-in for MediaTek's EPO/dial transfer SDK (coms.mediatek.ctrl.epo.EpoDownloadController), which is not served.
package coms.mediatek.ctrl.epo;

import android.os.Handler;
import android.os.Looper;

import com.pelmenex.lib_common.network.ServerRedirect;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Plays the watch side of the MediaTek link: takes the commands and bytes the app writes (kept in
 * {@link #getCommands()} and {@link #getWritten()}), writes them in blocks reporting progress from
 * 0 to 1, and answers the EPO requests with the download results the app waits for: 2 when the
 * watch is ready for the ublox offline file, 3 for the online (MGA) file, 0/1 when its own MTK EPO
 * download succeeded or failed.
 */
public class EpoDownloadController {
    public static final int RESULT_EPO_OK = 0;
    public static final int RESULT_EPO_FAIL = 1;
    public static final int RESULT_UBLOX_OFFLINE = 2;
    public static final int RESULT_UBLOX_ONLINE = 3;
    /** Where the SDK fetches MediaTek EPO data (followed to the stand-in server by ServerRedirect). */
    public static final String EPO_URL = "http://epodownload.mediatek.com/EPO_07.DAT";
    private static final int BLOCK = 1024;

    private static final EpoDownloadController INSTANCE = new EpoDownloadController();
    private static final List<EpoDownloadChangeListener> LISTENERS = new CopyOnWriteArrayList<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<String> commands = Collections.synchronizedList(new ArrayList<>());
    private final List<byte[]> written = Collections.synchronizedList(new ArrayList<>());
    private boolean epoUblox;
    private int writeSerial;

    public static EpoDownloadController getInstance() {
        return INSTANCE;
    }

    public static void addListener(EpoDownloadChangeListener listener) {
        if (!LISTENERS.contains(listener)) LISTENERS.add(listener);
    }

    public static void removeListener(EpoDownloadChangeListener listener) {
        LISTENERS.remove(listener);
    }

    public static List<EpoDownloadChangeListener> getListeners() {
        return LISTENERS;
    }

    public void setEpoUblox(boolean ublox) {
        epoUblox = ublox;
    }

    /** A command string sent to the watch; the EPO requests get the watch's answer. */
    public void sendCommand(String command) {
        commands.add(command);
        if (command.startsWith("EPO_MGA")) {
            handler.post(() -> notifyResult(RESULT_UBLOX_ONLINE));
        } else if (command.startsWith("EPO")) {
            if (epoUblox) {
                handler.post(() -> notifyResult(RESULT_UBLOX_OFFLINE));
            } else {
                new Thread(this::downloadMtkEpo).start();
            }
        }
    }

    public void writeEpoOfflineBytes(byte[] data) {
        write(data);
    }

    public void writeEpoOnlineBytes(byte[] data) {
        write(data);
    }

    public void writeCustomDialBytes(byte[] data) {
        write(data);
    }

    public void cancelWriteDial() {
        writeSerial++;
    }

    public List<String> getCommands() {
        return commands;
    }

    public List<byte[]> getWritten() {
        return written;
    }

    private void downloadMtkEpo() {
        byte[] data = null;
        try {
            OkHttpClient client = ServerRedirect.apply(new OkHttpClient.Builder()).build();
            try (Response response = client.newCall(new Request.Builder().url(EPO_URL).build()).execute()) {
                if (response.isSuccessful() && response.body() != null) data = response.body().bytes();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        final byte[] epo = data;
        handler.post(() -> {
            notifyResult(epo != null && epo.length > 0 ? RESULT_EPO_OK : RESULT_EPO_FAIL);
            if (epo != null && epo.length > 0) write(epo);
        });
    }

    /**
     * Writes the data in blocks (at most 100), one block per main-loop turn, each block posted once
     * the one before is written (as a watch acknowledges each), reporting 0 first and 1 at the end.
     */
    private void write(byte[] data) {
        final int serial = ++writeSerial;
        final int size = Math.max(BLOCK, (data.length + 99) / 100);
        final int blocks = Math.max(1, (data.length + size - 1) / size);
        handler.post(() -> {
            notifyProgress(0f);
            writeBlock(data, serial, size, blocks, 0);
        });
    }

    private void writeBlock(byte[] data, int serial, int size, int blocks, int index) {
        handler.post(() -> {
            if (serial != writeSerial) return;
            int from = index * size;
            written.add(Arrays.copyOfRange(data, from, Math.min(data.length, from + size)));
            notifyProgress((index + 1) / (float) blocks);
            if (index + 1 < blocks) writeBlock(data, serial, size, blocks, index + 1);
        });
    }

    private void notifyProgress(float percent) {
        for (EpoDownloadChangeListener l : LISTENERS) l.notifyProgressChanged(percent);
    }

    private void notifyResult(int result) {
        for (EpoDownloadChangeListener l : LISTENERS) l.notifyDownloadResult(result);
    }
}
