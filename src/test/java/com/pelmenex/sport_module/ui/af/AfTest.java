/*
 * Runs the AF screen from start to finish against a server started for each test, with LitePal
 * rows for uid 7 and device "W7 Pro" saved before the activity opens. record() writes one
 * TB_rri_data row per sequence number, open() launches AfActivity for DAY, and waitUntil() pumps
 * the main looper while background work finishes. The main test checks the classification, the
 * cached interval file and the result row. It then checks the upload on close, a download into the
 * cache, and that a reopened screen shows the restored file rather than recomputing from changed
 * rows. Two short tests cover a day with no records and a day with too few intervals.
 */
package com.pelmenex.sport_module.ui.af;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.pelmenex.data_link.user_pre.UserConfig;
import com.pelmenex.device_module.common.sql.TB_af_result;
import com.pelmenex.device_module.common.sql.TB_rri_data;
import com.pelmenex.lib_common.date.DateUtil;
import com.pelmenex.lib_common.file.FileIOUtils;
import com.pelmenex.lib_common.json.JsonTool;
import com.pelmenex.lib_common.log.SingleThreadUtil;
import com.pelmenex.lib_common.utils.PathUtils;
import com.pelmenex.sport_module.R;
import com.pelmenex.sport_module.ui.af.presenter.data.AfDataImpl;
import com.pelmenex.sport_module.ui.af.presenter.net.INet;
import com.pelmenex.sport_module.ui.af.presenter.net.NetImpl;
import com.pelmenex.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** A day's RRI records classified on the AF screen, its file uploaded and downloaded. */
@RunWith(RobolectricTestRunner.class)
public class AfTest {
    private static final long DAY = 1700000000L;
    /**
     * The day string shared by the saved rows and the expected cache file names.
     */
    private final String date = new DateUtil(DAY, true).getSyyyyMMddDate();
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer();
        server.start();
        UserConfig.getInstance().setNewUID(7);
        UserConfig.getInstance().setDevice("W7 Pro"); // a name with a space goes into the file names
        // Sets the static storage root that AfDataImpl uses; because it is static, it stays set
        // for every later test in the run.
        AfDataImpl.SDPATH = PathUtils.Companion.getExternalRootPath() + "/";
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Polls up to 500 times, idling the main looper and sleeping 20 ms between tries, so about 10
     * s in all; the final assertTrue turns a timeout into a failure instead of a silent pass.
     */
    private static void waitUntil(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.call());
    }

    /**
     * Saves one row of count values that cycle through pattern, e.g. count 5 with 100,120,90 gives
     * [100, 120, 90, 100, 120]; its timestamp is DAY plus seq minutes, so seq 3 sits at DAY + 180.
     */
    private void record(int seq, int count, int... pattern) {
        List<Integer> rri = new ArrayList<>();
        for (int i = 0; i < count; i++) rri.add(pattern[i % pattern.length]);
        TB_rri_data row = new TB_rri_data();
        row.setUid(7);
        row.setData_from("W7 Pro");
        row.setDate(date);
        row.setSeq(seq);
        row.setTimeStamp((int) DAY + seq * 60);
        row.setRawData(rri.toString());
        row.save();
    }

    private ActivityController<AfActivity> open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AfActivity.class).putExtra(AfActivity.EXTRA_DATE, DAY);
        return Robolectric.buildActivity(AfActivity.class, intent).setup();
    }

    /**
     * Builds a condition for waitUntil that looks the TextView up again on every poll and compares
     * its current text.
     */
    private static Callable<Boolean> shows(final AfActivity a, final int id, final String text) {
        return () -> text.equals(((TextView) a.findViewById(id)).getText().toString());
    }

    @Test
    public void dayIsClassifiedCachedUploadedAndDownloaded() throws Exception {
        // Three records of 40 give the 120 intervals recorded; the expected 80 used matches 40
        // from each of the two records built from this pattern.
        int[] chaotic = {600, 950, 700, 1050, 650, 900, 750, 1000};
        record(1, 40, chaotic);
        record(2, 40, 100, 120, 90);
        record(3, 40, chaotic);
        ActivityController<AfActivity> screen = open();
        final AfActivity af = screen.get();
        waitUntil(shows(af, R.id.tv_chat_status, "Signs of atrial fibrillation"));
        waitUntil(shows(af, R.id.tv_note, "120 intervals recorded"));
        assertEquals("80 intervals used", ((TextView) af.findViewById(R.id.tv_chat_value)).getText().toString());
        // The cache name carries uid 7, the date and the device name, space included.
        final File cache = new File(PathUtils.Companion.getExternalRootPath() + "Zeroner/zeroner/rri/af_7_" + date + "_W7 Pro.txt");
        waitUntil(cache::exists);
        // The stored result for uid 7 and this date must hold 1 in af_ai_result for the status
        // shown.
        TB_af_result result = DataSupport.where("uid=? and record_date=?", "7", date).findFirst(TB_af_result.class);
        assertEquals(1, result.getAf_ai_result());

        // Closing the screen starts the work the next two waits observe: the zipped file lands in
        // the server's files map, and a result row gains an uploadUrl.
        screen.pause().stop().destroy();
        waitUntil(() -> server.files.containsKey("/files/rri/af_7_" + date + "_W7 Pro.zip"));
        waitUntil(() -> DataSupport.where("uid=? and uploadUrl is not null", "7").findFirst(TB_af_result.class) != null);

        assertTrue(cache.delete());
        // A one-element array lets the callback set the flag, because captured locals must be
        // effectively final.
        final boolean[] downloaded = {false};
        // The first argument is a no-op callback; the download must write back the cache file
        // deleted just above.
        new NetImpl(type -> { }, 7, "W7 Pro").downloadUploadedFile(date, () -> downloaded[0] = true);
        waitUntil(() -> downloaded[0]);
        assertTrue(cache.exists());

        // the day is now read from the cached file: a new classification would use 40 intervals
        TB_rri_data third = DataSupport.where("seq=?", "3").findFirst(TB_rri_data.class);
        third.setRawData("[100,120,90]");
        third.save();

        // without the cache the screen restores the file and shows it, not the records worked out again
        assertTrue(cache.delete());
        AfActivity restored = open().get();
        waitUntil(shows(restored, R.id.tv_chat_value, "80 intervals used"));
        waitUntil(shows(restored, R.id.tv_note, "120 intervals recorded"));
        // Waits on an empty task so that work queued earlier on this executor has run before the
        // files are read.
        SingleThreadUtil.getLogSingleThread().submit(() -> { }).get();
        // The restored cache holds the 80 intervals used, not the 120 recorded.
        assertEquals(80, JsonTool.fromJson(FileIOUtils.readFile2String(cache.getPath()), int[].class).length);
        String all3 = "AF_Resource" + new DateUtil(DAY + 180, true).getY_M_D_H_M_S(); // named after the last record
        // Lists rri_source files whose names start with the last record's timestamp; all[0]
        // assumes at least one file matches.
        File[] all = new File(PathUtils.Companion.getExternalRootPath() + "Zeroner/zeroner/rri_source/").listFiles((dir, name) -> name.startsWith(all3));
        // The source file keeps all 120 intervals, not the 83 that the current rows would give (40
        // + 40 + 3).
        assertEquals(120, JsonTool.fromJson(FileIOUtils.readFile2String(all[0].getPath()), int[].class).length);

        // A third opening, with the cache back in place, still shows the same classification.
        AfActivity again = open().get();
        waitUntil(shows(again, R.id.tv_chat_status, "Signs of atrial fibrillation"));
        assertEquals("80 intervals used", ((TextView) again.findViewById(R.id.tv_chat_value)).getText().toString());
    }

    @Test
    public void dayWithoutRecordsIsNotCalculated() throws Exception {
        // With no rows for the day, the screen says so, writes no cache file under that name and
        // stores no result.
        AfActivity af = open().get();
        waitUntil(shows(af, R.id.tv_chat_status, "No RRI data this day"));
        assertFalse(new File(PathUtils.Companion.getExternalRootPath() + "Zeroner/zeroner/rri/af_7_" + date + "_.txt").exists());
        assertEquals(0, DataSupport.count(TB_af_result.class));
    }

    @Test
    public void tooFewUsableIntervalsGiveNotEnoughData() throws Exception {
        // Twelve steady intervals are too few for a result, yet a row is still saved for the day.
        record(1, 12, 800, 810, 790, 805);
        AfActivity af = open().get();
        waitUntil(shows(af, R.id.tv_chat_status, "Not enough data"));
        assertNotNull(DataSupport.where("uid=? and record_date=?", "7", date).findFirst(TB_af_result.class));
    }
}
