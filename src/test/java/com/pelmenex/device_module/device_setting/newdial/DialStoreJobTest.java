package com.pelmenex.device_module.device_setting.newdial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmenex.ble_module.proto.ble.ProtoTestWatch;
import com.pelmenex.device_module.R;
import com.pelmenex.device_module.common.sql.TB_dial_store;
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

import java.util.ArrayList;
import java.util.List;

import coms.mediatek.ctrl.epo.EpoDownloadController;

/** J30: the dial store's list for the watch (model code and firmware), grouped, with the AI entry; a dial opens the editor. */
@RunWith(RobolectricTestRunner.class)
public class DialStoreJobTest {
    private final StandInServer server = new StandInServer();

    @Before
    public void setUp() throws Exception {
        server.start();
        server.files.put("/dial/c.json", ("{\"editable\":1,\"effect_graph\":{\"width\":120,\"height\":140,\"shape\":\"C\"},"
                + "\"imgs\":[],\"size\":0,\"ts\":\"1\"}").getBytes());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        ProtoTestWatch.stopService();
    }

    @Test
    public void storeShowsTheWatchsDialsAndOpensTheEditor() throws Exception {
        DialTestKit.mtkWatch("1.2.0");
        DialTestKit.publish("custom", "[" + dial(11, 2, "Sport", "7", "1.0.0", "2.0.0", 1) + ","
                + dial(12, 1, "Classic", "7", "1.0.0", "2.0.0", 1) + "," + dial(13, 1, "Classic", "8", "1.0.0", "2.0.0", 1) + "]");
        DialTestKit.publish("ai", "[{\"dialId\":50,\"name\":\"AI one\",\"mtk1\":\"\",\"mtk2\":\"\",\"proto\":\"\",\"upperEffectUrl\":\"\"}]");

        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        DialStoreActivity store = Robolectric.buildActivity(DialStoreActivity.class).setup().visible().get();
        DialStoreViewModel viewModel = new ViewModelProvider(store, new ViewModelProvider.NewInstanceFactory()).get(DialStoreViewModel.class);
        assertTrue(ProtoTestWatch.until(() -> viewModel.getDialStoreSubject().getValue() != null));

        List<DialStoreModel> groups = viewModel.getDialStoreSubject().getValue();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(store.findViewById(R.id.bt_retry).isShown());
        assertEquals(List.of("AI dial", "Classic", "Sport"), names(groups));
        assertEquals(DialType.AI, groups.get(0).getDialType());
        assertEquals(12, groups.get(1).getCustomDialInfo().get(0).getDialId());
        assertEquals(11, groups.get(2).getCustomDialInfo().get(0).getDialId());
        DataCustom classic = groups.get(1).getCustomDialInfo().get(0);
        assertEquals(120, classic.getWidth());
        assertEquals(140, classic.getHeight());
        assertEquals(Shape.CIRCULAR, classic.getShape());
        assertTrue(EpoDownloadController.getInstance().getCommands().contains("DIAL_GET"));
        assertTrue(DataSupport.where("device = ? and type = ?", "P9", "custom").findFirst(TB_dial_store.class)
                .getDial_json().contains("\"dialId\":13"));

        RecyclerView list = recyclers(store.findViewById(android.R.id.content)).get(1);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1000);
        list.getChildAt(0).performClick();
        Intent next = shadowOf(store).getNextStartedActivity();
        assertEquals(DialFreeActivity.class.getName(), next.getComponent().getClassName());
        DataCustom opened = next.getParcelableExtra("DIAL_CUSTOM_INFO");
        assertNotNull(opened);
        assertEquals(12, opened.getDialId());
        assertEquals(120, opened.getWidth());
    }

    static String dial(int id, int style, String styleText, String device, String min, String max, int open) {
        return "{\"dialId\":" + id + ",\"style\":" + style + ",\"style_text\":\"" + styleText + "\",\"name\":\"Dial " + id
                + "\",\"device\":\"" + device + "\",\"min_ver\":\"" + min + "\",\"max_ver\":\"" + max + "\",\"open\":" + open
                + ",\"config_url\":\"" + DialTestKit.HOST + "c.json\"}";
    }

    static List<String> names(List<DialStoreModel> groups) {
        List<String> names = new ArrayList<>();
        for (DialStoreModel group : groups) names.add(group.getName());
        return names;
    }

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
