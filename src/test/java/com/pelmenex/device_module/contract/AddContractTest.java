/*
 * Checks that AddContractActivity lists the phone book grouped under letter headers, and that
 * ticking a contact marks it selected and updates the count in the title. The PhoneBook provider
 * is registered under the contacts authority before the activity starts, so the activity's contact
 * query gets its four fixed rows. The RecyclerView is then measured and laid out by hand so every
 * row has a bound view holder to read.
 */
package com.pelmenex.device_module.contract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.pelmenex.device_module.R;
import com.pelmenex.device_module.contract.respository.bean.SectionContractInfo;
import com.pelmenex.device_module.contract.view.AddContractActivity;
import com.pelmenex.device_module.contract.view.AddContractAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AddContractTest {
    /** The phone book: names and numbers. */
    public static class PhoneBook extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Returns the same four rows for any query. Each row has two values, so the query's
            // projection must name exactly two columns or MatrixCursor.addRow throws.
            MatrixCursor c = new MatrixCursor(projection);
            // The rows are unsorted, one name starts lowercase and one starts with a digit, so the
            // assertions show the screen's sorting and grouping rather than the provider's order.
            c.addRow(new Object[]{"bob", "222"});
            c.addRow(new Object[]{"Ann", "333"});
            c.addRow(new Object[]{"Alice", "111"});
            c.addRow(new Object[]{"7even", "444"});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    private static String text(RecyclerView rv, int position, int id) {
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so this
        // helper works only after the measure and layout in the test.
        View row = rv.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void contactsShownUnderLettersAndTickSelects() {
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        Application app = RuntimeEnvironment.getApplication();
        // Granted before the activity is built, because the contacts are read during setup and
        // checked right after it.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        AddContractActivity activity = Robolectric.buildActivity(AddContractActivity.class).setup().visible().get();
        RecyclerView rv = activity.binding.recyclerView;
        // A 1080x1920 layout gives room for all seven rows, so every position has a bound view
        // holder.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        AddContractAdapter adapter = (AddContractAdapter) rv.getAdapter();
        List<SectionContractInfo> data = adapter.getData();

        // Four contacts plus three headers. "#" holds 7even and sorts first, "A" holds Alice and
        // Ann, and position 5 holds the header ahead of bob, so the lowercase name falls under its
        // capital letter.
        assertEquals(7, adapter.getItemCount());
        assertEquals("#", text(rv, 0, R.id.title));
        assertEquals("7even", text(rv, 1, R.id.name));
        assertEquals("A", text(rv, 2, R.id.title));
        assertEquals("Alice", text(rv, 3, R.id.name));
        assertEquals("111", text(rv, 3, R.id.phone));
        assertEquals("Ann", text(rv, 4, R.id.name));
        assertEquals("bob", text(rv, 6, R.id.name));

        View tick = rv.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.imageView);
        tick.performClick();
        // Runs the tasks the click posted before its effects are read.
        shadowOf(Looper.getMainLooper()).idle();
        // The adapter's data list includes the headers, so index 4 is the same Ann row as adapter
        // position 4.
        assertTrue(data.get(4).t.getStatus());
        assertTrue(tick.isSelected());
        assertEquals("1 selected", activity.getSupportActionBar().getTitle().toString());

        tick.performClick();
        assertFalse(data.get(4).t.getStatus());
        assertEquals("0 selected", activity.getTitle().toString());
    }
}
