/*
 * Tests Stress2Activity against TB_stress rows for uid 7, with a server started for each test. It
 * covers the detail list, the value of a touched chart column, paging to an empty day, the date
 * calendar, and the upload and download of records. record() stores seven readings out of time
 * order in one row's JSON, and the screen is expected to list them sorted. openCalendar(), top()
 * and day() are public and static, so BodyTemperatureTest reuses them; openCalendar() must run
 * before day() can sample a drawn cell or tap it.
 */
package com.pelmenex.sport_module.ui.stress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelmenex.data_link.user_pre.UserConfig;
import com.pelmenex.device_module.common.sql.TB_stress;
import com.pelmenex.lib_common.date.DateUtil;
import com.pelmenex.sport_module.R;
import com.pelmenex.sport_module.view.calendar.HistoryCalendar;
import com.pelmenex.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.util.Calendar;
import java.util.concurrent.Callable;

/** A day's stress readings on the stress screen, and its calendar. */
@RunWith(RobolectricTestRunner.class)
public class StressTest {
    /**
     * Today's date, which record() also writes into every measuretime.
     */
    private final String day = new DateUtil().getY_M_D();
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

    private void record() {
        record(day);
    }

    private void record(String day) {
        TB_stress row = new TB_stress();
        row.setUid(7);
        row.setData_from("W1");
        row.setDate(day);
        // The JSON lists 14:00 first, but 09:10 must head the list; sorted by time, the values run
        // 40, 25, 85, 65, 50, 30, 90.
        row.setJson_details("[{\"measuretime\":\"" + day + " 14:00\",\"value\":85},{\"measuretime\":\"" + day
                + " 09:10\",\"value\":40},{\"measuretime\":\"" + day + " 09:40\",\"value\":25},{\"measuretime\":\""
                + day + " 15:00\",\"value\":65},{\"measuretime\":\"" + day + " 16:00\",\"value\":50},{\"measuretime\":\""
                + day + " 17:00\",\"value\":30},{\"measuretime\":\"" + day + " 18:00\",\"value\":90}]");
        row.save();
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

    /**
     * Reads text from inside the list child at index; index 0 is the header, so readings start at
     * index 1.
     */
    private static String row(ViewGroup details, int index, int id) {
        return ((TextView) details.getChildAt(index).findViewById(id)).getText().toString();
    }

    /**
     * True only when the view has a height and is visible with none of its rows clipped off
     * vertically.
     */
    private static boolean wholeOnScreen(View view) {
        Rect seen = new Rect();
        return view.getHeight() > 0 && view.getGlobalVisibleRect(seen) && seen.height() == view.getHeight();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void dayShowsLabelAndOneRowPerReadingInTimeOrder() throws Exception {
        record();
        // visible() attaches the activity's window, so that the global visible rectangles checked
        // below mean something.
        Stress2Activity screen = Robolectric.buildActivity(Stress2Activity.class).setup().visible().get();
        ViewGroup details = screen.findViewById(R.id.ll_rlv_details);
        // One header plus the seven readings.
        assertEquals(8, details.getChildCount());
        shadowOf(Looper.getMainLooper()).idle();
        // a touched column's time and value show right under the chart
        View chart = screen.findViewById(R.id.fatigue_column);
        // Taking the width as 24 hourly columns, x = 14.5/24 of it lands in the middle of the
        // column for hour 14, whose reading is 85.
        chart.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, chart.getWidth() * 14.5f / 24, 10, 0));
        assertEquals("85", ((TextView) screen.findViewById(R.id.tv_value)).getText().toString());
        assertEquals("14:00-15:00", ((TextView) screen.findViewById(R.id.time_value)).getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        // After the looper runs, both labels must be fully on screen.
        assertTrue(wholeOnScreen(screen.findViewById(R.id.tv_value)) && wholeOnScreen(screen.findViewById(R.id.time_value)));
        // the list scrolls to its last row, and the date bar stays on the screen
        screen.findViewById(R.id.scroll_view).scrollTo(0, details.getBottom());
        assertTrue(wholeOnScreen(details.getChildAt(7)));
        assertTrue(wholeOnScreen(screen.findViewById(R.id.left_arrow_date_btn)));
        assertEquals("Details", ((TextView) details.getChildAt(0)).getText().toString());
        // Sorted first is 09:10 with 40 (Normal), then 09:40 with 25 (Relaxed), then 14:00 with 85
        // (High).
        assertEquals(day + " 09:10", row(details, 1, R.id.tv_time));
        assertEquals("Normal", row(details, 1, R.id.stress_type_view));
        assertEquals("Relaxed", row(details, 2, R.id.stress_type_view));
        assertEquals("High", row(details, 3, R.id.stress_type_view));
        assertEquals(View.GONE, screen.findViewById(R.id.tv_no_data).getVisibility());

        // Yesterday has no row, so the list keeps only its header and the no-data text shows.
        screen.findViewById(R.id.left_arrow_date_btn).performClick();
        DateUtil yesterday = new DateUtil();
        yesterday.addDay(-1);
        assertEquals(yesterday.getMMddDate().replace("-", "/"), ((TextView) screen.findViewById(R.id.tv_date_center)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_no_data).getVisibility());
        assertEquals(1, details.getChildCount());
        // The empty day's download ends before the next test, so its answer closes this screen's dialog.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /** The calendar that a tap on the date opens. */
    /** The calendar opened from the date, checked to be whole on the screen. */
    public static HistoryCalendar openCalendar(Activity screen) {
        // A click on the date opens a popup window, and its content view is cast to the calendar.
        screen.findViewById(R.id.tv_date_center).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View calendar = shadowOf(screen.getApplication()).getLatestPopupWindow().getContentView();
        Rect frame = new Rect();
        screen.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // The calendar must fit vertically within the window's visible display frame.
        assertTrue(top(calendar) >= frame.top && top(calendar) + calendar.getHeight() <= frame.bottom);
        return (HistoryCalendar) calendar;
    }

    /**
     * Screen y of the view's top edge.
     */
    public static int top(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return at[1];
    }

    /**
     * The colour drawn inside the circle of a day of the shown month, above its number, or with
     * {@code tap} the day tapped; the calendar is saved as a PNG under target/.
     */
    public static int day(HistoryCalendar calendar, DateUtil day, boolean tap) throws Exception {
        Calendar first = Calendar.getInstance();
        first.clear();
        first.set(day.getYear(), day.getMonth() - 1, 1);
        // Index of the day in a 7-column grid that starts on the locale's first weekday: if the
        // 1st is a Wednesday (DAY_OF_WEEK 4) and weeks start on Sunday (1), the offset is (4 − 1 +
        // 7) % 7 = 3, so the 14th is cell 16, in column 2 of week row 2.
        int cell = (first.get(Calendar.DAY_OF_WEEK) - first.getFirstDayOfWeek() + 7) % 7 + day.getDay() - 1;
        // x is the column's centre; y divides the height into 8 bands with week rows starting 2.2
        // bands down, so week row 2 is sampled at 4.2/8 of the height.
        float x = calendar.getWidth() / 7f * (cell % 7 + 0.5f);
        float y = calendar.getHeight() / 8f * (cell / 7 + 2.2f);
        if (tap) {
            // A down and an up event together make the tap; 0 is returned because no colour is
            // read.
            calendar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
            calendar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
            return 0;
        }
        Bitmap bitmap = Bitmap.createBitmap(calendar.getWidth(), calendar.getHeight(), Bitmap.Config.ARGB_8888);
        calendar.draw(new Canvas(bitmap));
        // The PNG is named after the hosting activity's class, so each screen writes its own file;
        // the target directory must already exist, or the stream throws.
        try (FileOutputStream png = new FileOutputStream("target/" + calendar.getContext().getClass().getSimpleName() + "-calendar.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        return bitmap.getPixel((int) x, (int) y);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void calendarTagsTheDaysWithDataAndPickingOneLoadsIt() throws Exception {
        DateUtil today = new DateUtil();
        // Day 1 (or 2) gets data and day 3 (or 4) stays empty, both chosen to differ from today.
        DateUtil other = new DateUtil(today.getYear(), today.getMonth(), today.getDay() == 1 ? 2 : 1);
        DateUtil empty = new DateUtil(today.getYear(), today.getMonth(), today.getDay() == 3 ? 4 : 3);
        record(other.getY_M_D());
        Stress2Activity screen = Robolectric.buildActivity(Stress2Activity.class).setup().visible().get();
        HistoryCalendar calendar = openCalendar(screen);
        View date = screen.findViewById(R.id.tv_date_center);
        // The calendar must open below the date view.
        assertTrue(top(calendar) >= top(date) + date.getHeight());
        assertEquals(0xFF333333, day(calendar, other, false));
        assertEquals(0xFFD4572E, day(calendar, today, false));
        assertEquals(Color.WHITE, day(calendar, empty, false));

        // Tapping the day with data loads its eight-child list and moves the date bar to that day.
        day(calendar, other, true);
        assertEquals(8, ((ViewGroup) screen.findViewById(R.id.ll_rlv_details)).getChildCount());
        assertEquals(other.getMMddDate().replace("-", "/"), ((TextView) screen.findViewById(R.id.tv_date_center)).getText().toString());
    }

    @Test
    public void recordsUploadedAreDownloadedForAnEmptyDay() throws Exception {
        record();
        // The screen is only set up, not closed, so the wait shows that the rows are uploaded
        // while it is open.
        Robolectric.buildActivity(Stress2Activity.class).setup();
        waitUntil(() -> DataSupport.where("upload=0").find(TB_stress.class).isEmpty());

        // With the local rows gone, the new screen must fill the list from the download; row 3 is
        // again the 14:00 reading of 85.
        DataSupport.deleteAll(TB_stress.class);
        Stress2Activity screen = Robolectric.buildActivity(Stress2Activity.class).setup().get();
        final ViewGroup details = screen.findViewById(R.id.ll_rlv_details);
        waitUntil(() -> details.getChildCount() == 8);
        assertEquals("85", row(details, 3, R.id.tv_value));
    }
}
