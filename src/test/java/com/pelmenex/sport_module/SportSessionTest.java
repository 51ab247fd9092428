/*
 * Stores sport sessions as CopySportGps rows for uid 7, opens GpsDetailActivity, and reads its
 * views by child index: 0 holds distance and track points, 1 holds pace and cadence, 2 holds heart
 * rate, and swipe_target lists the heart zones. With data_from "Android" the stored TB_location
 * points are expected as the track. With "W1" the zipped track is downloaded from server.files and
 * the TB_61_data minutes are read. "Android&W1" sessions download both track and heart files. One
 * test calls SportDiagramsImpl directly to check minute points across a gap, and another checks
 * that missing files give an empty track and no heart rows.
 */
package com.pelmenex.sport_module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelmenex.data_link.data.CopySportGps;
import com.pelmenex.data_link.heart.HeartShowData;
import com.pelmenex.data_link.sport_data.gps.LongitudeAndLatitude;
import com.pelmenex.data_link.sport_data.TB_61_data;
import com.pelmenex.data_link.user_pre.UserConfig;
import com.pelmenex.sport_module.gps.data.TB_location;
import com.pelmenex.sport_module.pojo.DiagramsData;
import com.pelmenex.sport_module.presenter.SportDiagramsImpl;
import com.pelmenex.sport_module.ui.heart.adapter.SportHeartAdapter;
import com.pelmenex.sport_module.ui.gps.GpsDetailActivity;
import com.pelmenex.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** A stored session shown by the session screen. */
@RunWith(RobolectricTestRunner.class)
public class SportSessionTest {
    /**
     * T0 is the start time of every session and track; all other times are offsets from it in
     * seconds, for example an end time of T0 + 600.
     */
    private static final long T0 = 1700000000L;
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer();
        server.start();
        // The uid 7 matches the uid set on every stored row.
        UserConfig.getInstance().setNewUID(7);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * The helper wraps the text as a single entry in an in-memory zip, which is the shape served
     * for the gps and heart files.
     */
    static byte[] zip(String text) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(bytes)) {
            out.putNextEntry(new ZipEntry("data.txt"));
            out.write(text.getBytes("UTF-8"));
        }
        return bytes.toByteArray();
    }

    /**
     * Every session lasts 600 s with 1500 steps and a distance of 2000, and either URL may be
     * null.
     */
    private static void session(String from, String gpsUrl, String heartUrl) {
        CopySportGps gps = new CopySportGps();
        gps.setUid(7);
        gps.setData_from(from);
        gps.setStart_time(T0);
        gps.setEnd_time(T0 + 600);
        gps.setDuration(600);
        gps.setStep(1500);
        gps.setDistance(2000);
        gps.setGps_url(gpsUrl);
        gps.setHeart_url(heartUrl);
        gps.save();
    }

    /**
     * The wait lasts up to 500 rounds of 20 ms for the child text to become non-empty, then
     * returns the text even if it is still empty, so the caller's assert shows what was there.
     */
    private static String waitText(View root, int index) throws InterruptedException {
        TextView text = (TextView) ((android.view.ViewGroup) root).getChildAt(index);
        for (int i = 0; i < 500 && text.getText().length() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return text.getText().toString();
    }

    private static GpsDetailActivity open() {
        return Robolectric.buildActivity(GpsDetailActivity.class).setup().get();
    }

    @Test
    public void phoneSessionTrackGivesPaceAndCadence() throws Exception {
        session("Android", null, null);
        // The 11 fixes are one minute apart and 0.0018° of latitude apart (about 200 m each). Ten
        // steps give about 2.0 km in 10 minutes, a pace of about 5 min/km.
        for (int i = 0; i <= 10; i++) {
            TB_location point = new TB_location();
            point.setUid(7);
            point.setTime_id(T0);
            point.setTime(T0 + 60 * i);
            point.setLat(55.0 + 0.0018 * i);
            point.setLon(37.0);
            point.save();
        }
        View root = ((android.view.ViewGroup) open().findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(waitText(root, 0), waitText(root, 0).matches("2\\.0\\d km, 11 track points"));
        String diagrams = waitText(root, 1);
        // Ten pace points come from the ten one-minute spans between the 11 fixes.
        assertTrue(diagrams, diagrams.matches("Pace (4\\.9\\d|5\\.0\\d) min/km, cadence 2[45]\\d steps/min, 10 pace points"));
    }

    @Test
    public void phoneTrackGapGivesOnePointPerMinute() throws Exception {
        List<LongitudeAndLatitude> track = new ArrayList<>();
        // The fixes are at 0, 60 and 240 s, and latitude grows 0.00001° per second, so the second
        // gap spans three minutes.
        for (long t : new long[]{0, 60, 240}) {
            LongitudeAndLatitude point = new LongitudeAndLatitude();
            point.setLatitude(55.0 + 0.00001 * t);
            point.setLongitude(37.0);
            point.setTime(T0 + t);
            track.add(point);
        }
        CopySportGps gps = new CopySportGps();
        gps.setData_from("Android");
        final List<DiagramsData> out = new ArrayList<>();
        SportDiagramsImpl diagrams = new SportDiagramsImpl();
        diagrams.setDiagramsCallback(new SportDiagramsImpl.DiagramsCallback() {
            @Override
            public void onDiagramsSuccess(DiagramsData data) {
                out.add(data);
            }

            @Override
            public void onDiagramsFail() {
            }
        });
        // The callback may be delivered on the main thread, so the loop below idles the looper
        // while it waits.
        diagrams.getDiagramsDataFromListDistance(gps, track, null, null, true);
        for (int i = 0; i < 500 && out.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // the three minutes without a fix share the distance, one point each
        assertEquals(4, out.get(0).getPaceDataBeans().size());
        // The points fall at T0+60, T0+120, T0+180 and T0+240 in both the pace list and the rate
        // list.
        for (int i = 0; i < 4; i++) {
            assertEquals(T0 + 60 * (i + 1), out.get(0).getPaceDataBeans().get(i).time);
            assertEquals(T0 + 60 * (i + 1), out.get(0).getRateDataBeans().get(i).time);
        }
    }

    @Test
    public void deviceSessionDownloadsTrackAndReads61Table() throws Exception {
        // The middle point at (0, 0) comes 30 s in. The other two are 0.009° of latitude apart,
        // about 1.0 km.
        String track = "[{\"x\":37.0,\"y\":55.0,\"t\":" + T0 + "},{\"x\":0,\"y\":0,\"t\":" + (T0 + 30) + "},{\"x\":37.0,\"y\":55.009,\"t\":" + (T0 + 300) + "}]";
        // The session's gps URL ends in this same path, so the test expects the download to be
        // served from this entry.
        server.files.put("/files/gps/track.zip", zip(track));
        session("W1", "https://api.vendor.example/files/gps/track.zip", null);
        // There are ten minute rows of 150 steps and 200 m each, except minute index 4, which has
        // 0. That gives 9 pace points of 1000 / 200 = 5.00 min/km.
        for (int i = 0; i < 10; i++) {
            TB_61_data minute = new TB_61_data();
            minute.setUid(7);
            minute.setData_from("W1");
            minute.setTime(T0 + 60 * i);
            minute.setStep(150);
            minute.setDistance(i == 4 ? 0 : 200);
            minute.save();
        }
        View root = ((android.view.ViewGroup) open().findViewById(android.R.id.content)).getChildAt(0);
        // (0, 0) is no fix; the two fixes are 1 km apart
        assertTrue(waitText(root, 0), waitText(root, 0).matches("1\\.0\\d km, 2 track points"));
        // cadence from the session totals (1500 steps in 10 min); minute 5 had no distance and gets no pace point
        assertEquals("Pace 5.00 min/km, cadence 150 steps/min, 9 pace points", waitText(root, 1));
    }

    @Test
    public void bandSessionFilesDownloadedGiveTrackAndOneHeartRowPerZone() throws Exception {
        // The h3 samples 100, 0, 120 and 140 must show an average of 120 and a range of 100 to
        // 140, so the 0 sample is left out. The six h1 entries, r0 to r5, give six zone rows.
        String heart = "{\"h3\":[100,0,120,140],\"h1\":{\"r0\":1,\"r1\":2,\"r2\":3,\"r3\":4,\"r4\":5,\"r5\":6},\"ag\":30,\"sf\":1,\"dis\":1.5}";
        server.files.put("/files/hr/heart.zip", zip(heart));
        server.files.put("/files/gps/band.zip", zip("[{\"x\":37.0,\"y\":55.0,\"t\":" + T0 + "},{\"x\":37.0,\"y\":55.009,\"t\":" + (T0 + 300) + "}]"));
        session("Android&W1", "https://api.vendor.example/files/gps/band.zip", "https://api.vendor.example/files/hr/heart.zip");
        View root = ((android.view.ViewGroup) open().findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(waitText(root, 0), waitText(root, 0).matches("1\\.0\\d km, 2 track points"));
        assertEquals("Heart rate 120 bpm on average, 100 to 140 bpm", waitText(root, 2));
        RecyclerView rows = root.findViewById(R.id.swipe_target);
        assertEquals(6, rows.getAdapter().getItemCount());
        // An exact width and an AT_MOST height lay out all six rows, so
        // findViewHolderForAdapterPosition can return the last one.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 1080, rows.getMeasuredHeight());
        View last = rows.findViewHolderForAdapterPosition(5).itemView;
        assertEquals("Maximum", ((TextView) last.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("6", ((TextView) last.findViewById(R.id.tv_minute)).getText().toString());
        assertEquals("171-190 bpm", ((TextView) last.findViewById(R.id.tv_range)).getText().toString());
        // The last zone's value of 6 appears both as its minutes and as its progress.
        assertEquals(6, ((ProgressBar) last.findViewById(R.id.progress)).getProgress());

        // without a zone-1 entry the first row is zone 2, under zone 2's title
        HeartShowData show = new HeartShowData();
        // The new data has only zone 2, and showData rebinds the adapter, so the list is measured
        // and laid out again before row 0 is read.
        show.sportHeartMap.put(2, new HeartShowData.SportHeart(2, 3, 100, 120));
        ((SportHeartAdapter) rows.getAdapter()).showData(show);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 1080, rows.getMeasuredHeight());
        assertEquals("Warm-up", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void filesMissingOnServerGiveEmptyTrackAndNoHeart() throws Exception {
        // Neither URL's path has an entry in server.files, so both downloads find no file.
        session("W1", "https://api.vendor.example/files/gps/none.zip", "https://api.vendor.example/files/hr/none.zip");
        GpsDetailActivity activity = open();
        View root = ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("0.00 km, 0 track points", waitText(root, 0));
        // The looper keeps running for about a second so that a late heart result would arrive
        // before the list is checked for being empty.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(0, ((RecyclerView) root.findViewById(R.id.swipe_target)).getAdapter().getItemCount());
    }
}
