/*
 * Checks which published custom dials the store keeps for an MTK watch of model code 7 on firmware
 * 2.0.0. The test publishes seven dials, each breaking one rule or sitting on a boundary. It then
 * loads the store through the view model alone, with no activity, and collects the dial ids from
 * the resulting groups in order. Any change to the matching of model codes, the open flag or the
 * version bounds shows up as a different id list.
 */
package com.pelmenex.device_module.device_setting.newdial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelmenex.ble_module.proto.ble.ProtoTestWatch;
import com.pelmenex.device_module.device_setting.newdial.model.DataCustom;
import com.pelmenex.device_module.device_setting.newdial.model.DialStoreModel;
import com.pelmenex.device_module.device_setting.newdial.viewmodel.DialStoreViewModel;
import com.pelmenex.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The store's rules: a dial shows for the watch's model code (its position picks the firmware range), open, firmware in range. */
@RunWith(RobolectricTestRunner.class)
public class DialStoreFilterTest {
    private final StandInServer server = new StandInServer();

    @Before
    public void setUp() throws Exception {
        server.start();
        server.files.put("/dial/c.json", "{\"editable\":1,\"effect_graph\":{\"width\":240,\"height\":240,\"shape\":\"S\"}}".getBytes());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        ProtoTestWatch.stopService();
    }

    @Test
    public void dialsFilteredByModelCodeOpenAndFirmwareRange() throws Exception {
        DialTestKit.mtkWatch("2.0.0");
        // Dial 1 has 2.0.0 inside 1.9.0 to 2.1.0. Dial 2 starts above 2.0.0 and dial 3 ends below
        // it. Dial 4 lists codes 3 and 7, so code 7 at position two takes the second range, 2.0.0
        // to 2.0.0, which proves both bounds are inclusive. Dial 5 is closed and dial 6 is for
        // code 8. Dial 7 ends exactly at 2.0.0.
        DialTestKit.publish("custom", "["
                + DialStoreTest.dial(1, 1, "A", "7", "1.9.0", "2.1.0", 1) + ","
                + DialStoreTest.dial(2, 1, "A", "7", "2.0.1", "3.0.0", 1) + ","
                + DialStoreTest.dial(3, 1, "A", "7", "1.0.0", "1.9.9", 1) + ","
                + DialStoreTest.dial(4, 1, "A", "3,7", "3.0.0,2.0.0", "4.0.0,2.0.0", 1) + ","
                + DialStoreTest.dial(5, 1, "A", "7", "1.0.0", "3.0.0", 0) + ","
                + DialStoreTest.dial(6, 1, "A", "8", "1.0.0", "3.0.0", 1) + ","
                + DialStoreTest.dial(7, 1, "A", "7", "1.10.0", "2.0.0", 1) + "]");

        DialStoreViewModel viewModel = new DialStoreViewModel();
        // Both flags are false here. The result arrives asynchronously on the subject, hence the
        // wait below.
        viewModel.downloadStoreInfoByNetWork(false, false);
        assertTrue(ProtoTestWatch.until(() -> viewModel.getDialStoreSubject().getValue() != null));

        List<Integer> ids = new ArrayList<>();
        for (DialStoreModel group : viewModel.getDialStoreSubject().getValue()) {
            for (DataCustom dial : group.getCustomDialInfo()) ids.add(dial.getDialId());
        }
        // All seven dials share style 1, so the survivors form one group and keep their published
        // order.
        assertEquals(List.of(1, 4, 7), ids);
    }
}
