/*
 * Builds raw health records as the watch sends them, wraps each in an RCSP health-data frame and
 * feeds it through JLWatchManager.notifyReceiveDeviceData. It then reads back the rows stored
 * through LitePal. Each record has a 7-byte header (type, two-byte year, month, day, two check
 * bytes) followed by a type-specific body. Types 5, 4, 3, 9 and 0xF9 yield sleep, SpO2, hourly
 * heart, step and sport rows. The device name set in setUp becomes data_from on the rows, and an
 * EventBus subscriber collects which pages were told of new data.
 */
package com.pelmenex.device_module.common.Bluetooth.sync.jl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothAdapter;

import com.jieli.jl_rcsp.impl.RcspOpImpl;
import com.pelmenex.ble_module.jieli_ble.JLWatchManager;
import com.pelmenex.data_link.data.CopySportGps;
import com.pelmenex.data_link.eventbus.HealthDataEventBus;
import com.pelmenex.data_link.sport_data.Detail_data;
import com.pelmenex.data_link.user_pre.UserConfig;
import com.pelmenex.device_module.common.sql.Jl_Health_Data;
import com.pelmenex.device_module.common.sql.TB_51_heart_data;
import com.pelmenex.device_module.common.sql.TB_53_heart_data;
import com.pelmenex.device_module.common.sql.TB_spo2_data;
import com.pelmenex.device_module.common.sql.TB_v3_sport_data;
import com.pelmenex.device_module.common.sql.sleep.TB_SLEEP_Final_DATA;
import com.pelmenex.device_module.common.utils.JsonUtils;
import com.pelmenex.lib_common.date.DateUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Health records from the watch are parsed and stored as sleep, SpO2, heart, sport and step rows. */
@RunWith(RobolectricTestRunner.class)
public class JLHealthRecordTest {

    /**
     * The subscriber keeps the type of every HealthDataEventBus posted, in arrival order.
     */
    public static class Events {
        final List<Integer> types = new ArrayList<>();

        @Subscribe
        public void on(HealthDataEventBus e) {
            types.add(e.type);
        }
    }

    private final Events events = new Events();

    @Before
    public void setUp() {
        // This name becomes data_from on every stored row, which the queries below filter by.
        UserConfig.getInstance().setDevice("JL-W1");
        EventBus.getDefault().register(events);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(events);
        JLWatchManager.getInstance().release();
    }

    /**
     * The year is stored high byte first, and 0x12,0x34 fill the two check bytes, which read back
     * as "[18,52]".
     */
    private static byte[] record(int type, int y, int m, int d, int... body) {
        byte[] b = new byte[7 + body.length];
        b[0] = (byte) type; b[1] = (byte) (y >> 8); b[2] = (byte) y; b[3] = (byte) m; b[4] = (byte) d; b[5] = 0x12; b[6] = 0x34;
        for (int i = 0; i < body.length; i++) b[7 + i] = (byte) body[i];
        return b;
    }

    /** The record as the watch sends it, through the watch manager's JL sync. */
    private static void fromWatch(byte[] record) {
        // The record arrives from a fixed remote address on the default adapter.
        JLWatchManager.getInstance().notifyReceiveDeviceData(
                BluetoothAdapter.getDefaultAdapter().getRemoteDevice("C0:11:22:33:44:55"),
                RcspOpImpl.frame(RcspOpImpl.OP_HEALTH_DATA, record));
    }

    private static long at(int y, int m, int d, int h, int min) {
        // Local midnight of the date plus the hours and minutes, in seconds.
        return new DateUtil(y, m, d).getUnixTimestamp() + h * 3600L + min * 60L;
    }

    @Test
    public void recordsFromTheWatchBecomeRows() {
        // Sleep body: start at 23:00, then watch codes with minutes (1,30), (0,60), (2,20),
        // (3,10). The same record sent twice must leave only one row.
        fromWatch(record(5, 2026, 3, 10, 23, 0, 1, 30, 0, 60, 2, 20, 3, 10));
        fromWatch(record(5, 2026, 3, 10, 23, 0, 1, 30, 0, 60, 2, 20, 3, 10));
        List<TB_SLEEP_Final_DATA> sleep = DataSupport.where("uid=? and data_from=?", "0", "JL-W1").find(TB_SLEEP_Final_DATA.class);
        assertEquals(1, sleep.size());
        TB_SLEEP_Final_DATA night = sleep.get(0);
        assertEquals("20260310", night.getDate());
        // Code 0 gave 60 deep minutes, code 1 gave 30 light minutes and code 2 gave 20
        // eye-movement minutes.
        assertEquals(60, night.getDeepSleepTime());
        assertEquals(30, night.getLightSleepTime());
        assertEquals(20, night.getEye_move_time());
        // 23:00 falls on the night before the record date, and 30+60+20+10=120 minutes later is
        // 01:00.
        assertEquals(at(2026, 3, 9, 23, 0), night.getStart_time());
        assertEquals(at(2026, 3, 10, 1, 0), night.getEnd_time());
        // Segments run back to back from minute 0, and codes 1, 0, 2, 3 are stored as types 4, 3,
        // 7, 6.
        assertEquals("[{\"st\":0,\"et\":30,\"type\":4},{\"st\":30,\"et\":90,\"type\":3},{\"st\":90,\"et\":110,\"type\":7},{\"st\":110,\"et\":120,\"type\":6}]",
                night.getSleep_segment());
        // The raw record is also kept once, keyed by type and date string.
        assertEquals(1, DataSupport.where("type=? and timeStr=?", "5", "2026-03-10").count(Jl_Health_Data.class));

        fromWatch(record(4, 2026, 3, 10, 9, 30, 5, 98, 20, 0, 131, 97));
        List<TB_spo2_data> spo2 = DataSupport.where("data_from=?", "JL-W1").order("timeStamp").find(TB_spo2_data.class);
        // This one record gives two SpO2 rows, read here in timestamp order.
        assertEquals(2, spo2.size());
        assertEquals("[98]", spo2.get(0).getRawData());
        assertEquals(at(2026, 3, 10, 9, 30), spo2.get(0).getTimeStamp());
        assertEquals(50, spo2.get(1).getMinute());

        // The heart body starts with hour 13; the hour's array begins 72,0,75,0 and the rest is
        // filled with zeros.
        fromWatch(record(3, 2026, 3, 10, 13, 0, 1, 72, 0, 75));
        List<TB_53_heart_data> heart = DataSupport.where("data_from=?", "JL-W1").find(TB_53_heart_data.class);
        assertEquals(1, heart.size());
        assertEquals(13, heart.get(0).getHour());
        assertTrue(heart.get(0).getHeart_data().startsWith("[72,0,75,0,"));

        // Step body: start hour 8, steps 0x04B0=1200, then the distance and calorie fields, then
        // end hour 9.
        fromWatch(record(9, 2026, 3, 10, 8, 0x04, 0xB0, 0, 90, 0, 50, 9, 0, 0, 0, 0, 0, 0));
        List<TB_v3_sport_data> walk = DataSupport.where("sport_type=?", "1").find(TB_v3_sport_data.class);
        assertEquals(1, walk.size());
        assertEquals(at(2026, 3, 10, 8, 0), walk.get(0).getStart_uxtime());
        // The end is the last minute before hour 9, that is 08:59.
        assertEquals(at(2026, 3, 10, 8, 59), walk.get(0).getEnd_uxtime());
        // The end time is in minutes of the day: 8x60+59=539.
        assertEquals(539, walk.get(0).getEnd_time());
        Detail_data detail = JsonUtils.fromJson(walk.get(0).getDetail_data(), Detail_data.class);
        assertEquals(Arrays.asList(1200, 900, 50), Arrays.asList(detail.getStep(), (int) detail.getDistance(), detail.getCalorie()));

        long start = at(2026, 3, 10, 18, 0);
        // Start and end are big-endian 32-bit seconds, 2400 s apart. Next come 0x0834=2100 as
        // duration, 0x0BB8=3000 as steps, one more field and 250 calories, then the samples.
        int[] sport = {5, b(start, 3), b(start, 2), b(start, 1), b(start, 0), b(start + 2400, 3), b(start + 2400, 2), b(start + 2400, 1), b(start + 2400, 0),
                0, 0, 0x08, 0x34, 0, 0, 0x0B, 0xB8, 0, 0, 0x0F, 0xA0, 0, 250,
                0, 30, 100, 0x01, 0x68, 0, 50, 0, 60, 120, 0x01, 0x68, 0, 50, 0, 100, 130, 0, 0, 0, 40};
        fromWatch(record(0xF9, 2026, 3, 10, sport));
        // Sent twice to check that only one sport row is kept.
        fromWatch(record(0xF9, 2026, 3, 10, sport));
        List<TB_v3_sport_data> run = DataSupport.where("sport_type=?", "5").find(TB_v3_sport_data.class);
        assertEquals(1, run.size());
        assertEquals(start + 2400, run.get(0).getEnd_uxtime());
        assertEquals(250f, run.get(0).getCalorie(), 0f);
        // The start time is in minutes of the day: 18x60=1080.
        assertEquals(1080, run.get(0).getStart_time());
        CopySportGps session = DataSupport.where("start_time=?", String.valueOf(start)).findFirst(CopySportGps.class);
        assertEquals(2100, session.getDuration());
        assertEquals(3000, session.getStep());
        TB_51_heart_data sportHeart = DataSupport.where("start_time=?", String.valueOf(start)).findFirst(TB_51_heart_data.class);
        // One value per minute. In the first minute, the samples at 30 s and 60 s carry 50 steps
        // each, 50+50=100; the second minute gets 40.
        assertEquals("[120,130]", sportHeart.getHeart_data());
        assertEquals("[100,40]", sportHeart.getStep_data());
        // Both minutes fall in the same heart-rate zone, counted at index 1.
        assertEquals("[0,2,0,0,0,0]", sportHeart.getZone_data());

        // Samples 40 s apart: the 20 s left when the first minute closes count once.
        long start2 = at(2026, 3, 11, 18, 0);
        // Samples arrive every 40 s, with 40 steps each. The first minute takes 40 plus 20 of the
        // second sample's steps (60), and the second minute takes the other 20 plus the third
        // sample's 40 (60).
        fromWatch(record(0xF9, 2026, 3, 11, 5, b(start2, 3), b(start2, 2), b(start2, 1), b(start2, 0), b(start2 + 120, 3), b(start2 + 120, 2), b(start2 + 120, 1), b(start2 + 120, 0),
                0, 0, 0, 120, 0, 0, 0, 120, 0, 0, 0, 90, 0, 10,
                0, 40, 100, 0, 0, 0, 40, 0, 80, 110, 0, 0, 0, 40, 0, 120, 120, 0, 0, 0, 40));
        TB_51_heart_data even = DataSupport.where("start_time=?", String.valueOf(start2)).findFirst(TB_51_heart_data.class);
        assertEquals("[110,120]", even.getHeart_data());
        assertEquals("[60,60]", even.getStep_data());
    }

    private static int b(long v, int i) {
        // Returns byte i of v, with i=3 the high byte, so the four calls in order write v
        // big-endian.
        return (int) (v >> (8 * i)) & 0xff;
    }

    @Test
    public void recordHeaderRules() {
        // Six bytes is shorter than the 7-byte header, so no entity is made.
        assertNull(JLHealthEntity.fromData(new byte[]{5, 0x07, (byte) 0xEA, 3, 10, 0}));
        Jl_Health_Data one = JLHealthEntity.fromData(record(0xF9, 2026, 0, 5, 1, 2));
        // Month 0 is read as January.
        assertEquals("2026-01-05", one.getTimeStr());
        assertEquals(new DateUtil(2026, 1, 5).getUnixTimestamp(), one.getTime());
        // Type 0xF9 is stored as the signed byte -7.
        assertEquals(-7, one.getType());
        assertEquals("[18,52]", one.getCrcCode());
        // A 7-byte header plus a 2-byte body gives 9: the whole record is kept.
        assertEquals(9, one.getData().length);
        // Unknown types are kept but give no rows; records too short to parse give none either.
        fromWatch(record(0xF4, 2026, 3, 10, 1, 2, 3));
        // A heart record holding only the hour byte, too short to parse.
        fromWatch(record(3, 2026, 3, 10, 13));
        fromWatch(record(5, 2026, 3, 10));
        assertEquals(0, DataSupport.where("uid=?", "0").count(TB_53_heart_data.class));
        assertEquals(0, DataSupport.where("uid=?", "0").count(TB_SLEEP_Final_DATA.class));
        // All three records are kept as raw rows, even though none of them yields a data row.
        assertEquals(3, DataSupport.where("uid=?", "0").count(Jl_Health_Data.class));
    }

    @Test
    public void todaysSleepAndHeartTellThePages() {
        DateUtil today = new DateUtil();
        // Records dated today make the stores post sleep and heart events for the pages.
        fromWatch(record(5, today.getYear(), today.getMonth(), today.getDay(), 23, 0, 1, 30));
        fromWatch(record(3, today.getYear(), today.getMonth(), today.getDay(), 0, 0, 1, 70));
        assertTrue(events.types.contains(HealthDataEventBus.TYPE_SLEEP));
        assertTrue(events.types.contains(HealthDataEventBus.TYPE_HEART));
    }
}
