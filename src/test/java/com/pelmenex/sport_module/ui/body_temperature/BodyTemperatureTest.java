/*
 * Tests the body temperature screen against TB_body_temperature rows for uid 7, with a server
 * started for each test. reading() saves one row at a given hour of a given day, and open() starts
 * BodyTemperatureActivity with no extras. The tests check the lowest, highest and current values
 * (converted to Fahrenheit and with low readings left out), the chart's touch behaviour and date
 * paging. They also check the calendar, borrowing StressTest's public helpers, the arm readings
 * used on the hb1 model, and the upload on close followed by a download into an emptied table.
 */
package com.pelmenex.sport_module.ui.body_temperature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.pelmenex.data_link.user_pre.UserConfig;
import com.pelmenex.device_module.common.sql.TB_body_temperature;
import com.pelmenex.lib_common.date.DateUtil;
import com.pelmenex.sport_module.R;
import com.pelmenex.sport_module.ui.stress.StressTest;
import com.pelmenex.sport_module.view.calendar.HistoryCalendar;
import com.pelmenex.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.Calendar;
import java.util.concurrent.Callable;

/** A day's body temperature readings on the temperature screen, and its calendar. */
@RunWith(RobolectricTestRunner.class)
public class BodyTemperatureTest {
    private final DateUtil today = new DateUtil();
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer();
        server.start();
        UserConfig.getInstance().setNewUID(7);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Shorthand for a reading saved on today.
     */
    private void reading(int hour, float est, float arm) {
        reading(today, hour, est, arm);
    }

    private void reading(DateUtil day, int hour, float est, float arm) {
        TB_body_temperature row = new TB_body_temperature();
        row.setUid(7);
        row.setData_from("W1");
        row.setDate(day.getY_M_D());
        // The time is getZeroTime() plus hour × 3600, so hour 4 falls 14400 s after the day's
        // start.
        row.setTime((int) day.getZeroTime() + hour * 3600);
        row.setEst_temp(est);
        row.setArm_temp(arm);
        row.save();
    }

    private static String text(ActivityController<?> screen, int id) {
        return ((TextView) screen.get().findViewById(id)).getText().toString();
    }

    /**
     * Same polling as in the other screen tests: about 10 s of looper idling, then a final assert.
     */
    private static void waitUntil(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.call());
    }

    private static ActivityController<BodyTemperatureActivity> open() {
        return Robolectric.buildActivity(BodyTemperatureActivity.class).setup();
    }

    @Test
    public void dayShowsLowestHighestAndCurrentInFahrenheit() {
        // Fahrenheit display: 36.2 °C × 1.8 + 32 = 97.16, shown as 97.2, and 37.1 °C gives 98.78,
        // shown as 98.8.
        UserConfig.getInstance().setCentigrade(false);
        reading(1, 36.5f, 0);
        reading(2, 37.1f, 0);
        // Like yesterday's reading, this 34.0 is left out, which makes 36.2 the lowest.
        reading(3, 34.0f, 0);
        // As the last reading by hour, 36.2 is also the value shown as Current.
        reading(4, 36.2f, 0);
        DateUtil yesterday = new DateUtil();
        yesterday.addDay(-1);
        reading(yesterday, 1, 34.0f, 0); // dropped, as below 35 °C
        ActivityController<BodyTemperatureActivity> screen = open();
        assertEquals("97.2", text(screen, R.id.tv_lowest_value));
        assertEquals("98.8", text(screen, R.id.tv_highest_value));
        assertEquals("97.2", text(screen, R.id.tv_avg_value));
        assertEquals("°F", text(screen, R.id.tv_max_unit));
        assertEquals("Lowest", text(screen, R.id.tv_lowest));
        assertEquals("Highest", text(screen, R.id.tv_highest));
        assertEquals("Current", text(screen, R.id.tv_avg));
        // the chart shows the last reading until a touch away from the readings clears it
        View chart = screen.get().findViewById(R.id.body_temp_chat_view);
        // the time labels' baselines sit 10dp below the plot, inside the chart's bottom padding
        assertTrue(chart.getPaddingBottom() > 10 * chart.getResources().getDisplayMetrics().density);
        // An exact 720×480 size, followed by 400 ms of looper time, lets the chart lay out and
        // settle before it is drawn.
        chart.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, 720, 480);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        Canvas canvas = new Canvas(Bitmap.createBitmap(720, 480, Bitmap.Config.ARGB_8888));
        chart.draw(canvas);
        assertEquals("97.2", text(screen, R.id.body_temp_value));
        chart.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 600, 10, 0));
        chart.draw(canvas);
        assertEquals("--", text(screen, R.id.body_temp_value));

        // One day back lands on yesterday, whose only reading was dropped: both values show -- and
        // the right arrow appears for moving forward again.
        screen.get().findViewById(R.id.left_arrow_date_btn).performClick();
        assertEquals(yesterday.getMMddDate().replace("-", "/"), text(screen, R.id.tv_date_center));
        assertEquals("--", text(screen, R.id.tv_lowest_value));
        assertEquals("--", text(screen, R.id.tv_highest_value));
        assertEquals(View.VISIBLE, screen.get().findViewById(R.id.right_arrow_date_btn).getVisibility());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void calendarTagsThisMonthAboveTheDateAndLoadsTheLastDayOfLastMonth() throws Exception {
        // Days 1 and 3 are used unless today is one of them, so the days with data never take
        // today's colour.
        DateUtil first = new DateUtil(today.getYear(), today.getMonth(), today.getDay() == 1 ? 2 : 1);
        DateUtil second = new DateUtil(today.getYear(), today.getMonth(), today.getDay() == 3 ? 4 : 3);
        reading(first, 1, 36.6f, 0);
        reading(second, 1, 36.7f, 0);
        Calendar month = Calendar.getInstance();
        month.add(Calendar.MONTH, -1);
        // Last month's 14th carries data, and its last day, found with getActualMaximum, is the
        // one picked.
        DateUtil tagged = new DateUtil(month.get(Calendar.YEAR), month.get(Calendar.MONTH) + 1, 14);
        DateUtil picked = new DateUtil(month.get(Calendar.YEAR), month.get(Calendar.MONTH) + 1, month.getActualMaximum(Calendar.DAY_OF_MONTH));
        reading(tagged, 1, 36.5f, 0);
        reading(picked, 1, 37.1f, 0);
        ActivityController<BodyTemperatureActivity> screen = open();
        HistoryCalendar calendar = StressTest.openCalendar(screen.get());
        // Days with readings draw 0xFF333333 above their number, and today draws 0xFFD4572E.
        assertEquals(0xFF333333, StressTest.day(calendar, first, false));
        assertEquals(0xFF333333, StressTest.day(calendar, second, false));
        assertEquals(0xFFD4572E, StressTest.day(calendar, today, false));

        // the month's last row is a tap away, in the month before
        calendar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        // day() places picked on its own month's grid, so this tap relies on the calendar now
        // showing last month.
        StressTest.day(calendar, picked, true);
        // Picking the day loads its single 37.1 reading.
        assertEquals("37.1", text(screen, R.id.tv_highest_value));
        assertEquals(picked.getMMddDate().replace("-", "/"), text(screen, R.id.tv_date_center));

        // Reopened, the calendar shows last month with the 14th tagged and the picked day in the
        // colour today had before.
        calendar = StressTest.openCalendar(screen.get());
        assertEquals(0xFF333333, StressTest.day(calendar, tagged, false));
        assertEquals(0xFFD4572E, StressTest.day(calendar, picked, false));
    }

    @Test
    public void armReadingsCountForLowestAndHighestOnHb1() {
        // On the hb1 model the arm section is shown, and lowest and highest come from the arm
        // readings of 36.8 and 37.0, not from the 36.0 estimates.
        UserConfig.getInstance().setDev_model("hb1");
        reading(1, 36.0f, 36.8f);
        reading(2, 36.0f, 37.0f);
        ActivityController<BodyTemperatureActivity> screen = open();
        assertEquals(View.VISIBLE, screen.get().findViewById(R.id.relate_fact_pre_temp).getVisibility());
        assertEquals("36.8", text(screen, R.id.tv_lowest_value));
        assertEquals("37.0", text(screen, R.id.tv_highest_value));
    }

    @Test
    public void readingsUploadedOnCloseAreDownloadedForAnEmptyDay() throws Exception {
        reading(1, 36.4f, 0);
        reading(2, 36.9f, 0);
        // Opening and closing the screen uploads today's rows; the wait ends when no row is left
        // with upload=0.
        open().pause().stop().destroy();
        waitUntil(() -> DataSupport.where("upload=0").find(TB_body_temperature.class).isEmpty());

        // With the table empty, the reopened screen must download the day and save both rows
        // again.
        DataSupport.deleteAll(TB_body_temperature.class);
        final ActivityController<BodyTemperatureActivity> screen = open();
        waitUntil(() -> "36.9".equals(text(screen, R.id.tv_highest_value)));
        assertEquals("36.4", text(screen, R.id.tv_lowest_value));
        assertEquals(2, DataSupport.count(TB_body_temperature.class));
    }
}
