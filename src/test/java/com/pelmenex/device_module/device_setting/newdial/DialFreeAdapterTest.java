/*
 * Binds DialFreeAdapter in a plain activity's RecyclerView, lays it out at a fixed size so rows
 * have holders, and clicks a row's inner image layout. Every pick the adapter reports reaches
 * picked as nameId:markName. That list shows which clicks were reported and in what order, while
 * the models' choose flags show the single selection left.
 */
package com.pelmenex.device_module.device_setting.newdial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pelmenex.device_module.R;
import com.pelmenex.device_module.device_setting.newdial.adapter.DialFreeAdapter;
import com.pelmenex.device_module.device_setting.newdial.model.DialFreeImageModel;
import com.pelmenex.device_module.device_setting.newdial.model.DialFreeImageScaleModel;
import com.pelmenex.device_module.device_setting.newdial.model.Mark;
import com.pelmenex.device_module.device_setting.newdial.model.Shape;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The element picker keeps one selection and reports each new pick once (pictures, scale pairs). */
@RunWith(RobolectricTestRunner.class)
public class DialFreeAdapterTest {
    /**
     * Filled by the adapter's click listener; JUnit builds a new test instance per test, so it
     * starts empty each time.
     */
    private final List<String> picked = new ArrayList<>();

    @Test
    public void onePictureSelectedAndReported() {
        List<MultiItemEntity> items = new ArrayList<>();
        for (String name : new String[]{"a", "b", "c"}) items.add(new DialFreeImageModel(Shape.SQUARE, new Mark("", name, 0, 0)));
        RecyclerView list = show(items, "pointer");

        click(list, 1, R.id.image_inside_layout);
        // The second click on the already chosen b is not reported again.
        click(list, 1, R.id.image_inside_layout);
        click(list, 0, R.id.image_inside_layout);

        assertEquals(List.of("pointer:b", "pointer:a"), picked);
        // Choosing a cleared b, so only one picture stays chosen.
        assertTrue(((DialFreeImageModel) items.get(0)).getChoose());
        assertFalse(((DialFreeImageModel) items.get(1)).getChoose());
        assertFalse(((DialFreeImageModel) items.get(2)).getChoose());
    }

    @Test
    public void oneMarkOfTheScalePairsSelected() {
        List<MultiItemEntity> items = new ArrayList<>();
        items.add(new DialFreeImageScaleModel(Shape.SQUARE, new Mark("m1", "m1", 0, 0), new Mark("m2", "m2", 0, 1)));
        items.add(new DialFreeImageScaleModel(Shape.SQUARE, new Mark("m3", "m3", 0, 2), new Mark("m4", "m4", 0, 3)));
        RecyclerView list = show(items, "scale");

        click(list, 0, R.id.scale_image_2);
        // Picking m3 in the second row moves the selection away from the first row.
        click(list, 1, R.id.scale_image_1);

        assertEquals(List.of("scale:m2", "scale:m3"), picked);
        DialFreeImageScaleModel first = (DialFreeImageScaleModel) items.get(0);
        DialFreeImageScaleModel second = (DialFreeImageScaleModel) items.get(1);
        assertFalse(first.getChoose());
        // chooseType reads 1 for a row's first mark, as on the second row; the deselected row
        // reads 0.
        assertEquals(0, first.getChooseType());
        assertTrue(second.getChoose());
        assertEquals(1, second.getChooseType());

        // A row whose first mark was empty, rebound to a pair with both marks, shows its first mark.
        items.set(0, new DialFreeImageScaleModel(Shape.SQUARE, new Mark("", "", 0, 0), new Mark("m2", "m2", 0, 1)));
        // Each notify and relayout rebinds row 0, so the second bind reuses a holder that last
        // showed the pair with an empty first mark.
        list.getAdapter().notifyDataSetChanged();
        layout(list);
        items.set(0, new DialFreeImageScaleModel(Shape.SQUARE, new Mark("m1", "m1", 0, 0), new Mark("m2", "m2", 0, 1)));
        list.getAdapter().notifyDataSetChanged();
        layout(list);
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.scale_image_1).getVisibility());
    }

    /**
     * Builds a plain activity with a vertical RecyclerView holding the adapter tagged by nameId,
     * and lays it out once so every row has a holder.
     */
    private RecyclerView show(List<MultiItemEntity> items, String nameId) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        DialFreeAdapter adapter = new DialFreeAdapter(items, nameId);
        adapter.setOnImgClickListener((type, mark) -> picked.add(type + ":" + mark.getName()));
        list.setAdapter(adapter);
        activity.setContentView(list);
        layout(list);
        return list;
    }

    private static void click(RecyclerView list, int row, int id) {
        // The id selects the part of the row, and the image_inside_layout inside it is what gets
        // clicked; layout is redone so the rebound views are current.
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(id).findViewById(R.id.image_inside_layout).performClick();
        layout(list);
    }

    private static void layout(RecyclerView list) {
        // Exact 1080x2400 measure and layout, large enough for all test rows to get holders.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2400);
    }
}
