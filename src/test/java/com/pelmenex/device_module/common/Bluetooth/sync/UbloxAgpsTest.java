/*
 * Serves the two A-GPS files from a local server, keyed by URL path, and runs
 * UbloxAgpsCallbackHandler.startDownloadAgps. The test itself is the listener and records each
 * progress percentage, the success count and the failed phase. Each test waits through
 * ProtoTestWatch.until for success or failure, then checks the saved files or the reported phase.
 * The server is started before each test and shut down after it.
 */
package com.pelmenex.device_module.common.Bluetooth.sync;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelmenex.ble_module.proto.ble.ProtoTestWatch;
import com.pelmenex.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Both A-GPS files fetched from the server, saved, progress 0-100, then success; a missing file fails its phase. */
@RunWith(RobolectricTestRunner.class)
public class UbloxAgpsTest implements UbloxAgpsCallbackHandler.DownloadApgsLister {
    /**
     * The space in the file name has to survive into the request path that the server matches.
     */
    private static final String OFFLINE = "https://api.agps-vendor.example/ublocks/offline 8030_epo.ubx"; // a name with a space
    private static final String ONLINE = "https://api.agps-vendor.example/ublocks/online_8030_epo.ubx";
    private final StandInServer server = new StandInServer();
    private final List<Integer> progress = new ArrayList<>();
    private int success;
    /**
     * A value of 2 is what the listener receives when the online file cannot be fetched.
     */
    private int failedPhase;

    @Before
    public void start() throws Exception {
        server.start();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    @Test
    public void bothFilesSavedWithProgressThenSuccess() throws Exception {
        byte[] offline = bytes(300000, 1);
        byte[] online = bytes(40000, 2);
        // Keys are the URL paths without the host, and the offline key keeps its literal space.
        server.files.put("/ublocks/offline 8030_epo.ubx", offline);
        server.files.put("/ublocks/online_8030_epo.ubx", online);
        UbloxAgpsCallbackHandler handler = new UbloxAgpsCallbackHandler(this);

        handler.startDownloadAgps(OFFLINE, ONLINE, true);
        // Waits until either callback has fired; the result is asserted, so timing out fails the
        // test.
        assertTrue(ProtoTestWatch.until(() -> success > 0 || failedPhase > 0));

        assertEquals(1, success);
        assertArrayEquals(offline, Files.readAllBytes(new File(handler.getOfflineFilePath()).toPath()));
        assertArrayEquals(online, Files.readAllBytes(new File(handler.getOnlineFilePath()).toPath()));
        // Progress must end at exactly 100, pass through 90, and rise strictly with every report,
        // so no percentage repeats.
        assertEquals(100, (int) progress.get(progress.size() - 1));
        assertTrue(progress.contains(90));
        for (int i = 1; i < progress.size(); i++) assertTrue(progress.get(i) > progress.get(i - 1));
    }

    @Test
    public void missingOnlineFileFailsTheOnlinePhase() throws Exception {
        server.files.put("/ublocks/offline 8030_epo.ubx", bytes(1000, 3));
        // Only the offline file exists here, so the first phase succeeds and the online phase
        // fails.
        new UbloxAgpsCallbackHandler(this).startDownloadAgps(OFFLINE, ONLINE, true);
        assertTrue(ProtoTestWatch.until(() -> success > 0 || failedPhase > 0));
        assertEquals(2, failedPhase);
        assertEquals(0, success);

        // With no listener set, the failure is dropped.
        boolean[] failed = {false};
        // Overriding onFailure shows that the failure path runs even when there is no listener to
        // tell.
        new UbloxAgpsCallbackHandler(null) {
            @Override
            public void onFailure(String t, int errorNo) {
                failed[0] = true;
                super.onFailure(t, errorNo);
            }
        }.startDownloadAgps(OFFLINE, ONLINE, true);
        assertTrue(ProtoTestWatch.until(() -> failed[0]));
    }

    static byte[] bytes(int size, int seed) {
        byte[] b = new byte[size];
        // A deterministic, position-dependent pattern; different seeds keep the two files'
        // contents apart.
        for (int i = 0; i < size; i++) b[i] = (byte) (i * 31 + seed);
        return b;
    }

    @Override
    public void downloadAgpsProgress(int percent) {
        progress.add(percent);
    }

    @Override
    public void downloadAgpsFail(int typ, String msg) {
        failedPhase = typ;
    }

    @Override
    public void downloadAgpsAllSuccess() {
        success++;
    }
}
