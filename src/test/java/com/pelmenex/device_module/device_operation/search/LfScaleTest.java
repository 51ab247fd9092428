/*
 * Exercises LfScaleConnectActivity, opened with enterType 1 for user 42 with Bluetooth on, as
 * BleManager.stepOn reports weighings. A reading shows on screen, registers one TB_lf_scale row
 * for the user and raises a dialog. The dialog's positive button saves a TB_lf_weight row and
 * finishes the screen; its negative button removes the scale row without saving. The second test
 * then checks that a later stepOn with 1 as its second argument is saved with no dialog. Rows are
 * counted through LitePal's DataSupport, filtered on uid 42.
 */
package com.pelmenex.device_module.device_operation.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.pelmenex.data_link.user_pre.UserConfig;
import com.pelmenex.device_module.device_setting.ble_scale.TB_lf_scale;
import com.pelmenex.device_module.device_setting.ble_scale.TB_lf_weight;
import com.peng.ppscalelibrary.BleManager.Manager.BleManager;
import com.peng.ppscalelibrary.BleManager.Model.BleDeviceModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LfScaleTest {
    /**
     * This MAC is compared against the mac of the saved weight row.
     */
    private static final BleDeviceModel SCALE = new BleDeviceModel("C8:47:8C:00:00:01", "Body scale");
    private LfScaleConnectActivity activity;

    @Before
    public void setUp() {
        UserConfig.getInstance().setNewUID(42);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LfScaleConnectActivity.class).putExtra("enterType", 1);
        activity = Robolectric.buildActivity(LfScaleConnectActivity.class, intent).setup().get();
    }

    /**
     * Counts rows of the given LitePal table whose uid is 42, matching the uid set in setUp.
     */
    private static int count(Class<?> table) {
        return DataSupport.where("uid=?", "42").count(table);
    }

    @Test
    public void liveWeightShownAndConfirmSavesIt() {
        // Idling the main looper after stepOn runs the work posted to it, so the view and database
        // are updated before the asserts.
        BleManager.stepOn(SCALE, 0, 58.2, 61.26);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("61.26", activity.binding.lfWeightTxt.getText().toString());
        assertEquals("Add scale", activity.getSupportActionBar().getTitle().toString());
        assertEquals("Search again", activity.binding.bleSearchAgain.getText().toString());
        assertEquals(1, count(TB_lf_scale.class));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // button1 is the dialog's positive button.
        dialog.findViewById(android.R.id.button1).performClick();

        TB_lf_weight row = DataSupport.where("uid=?", "42").findFirst(TB_lf_weight.class);
        // A delta of 1e-9 compares the stored double with the reported 61.26.
        assertEquals(61.26, row.getWeight(), 1e-9);
        assertEquals(SCALE.getDeviceMac(), row.getMac());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cancelUnbindsTheScaleAndKeptWeighingsSaveWithoutAsking() {
        BleManager.stepOn(SCALE, 0, 70.0);
        shadowOf(Looper.getMainLooper()).idle();
        // button2 is the dialog's negative button.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button2).performClick();

        assertEquals(0, count(TB_lf_scale.class));
        assertNull(DataSupport.where("uid=?", "42").findFirst(TB_lf_weight.class));
        assertFalse(activity.isFinishing());

        // Clearing the recorded dialogs makes the null check below prove that no new dialog
        // appeared.
        ShadowDialog.reset();
        BleManager.stepOn(SCALE, 1, 69.5);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(69.5, DataSupport.where("uid=?", "42").findFirst(TB_lf_weight.class).getWeight(), 1e-9);
    }
}
