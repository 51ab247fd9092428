package com.pelmenex.sport_module.ui.stress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelmenex.data_link.user_pre.UserConfig;
import com.pelmenex.device_module.common.sql.TB_stress;
import com.pelmenex.lib_common.date.DateUtil;
import com.pelmenex.sport_module.R;
import com.pelmenex.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

/** J45: a day's stress readings on the stress screen. */
@RunWith(RobolectricTestRunner.class)
public class StressJobTest {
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
        TB_stress row = new TB_stress();
        row.setUid(7);
        row.setData_from("W1");
        row.setDate(day);
        row.setJson_details("[{\"measuretime\":\"" + day + " 14:00\",\"value\":85},{\"measuretime\":\"" + day
                + " 09:10\",\"value\":40},{\"measuretime\":\"" + day + " 09:40\",\"value\":25},{\"measuretime\":\""
                + day + " 15:00\",\"value\":65},{\"measuretime\":\"" + day + " 16:00\",\"value\":50},{\"measuretime\":\""
                + day + " 17:00\",\"value\":30},{\"measuretime\":\"" + day + " 18:00\",\"value\":90}]");
        row.save();
    }

    private static void waitUntil(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.call());
    }

    private static String row(ViewGroup details, int index, int id) {
        return ((TextView) details.getChildAt(index).findViewById(id)).getText().toString();
    }

    private static boolean wholeOnScreen(View view) {
        Rect seen = new Rect();
        return view.getHeight() > 0 && view.getGlobalVisibleRect(seen) && seen.height() == view.getHeight();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void dayShowsLabelAndOneRowPerReadingInTimeOrder() throws Exception {
        record();
        Stress2Activity screen = Robolectric.buildActivity(Stress2Activity.class).setup().visible().get();
        ViewGroup details = screen.findViewById(R.id.ll_rlv_details);
        assertEquals(8, details.getChildCount());
        shadowOf(Looper.getMainLooper()).idle();
        // the list scrolls to its last row, and the date bar stays on the screen
        screen.findViewById(R.id.scroll_view).scrollTo(0, details.getBottom());
        assertTrue(wholeOnScreen(details.getChildAt(7)));
        assertTrue(wholeOnScreen(screen.findViewById(R.id.left_arrow_date_btn)));
        assertEquals("Details", ((TextView) details.getChildAt(0)).getText().toString());
        assertEquals(day + " 09:10", row(details, 1, R.id.tv_time));
        assertEquals("Normal", row(details, 1, R.id.stress_type_view));
        assertEquals("Relaxed", row(details, 2, R.id.stress_type_view));
        assertEquals("High", row(details, 3, R.id.stress_type_view));
        assertEquals(View.GONE, screen.findViewById(R.id.tv_no_data).getVisibility());

        screen.findViewById(R.id.left_arrow_date_btn).performClick();
        DateUtil yesterday = new DateUtil();
        yesterday.addDay(-1);
        assertEquals(yesterday.getMMddDate().replace("-", "/"), ((TextView) screen.findViewById(R.id.tv_date_center)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_no_data).getVisibility());
        assertEquals(1, details.getChildCount());
        // The empty day's download ends before the next test, so its answer closes this screen's dialog.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void recordsUploadedAreDownloadedForAnEmptyDay() throws Exception {
        record();
        Robolectric.buildActivity(Stress2Activity.class).setup();
        waitUntil(() -> DataSupport.where("upload=0").find(TB_stress.class).isEmpty());

        DataSupport.deleteAll(TB_stress.class);
        Stress2Activity screen = Robolectric.buildActivity(Stress2Activity.class).setup().get();
        final ViewGroup details = screen.findViewById(R.id.ll_rlv_details);
        waitUntil(() -> details.getChildCount() == 8);
        assertEquals("85", row(details, 3, R.id.tv_value));
    }
}
