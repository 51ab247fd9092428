package com.pelmenex.device_module.device_setting.newdial;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.jieli.bluetooth_connect.impl.BluetoothManager;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.pelmenex.ble_module.jieli_ble.JLBluetoothHelper;
import com.pelmenex.ble_module.jieli_ble.JLWatchManager;
import com.pelmenex.ble_module.pelmenex.bean.WristBand;
import com.pelmenex.ble_module.services.BleNewService;
import com.pelmenex.device_module.R;
import com.pelmenex.device_module.common.Bluetooth.BluetoothOperation;
import com.pelmenex.ble_module.proto.ble.ProtoTestWatch;
import com.pelmenex.device_module.common.utils.ContextUtil;
import com.pelmenex.device_module.common.utils.PrefUtil;
import com.pelmenex.device_module.device_setting.newdial.data.DialProgressData;
import com.pelmenex.device_module.device_setting.newdial.model.DataCustom;
import com.pelmenex.device_module.device_setting.newdial.model.DialFreeImageModel;
import com.pelmenex.device_module.device_setting.newdial.model.DialFreeImageScaleModel;
import com.pelmenex.device_module.device_setting.newdial.model.DialFreeModel;
import com.pelmenex.device_module.device_setting.newdial.model.Mark;
import com.pelmenex.device_module.device_setting.newdial.view.DialFreeActivity;
import com.pelmenex.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import coms.mediatek.ctrl.epo.EpoDownloadController;

/** The free dial editor: elements from the dial, preview, install to an MTK watch with progress, result returned. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DialFreeTest {
    /**
     * Dial 21, a 40x40 square. Its config_url, images and parts are named to match the files setUp
     * serves, and the four marks have orders 0 to 3.
     */
    private static final String DIAL = "{\"config_url\":\"" + DialTestKit.HOST + "f1.json\",\"name\":\"Free\",\"desc\":\"Yours\","
            + "\"dialId\":21,\"width\":40,\"height\":40,\"shape\":\"SQUARE\","
            + "\"bndList\":[{\"img_url\":\"" + DialTestKit.HOST + "bg1.png\",\"name\":\"bg1\",\"order\":0}],"
            + "\"needleList\":[{\"img_url\":\"" + DialTestKit.HOST + "p1.png\",\"name\":\"p1\",\"type\":0,\"order\":1},"
            + "{\"img_url\":\"" + DialTestKit.HOST + "p2.png\",\"name\":\"p2\",\"type\":0,\"order\":2}],"
            + "\"markList\":[" + mark("m1", 0) + "," + mark("m2", 1) + "," + mark("m3", 2) + "," + mark("m4", 3) + "],"
            + "\"bnd_color_list\":[{\"rgb\":\"#FF0000\"},{\"rgb\":\"#00FF00\"}],"
            + "\"proto\":\"" + DialTestKit.HOST + "watch6\",\"mtk_1\":\"" + DialTestKit.HOST + "mtk1.bin\",\"mtk_2\":\"" + DialTestKit.HOST + "mtk2.bin\"}";
    private static final String JL_WATCH = "C0:11:22:33:44:57";
    private final StandInServer server = new StandInServer();
    /**
     * Sent verbatim as the last DIAL_SET, so these eight bytes identify the second part in the
     * commands.
     */
    private final byte[] mtk2 = {9, 8, 7, 6, 5, 4, 3, 2};
    /**
     * Set by open(); tearDown destroys it, so every test must call open().
     */
    private ActivityController<DialFreeActivity> controller;

    @Before
    public void setUp() throws Exception {
        server.start();
        // The config marks the dial editable, with a 40x40 effect graph.
        server.files.put("/dial/f1.json", "{\"editable\":1,\"effect_graph\":{\"width\":40,\"height\":40,\"shape\":\"S\"},\"imgs\":[],\"size\":0,\"ts\":\"1\"}".getBytes());
        server.files.put("/dial/bg1.png", DialTestKit.png(40, 40, Color.BLUE));
        for (String name : new String[]{"p1", "p2", "m1", "m2", "m3", "m4"}) {
            server.files.put("/dial/" + name + ".png", DialTestKit.png(40, 40, Color.TRANSPARENT));
        }
        // Forty zero bytes: the MTK header template that the chosen size, pointer and colours are
        // patched into.
        server.files.put("/dial/mtk1.bin", new byte[40]);
        server.files.put("/dial/mtk2.bin", mtk2);
    }

    @After
    public void tearDown() throws Exception {
        controller.destroy();
        server.shutdown();
        ProtoTestWatch.stopService();
        JLWatchManager.getInstance().release();
        BluetoothManager.setWatchInRange(JL_WATCH, false);
    }

    @Test
    public void jieliWatchGetsTheDialThenThePictureAsBackground() throws Exception {
        server.files.put("/dial/watch6", new byte[]{1, 2, 3, 4, 5});
        // Switches the SDK type to jl, so this install goes to the JL watch manager.
        PrefUtil.save(ContextUtil.app, BluetoothOperation.KEY_SDK_TYPE, "jl");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        Robolectric.buildService(BleNewService.class).create();
        BluetoothManager.setWatchInRange(JL_WATCH, true);
        // The connection must succeed before the editor opens, because the install is sent to this
        // watch.
        assertTrue(JLBluetoothHelper.getInstance().connectJLDevice(new WristBand("JL-W1", JL_WATCH, -50)));
        DialFreeActivity editor = open();

        editor.imgClickBack(DialFreeModel.getELEMENT_BG(), new Mark(DialTestKit.HOST + "bg1.png", "bg1", 0, 0));
        editor.getInstallButton().performClick();
        assertTrue(ProtoTestWatch.until(() -> editor.getFreePresenter().getHasSet()));

        List<Object> sent = JLWatchManager.getInstance().getSentCommands();
        // The dial file is deleted and set current first; only then is the chosen background sent.
        assertTrue(sent.containsAll(List.of("delete /WATCH6", "current /WATCH6", "background /BGP_W01")));
        assertTrue(sent.indexOf("current /WATCH6") < sent.indexOf("background /BGP_W01"));
    }

    @Test
    public void chosenDialInstalledWithProgressAndResultReturned() throws Exception {
        DialTestKit.mtkWatch("1.0.0");
        DialFreeActivity editor = open();
        // Element groups come in this fixed order: background, pointer, scale, colour.
        assertEquals(List.of(DialFreeModel.getELEMENT_BG(), DialFreeModel.getELEMENT_POINTER(), DialFreeModel.getELEMENT_SCALE(),
                DialFreeModel.getELEMENT_COLOR()), ids(editor));

        editor.imgClickBack(DialFreeModel.getELEMENT_BG(), new Mark(DialTestKit.HOST + "bg1.png", "bg1", 0, 0));
        editor.imgClickBack(DialFreeModel.getELEMENT_POINTER(), new Mark(DialTestKit.HOST + "p2.png", "p2", 0, 2));
        editor.imgClickBack(DialFreeModel.getELEMENT_SCALE(), new Mark(DialTestKit.HOST + "m2.png", "m2", 0, 1));
        // The colour mark carries the colour as its url string; Color.RED ends up in all three
        // colour slots of the header.
        editor.imgClickBack(DialFreeModel.getELEMENT_COLOR(), new Mark(String.valueOf(Color.RED), "", 0, 0));
        // Waits for the preview to be drawn before installing.
        assertTrue(ProtoTestWatch.until(() -> editor.getViewModel().getDialSubject().getValue().getHeadBitmap() != null));

        editor.getInstallButton().performClick();
        assertTrue(ProtoTestWatch.until(() -> editor.getFreePresenter().getHasSet()));

        assertEquals(DialProgressData.getINSTALL_OK(), editor.getViewModel().getProgressSubject().getValue().getStatusInt());
        // The mtk1.bin template with width 40 at 9, height 40 at 11, 2 at 15 for pointer p2 (the
        // mark given 2), and red as FF 00 00 00 in the slots at 16, 20 and 24.
        byte[] header = new byte[40];
        header[3] = 1;
        header[9] = 40;
        header[11] = 40;
        header[15] = 2;
        byte[] red = {(byte) 0xFF, 0, 0, 0};
        for (int i = 16; i < 28; i += 4) System.arraycopy(red, 0, header, i, 4);
        // A clear, then the patched header, then mtk2 verbatim, both under dial id 21.
        assertEquals(List.of("DIAL_CLEAR", "DIAL_SET,21," + DialTestKit.hex(header), "DIAL_SET,21," + DialTestKit.hex(mtk2)),
                EpoDownloadController.getInstance().getCommands());
        // The written picture is 40x40 at two bytes per pixel, 3200 bytes, with each pixel 1F then
        // 00 for the blue background.
        byte[] blue = new byte[40 * 40 * 2];
        for (int i = 0; i < blue.length; i += 2) blue[i] = 0x1F;
        assertArrayEquals(blue, DialTestKit.written());

        // Leaving by the home button returns result=true after the successful install.
        shadowOf(editor).clickMenuItem(android.R.id.home);
        assertTrue(shadowOf(editor).getResultIntent().getBooleanExtra("result", false));
    }

    @Test
    public void savedScaleOnTheFirstMarkOfAPairIsTheGroupsSelection() throws Exception {
        DialTestKit.mtkWatch("1.0.0");
        // A saved choice for dial 21 naming m3, which DIAL lists third.
        PrefUtil.save(ContextUtil.app, "com.pelmenex.Dial_Free_Choose_21", "{\"bgType\":0,\"scaleName\":\"m3\"}");
        DialFreeActivity editor = open();

        DialFreeModel scale = editor.getDialFreeList().get(2);
        // The scale group opens with its second pair selected (selectIndex 1), on the first mark
        // (chooseType 1).
        assertEquals(1, ((DialFreeImageScaleModel) scale.getCustomDialInfo().get(1)).getChooseType());
        assertEquals(1, scale.getSelectIndex());
    }

    @Test
    public void ownPhotoIsPickedAddedToTheBackgroundsAndPreviewed() throws Exception {
        DialTestKit.mtkWatch("1.0.0");
        DialFreeActivity editor = open();
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "own.png");
        Files.write(photo.toPath(), DialTestKit.png(40, 40, Color.GREEN));
        RecyclerView groups = editor.findViewById(R.id.recycler_view);
        // The group list is measured and laid out by hand so its rows and the nested background
        // list exist.
        groups.measure(0, 0);
        groups.layout(0, 0, 1000, 2000);
        RecyclerView backgrounds = groups.getChildAt(0).findViewById(R.id.dial_free_group_list);
        backgrounds.layout(0, 0, 1000, 400);
        // The first background entry is the own-photo entry.
        assertEquals("Own photo", ((TextView) backgrounds.getChildAt(0).findViewById(R.id.name)).getText().toString());

        Thread.sleep(1000); // the picker ignores a second open within a second
        // Cleared so the listener called below can only be one set by this click.
        PictureSelectionConfig.listener = null;
        backgrounds.getChildAt(0).performClick();
        LocalMedia media = new LocalMedia();
        // The cropped path is the one the editor takes from the result.
        media.setCutPath(photo.getAbsolutePath());
        PictureSelectionConfig.listener.onResult(new ArrayList<>(List.of(media)));
        // The photo joins the backgrounds, which grow from one entry to two, with the photo placed
        // first.
        assertTrue(ProtoTestWatch.until(() -> editor.getDialFreeList().get(0).getCustomDialInfo().size() == 2));
        DialFreeImageModel own = (DialFreeImageModel) editor.getDialFreeList().get(0).getCustomDialInfo().get(0);
        assertEquals(photo.getAbsolutePath(), own.getMark().getImg_url());
        // The preview is redrawn from the green photo.
        assertEquals(Color.GREEN, editor.getViewModel().getDialSubject().getValue().getHeadBitmap().getPixel(0, 0));
    }

    /**
     * Passes the parsed dial in the DIAL_CUSTOM_INFO extra, then waits until all four element
     * groups are built.
     */
    private DialFreeActivity open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DialFreeActivity.class)
                .putExtra("DIAL_CUSTOM_INFO", new Gson().fromJson(DIAL, DataCustom.class));
        controller = Robolectric.buildActivity(DialFreeActivity.class, intent).setup();
        DialFreeActivity editor = controller.get();
        assertTrue(ProtoTestWatch.until(() -> editor.getDialFreeList().size() == 4));
        return editor;
    }

    private static List<String> ids(DialFreeActivity editor) {
        List<String> ids = new ArrayList<>();
        for (DialFreeModel model : editor.getDialFreeList()) ids.add(model.getNameId());
        return ids;
    }

    /**
     * Builds one mark's JSON, with its png served under the same name.
     */
    private static String mark(String name, int order) {
        return "{\"img_url\":\"" + DialTestKit.HOST + name + ".png\",\"name\":\"" + name + "\",\"order\":" + order + "}";
    }
}
