package com.pelmenex.device_module.device_setting.newdial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.graphics.drawable.ColorDrawable;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.jieli.bluetooth_connect.impl.BluetoothManager;
import com.jieli.jl_fatfs.interfaces.OnFatFileProgressListener;
import com.pelmenex.ble_module.jieli_ble.JLBluetoothHelper;
import com.pelmenex.ble_module.jieli_ble.JLWatchManager;
import com.pelmenex.ble_module.pelmenex.bean.WristBand;
import com.pelmenex.ble_module.proto.ble.ProtoTestWatch;
import com.pelmenex.device_module.R;
import com.pelmenex.device_module.common.Bluetooth.BluetoothOperation;
import com.pelmenex.device_module.common.Bluetooth.receiver.proto.dao.PbDeviceInfoSqlUtil;
import com.pelmenex.device_module.common.sql.TB_dial_store;
import com.pelmenex.device_module.common.utils.ContextUtil;
import com.pelmenex.device_module.common.utils.PrefUtil;
import com.pelmenex.device_module.device_setting.configure.DeviceUtils;
import com.pelmenex.device_module.device_setting.newdial.model.DataCustom;
import com.pelmenex.device_module.device_setting.newdial.model.DialStoreModel;
import com.pelmenex.device_module.device_setting.newdial.model.DialType;
import com.pelmenex.device_module.device_setting.newdial.model.Shape;
import com.pelmenex.device_module.device_setting.newdial.view.DialFreeActivity;
import com.pelmenex.device_module.device_setting.newdial.view.DialStoreActivity;
import com.pelmenex.device_module.device_setting.newdial.viewmodel.DialStoreViewModel;
import com.pelmenex.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import coms.mediatek.ctrl.epo.EpoDownloadController;

/** The dial store's list for the watch (model code and firmware), grouped, with the AI entry; a dial opens the editor. */
@RunWith(RobolectricTestRunner.class)
public class DialStoreTest {
    /**
     * This address is used both to put the Jieli watch in range and to connect to it, and tearDown
     * takes it out of range again.
     */
    private static final String JL_WATCH = "C0:11:22:33:44:58";
    private final StandInServer server = new StandInServer();

    @Before
    public void setUp() throws Exception {
        server.start();
        // Every published dial's config_url resolves to this file, so each dial gets width 120,
        // height 140 and shape "C".
        server.files.put("/dial/c.json", ("{\"editable\":1,\"effect_graph\":{\"width\":120,\"height\":140,\"shape\":\"C\"},"
                + "\"imgs\":[],\"size\":0,\"ts\":\"1\"}").getBytes());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        ProtoTestWatch.stopService();
        JLWatchManager.getInstance().release();
        // The in-range flag is static and would otherwise leak into later tests.
        BluetoothManager.setWatchInRange(JL_WATCH, false);
    }

    @Test
    public void storeShowsTheWatchsDialsAndOpensTheEditor() throws Exception {
        DialTestKit.mtkWatch("1.2.0");
        // Dial 13 is for model code 8, while the watch from mtkWatch has code 7, so 13 must be
        // filtered out. Sport (style 2) is published before Classic (style 1).
        DialTestKit.publish("custom", "[" + dial(11, 2, "Sport", "7", "1.0.0", "2.0.0", 1) + ","
                + dial(12, 1, "Classic", "7", "1.0.0", "2.0.0", 1) + "," + dial(13, 1, "Classic", "8", "1.0.0", "2.0.0", 1) + "]");
        DialTestKit.publish("ai", "[{\"dialId\":50,\"name\":\"AI one\",\"mtk1\":\"\",\"mtk2\":\"\",\"proto\":\"\",\"upperEffectUrl\":\"\"}]");

        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The store checks connectivity before fetching. Without a connected network the retry
        // button would show instead of the list.
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // visible() attaches the window so that the isShown check on bt_retry below reflects the
        // real layout.
        DialStoreActivity store = Robolectric.buildActivity(DialStoreActivity.class).setup().visible().get();
        DialStoreViewModel viewModel = new ViewModelProvider(store, new ViewModelProvider.NewInstanceFactory()).get(DialStoreViewModel.class);
        // The view model is fetched from the activity's own store, so this is the instance the
        // screen loaded.
        assertTrue(ProtoTestWatch.until(() -> viewModel.getDialStoreSubject().getValue() != null));

        List<DialStoreModel> groups = viewModel.getDialStoreSubject().getValue();
        // Runs posted UI updates so the views reflect the loaded groups before they are inspected.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(store.findViewById(R.id.bt_retry).isShown());
        // The AI group comes first, then the custom groups by style number rather than publish
        // order: Classic (1) before Sport (2).
        assertEquals(List.of("AI dial", "Classic", "Sport"), names(groups));
        assertEquals(DialType.AI, groups.get(0).getDialType());
        assertEquals(12, groups.get(1).getCustomDialInfo().get(0).getDialId());
        assertEquals(11, groups.get(2).getCustomDialInfo().get(0).getDialId());
        DataCustom classic = groups.get(1).getCustomDialInfo().get(0);
        assertEquals(120, classic.getWidth());
        assertEquals(140, classic.getHeight());
        // Size and shape come from the dial's config file, not from the list: "C" maps to
        // CIRCULAR.
        assertEquals(Shape.CIRCULAR, classic.getShape());
        // Loading the store also queries the watch for its current dial with the DIAL_GET command.
        assertTrue(EpoDownloadController.getInstance().getCommands().contains("DIAL_GET"));
        // The cached row holds the whole published list, including dial 13, which the screen
        // filtered out.
        assertTrue(DataSupport.where("device = ? and type = ?", "P9", "custom").findFirst(TB_dial_store.class)
                .getDial_json().contains("\"dialId\":13"));

        // Takes the second RecyclerView found under the content view in tree order. Its first item
        // is dial 12.
        RecyclerView list = recyclers(store.findViewById(android.R.id.content)).get(1);
        // A RecyclerView creates no child views until it is measured and laid out, so
        // getChildAt(0) needs these two calls.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1000);
        list.getChildAt(0).performClick();
        Intent next = shadowOf(store).getNextStartedActivity();
        assertEquals(DialFreeActivity.class.getName(), next.getComponent().getClassName());
        // The editor receives the full dial, including the width taken from its config file.
        DataCustom opened = next.getParcelableExtra("DIAL_CUSTOM_INFO");
        assertNotNull(opened);
        assertEquals(12, opened.getDialId());
        assertEquals(120, opened.getWidth());
    }

    @Test
    public void anOldCacheIsShownAndRefreshedInTheDatabaseOnly() throws Exception {
        DialTestKit.mtkWatch("1.2.0");
        DialTestKit.publish("custom", "[" + dial(11, 2, "Sport", "7", "1.0.0", "2.0.0", 1) + "]");
        // Old cache rows (upload time "0") hold AI dial 50 and Classic dial 12. The server instead
        // publishes Sport dial 11.
        String[][] cache = {{"ai", "[{\"dialId\":50,\"name\":\"AI one\",\"mtk1\":\"\",\"mtk2\":\"\",\"proto\":\"\",\"upperEffectUrl\":\"\"}]"},
                {"custom", "[" + dial(12, 1, "Classic", "7", "1.0.0", "2.0.0", 1) + "]"}};
        for (String[] kind : cache) {
            TB_dial_store row = new TB_dial_store();
            row.setDevice("P9");
            row.setType(kind[0]);
            row.setDial_json(kind[1]);
            row.setUploadTime("0");
            row.save();
        }
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // The activity is not made visible here, because this test checks data only.
        DialStoreActivity store = Robolectric.buildActivity(DialStoreActivity.class).setup().get();
        DialStoreViewModel viewModel = new ViewModelProvider(store, new ViewModelProvider.NewInstanceFactory()).get(DialStoreViewModel.class);
        assertTrue(ProtoTestWatch.until(() -> viewModel.getDialStoreSubject().getValue() != null));

        // Triggers the refresh. The wait below ends once the custom row is rewritten with the
        // server's dial 11.
        viewModel.getDialStore();
        assertTrue(ProtoTestWatch.until(() -> DataSupport.where("device = ? and type = ?", "P9", "custom").findFirst(TB_dial_store.class)
                .getDial_json().contains("\"dialId\":11")));
        // The screen still shows the cached groups after the refresh: there is no Sport group.
        assertEquals(List.of("AI dial", "Classic"), names(viewModel.getDialStoreSubject().getValue()));
    }

    @Test
    public void theDialOnTheWatchIsMarkedFromItsAnswer() throws Exception {
        // Switches this test to a proto watch. Its base info goes through the proto DAO rather
        // than the MTK one.
        PrefUtil.save(ContextUtil.app, BluetoothOperation.KEY_SDK_TYPE, "protobuf");
        PbDeviceInfoSqlUtil.updateDeviceBaseInfo(ContextUtil.app, DeviceUtils.KEY_INFO, "{\"model\":\"P9\",\"swversion\":\"1.2.0\"}");
        PrefUtil.save(ContextUtil.app, "com.pelmenex.Device_Settings_P9", "{\"model\":\"P9\",\"model_dfu\":7}");
        ProtoTestWatch.startService().connect().dialId = 256 + 11; // only the id's low byte names the dial
        // Inserting a proto field right after config_url gives dial 11 a proto file URL ending in
        // watch11 and dial 12 one ending in watch12.
        DialTestKit.publish("custom", "[" + dial(11, 1, "Classic", "7", "1.0.0", "2.0.0", 1).replace("c.json", "c.json\",\"proto\":\"" + DialTestKit.HOST + "watch11")
                + "," + dial(12, 1, "Classic", "7", "1.0.0", "2.0.0", 1).replace("c.json", "c.json\",\"proto\":\"" + DialTestKit.HOST + "watch12") + "]");
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        DialStoreActivity store = Robolectric.buildActivity(DialStoreActivity.class).setup().get();
        DialStoreViewModel viewModel = new ViewModelProvider(store, new ViewModelProvider.NewInstanceFactory()).get(DialStoreViewModel.class);
        // selectIndex 0 marks the dial that is on the watch. The wait covers the second pass that
        // applies the watch's answer after the list has loaded.
        assertTrue(ProtoTestWatch.until(() -> viewModel.getDialStoreSubject().getValue() != null
                && viewModel.getDialStoreSubject().getValue().get(0).getCustomDialInfo().get(0).getSelectIndex() == 0));
        // The mark is also written into the cached JSON row.
        assertTrue(DataSupport.where("device = ? and type = ?", "P9", "custom").findFirst(TB_dial_store.class)
                .getDial_json().contains("\"selectIndex\":0"));
        // Without AI dials published, the first RecyclerView already holds the custom dials.
        RecyclerView list = recyclers(store.findViewById(android.R.id.content)).get(0);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1000);
        // The marked row's background must carry this colour.
        assertEquals(0xff44cefc, ((ColorDrawable) list.getChildAt(0).getBackground()).getColor());

        // a Jieli watch answers the file of its dial: dial 12's, installed on it
        PrefUtil.save(ContextUtil.app, BluetoothOperation.KEY_SDK_TYPE, "jl");
        // Connecting to the Jieli watch needs both runtime permissions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        BluetoothManager.setWatchInRange(JL_WATCH, true);
        assertTrue(JLBluetoothHelper.getInstance().connectJLDevice(new WristBand("JL-W1", JL_WATCH, -50)));
        assertTrue(ProtoTestWatch.until(() -> JLBluetoothHelper.getInstance().isConnectedDevice()));
        // The file is named after dial 12's proto URL ending and is written onto the watch below.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "watch12");
        Files.write(file.toPath(), new byte[]{1, 2});
        JLWatchManager.getInstance().createWatchFile(file.getPath(), false, new OnFatFileProgressListener() {
            public void onStart(String path) { }
            public void onProgress(float progress) { }
            public void onStop(int code) { }
        });
        // The watch reports /WATCH12 as its current dial. The view model matches it to dial 12,
        // whose URL ends in watch12, despite the difference in letter case.
        JLWatchManager.getInstance().setCurrentWatchInfo("/WATCH12", null);
        // Asks the watch again. The mark moves from dial 11 (index 0) to dial 12 (index 1).
        viewModel.getDialInfo();
        assertTrue(ProtoTestWatch.until(() -> viewModel.getDialStoreSubject().getValue().get(0).getCustomDialInfo().get(1).getSelectIndex() == 0));
        // The previously marked dial is reset to -1, so only one dial is marked at a time.
        assertEquals(-1, viewModel.getDialStoreSubject().getValue().get(0).getCustomDialInfo().get(0).getSelectIndex());
    }

    /**
     * Builds one dial entry as the store publishes it. device is a comma list of model codes; min
     * and max may be comma lists paired with those codes by position, as in DialStoreFilterTest.
     * open is 1 for shown and 0 for hidden.
     */
    static String dial(int id, int style, String styleText, String device, String min, String max, int open) {
        return "{\"dialId\":" + id + ",\"style\":" + style + ",\"style_text\":\"" + styleText + "\",\"name\":\"Dial " + id
                + "\",\"device\":\"" + device + "\",\"min_ver\":\"" + min + "\",\"max_ver\":\"" + max + "\",\"open\":" + open
                + ",\"config_url\":\"" + DialTestKit.HOST + "c.json\"}";
    }

    /**
     * Group names in list order, used to compare against an expected list.
     */
    static List<String> names(List<DialStoreModel> groups) {
        List<String> names = new ArrayList<>();
        for (DialStoreModel group : groups) names.add(group.getName());
        return names;
    }

    /**
     * Depth-first search in child order, so index 0 is the first RecyclerView in the layout. It
     * does not look inside a RecyclerView for nested ones.
     */
    private static List<RecyclerView> recyclers(View view) {
        List<RecyclerView> found = new ArrayList<>();
        if (view instanceof RecyclerView) {
            found.add((RecyclerView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) found.addAll(recyclers(((ViewGroup) view).getChildAt(i)));
        }
        return found;
    }
}
