package com.pelmenex.device_module.device_setting.mtkdial;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.SnackbarUtils;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.pelmenex.ble_module.utils.DialUtil;
import com.pelmenex.device_module.R;
import com.pelmenex.device_module.common.Bluetooth.BluetoothOperation;
import com.pelmenex.device_module.common.Bluetooth.receiver.mtk.dao.Mtk_DeviceBaseInfoSqlUtil;
import com.pelmenex.device_module.common.sql.TB_dial_choose;
import com.pelmenex.device_module.common.utils.PrefUtil;
import com.pelmenex.device_module.device_setting.configure.DeviceUtils;
import com.pelmenex.device_module.device_setting.mtkdial.model.DialModel;
import com.pelmenex.device_module.device_setting.mtkdial.model.SyncType;
import com.pelmenex.device_module.device_setting.mtkdial.view.MtkDialActivity;
import com.pelmenex.device_module.device_setting.mtkdial.view.MtkDialEditActivity;
import com.pelmenex.device_module.device_setting.mtkdial.viewmodel.DialViewModel;
import com.pelmenex.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import coms.mediatek.ctrl.epo.EpoDownloadController;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** An MTK watch's dial list, a photo put on a dial, the install written and saved; reset; leaving mid-install. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MtkDialTest {
    /**
     * Serves the dial list and files from its files map; start() gives the base url that every
     * published link below is built on.
     */
    private final StandInServer server = new StandInServer();
    /**
     * One instance for the whole run, so its written blocks, commands and listeners carry over
     * between tests unless cleared.
     */
    private final EpoDownloadController mtk = EpoDownloadController.getInstance();
    private Application app;
    private String url;
    private String photo;
    private String hand;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Started first because the published dial links and config image links embed this url.
        url = server.start();
        // The MediaTek link outlives each test's app: the dial screens of earlier tests stop listening.
        EpoDownloadController.getListeners().clear();
        // Emptied so the byte and command assertions see only what this test's install sent.
        mtk.getWritten().clear();
        mtk.getCommands().clear();
        // Stores the SDK type as mtk, matching the kind=mtk the dial list is published under
        // below.
        PrefUtil.save(app, BluetoothOperation.KEY_SDK_TYPE, "mtk");
        // The model M1 must match the model=M1 query the dials are published under, and it is what
        // the saved row's device column is later asserted to hold.
        Mtk_DeviceBaseInfoSqlUtil.updateDeviceBaseInfo(app, DeviceUtils.KEY_INFO, "{\"model\":\"M1\"}");
        // Dial 3 has only a config; dial 7 also names the two binary parts mtk1 and mtk2, whose
        // bytes later appear in the DIAL_SET commands.
        String dials = "[{\"dial_id\":3,\"name\":\"Sport\",\"config_url\":\"" + url + "dials/3/config.json\"},"
                + "{\"dial_id\":7,\"name\":\"Photo\",\"config_url\":\"" + url + "dials/7/config.json\","
                + "\"mtk1\":\"" + url + "dials/7/a.bin\",\"mtk2\":\"" + url + "dials/7/b.bin\"}]";
        // Posted synchronously and closed, so the list is in place before any screen asks for it.
        new OkHttpClient().newCall(new Request.Builder().url(url + "deviceservice/dial/publish?kind=mtk&model=M1")
                .post(RequestBody.create(dials, MediaType.get("application/json"))).build()).execute().close();
        // Dial 3's config lists no images; dial 7's lists hand.png and ts 5, the value later
        // stored in the saved row.
        server.files.put("/dials/3/config.json", "{\"imgs\":[],\"ts\":1}".getBytes());
        server.files.put("/dials/7/config.json", ("{\"imgs\":[\"" + url + "dials/7/hand.png\"],\"ts\":5}").getBytes());
        server.files.put("/dials/7/hand.png", png(Color.RED));
        // Two bytes and one byte, so the commands read DIAL_SET,0,0102 and DIAL_SET,0,03: each
        // part's bytes as two hex digits apiece.
        server.files.put("/dials/7/a.bin", new byte[]{1, 2});
        server.files.put("/dials/7/b.bin", new byte[]{3});
        // The photo is a 20x20 blue PNG in the cache dir; its absolute path is what the picker
        // hands back and what the saved row records.
        File file = new File(app.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(png(Color.BLUE));
        }
        photo = file.getAbsolutePath();
    }

    @After
    public void tearDown() throws Exception {
        // Only DialViewModel listeners are removed here; setUp empties the whole list before the
        // next test anyway.
        EpoDownloadController.getListeners().removeIf(listener -> listener instanceof DialViewModel);
        server.shutdown();
    }

    /**
     * Encodes a solid 20x20 ARGB_8888 square as PNG at quality 100, so the served files differ
     * only by colour.
     */
    private static byte[] png(int color) {
        Bitmap bm = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        bm.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /**
     * Polls for up to 10 seconds, sleeping 20 ms and draining the main looper each round so
     * callbacks posted by background work run. The final assert fails the test on timeout instead
     * of returning quietly.
     */
    private static void waitFor(BooleanSupplier check) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!check.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(check.getAsBoolean());
    }

    /** The list screen with its dials loaded, and the edit screen of the second dial opened from it. */
    private ActivityController<MtkDialEditActivity> openPhotoDial(MtkDialActivity list, boolean installed) throws Exception {
        // Goes by layout position: the content root's second child is taken as the dial ListView.
        ViewGroup root = (ViewGroup) ((ViewGroup) list.findViewById(android.R.id.content)).getChildAt(0);
        ListView dials = (ListView) root.getChildAt(1);
        // Waits for both published dials. The second is labelled "Photo (Installed)" only when a
        // saved row for it exists.
        waitFor(() -> dials.getAdapter() != null && dials.getAdapter().getCount() == 2);
        assertEquals("Sport", dials.getAdapter().getItem(0));
        assertEquals(installed ? "Photo (Installed)" : "Photo", dials.getAdapter().getItem(1));
        // Clicking position 1 starts the edit screen through an intent. Robolectric captures the
        // intent instead of launching it, so the edit activity is built from it by hand.
        dials.performItemClick(null, 1, 1);
        Intent intent = shadowOf(list).getNextStartedActivity();
        return Robolectric.buildActivity(MtkDialEditActivity.class, intent).setup();
    }

    private void choosePhoto(MtkDialEditActivity edit) throws InterruptedException {
        Thread.sleep(1000); // the picker ignores a second open within a second
        // The click and idle come first so the picker's static listener is set before it is
        // invoked below.
        edit.findViewById(R.id.dial_custom_choose_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        LocalMedia media = new LocalMedia();
        media.setPath(photo);
        media.setRealPath(photo);
        // Feeds the cached photo as the single chosen item, with path and real path both set to
        // it.
        PictureSelectionConfig.listener.onResult(new ArrayList<>(Collections.singletonList(media)));
    }

    private static void reset(MtkDialEditActivity edit) {
        // The toolbar is taken as the first child of the content root, and the Reset entry is
        // found by its text, not by an id.
        ViewGroup toolbar = (ViewGroup) ((ViewGroup) ((ViewGroup) edit.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof TextView && "Reset".contentEquals(((TextView) child).getText())) child.performClick();
        }
    }

    @Test
    public void aPhotoDialIsDownloadedWrittenActivatedAndSaved() throws Exception {
        MtkDialActivity list = Robolectric.buildActivity(MtkDialActivity.class).setup().get();
        MtkDialEditActivity edit = openPhotoDial(list, false).get();
        // Fetched from the list activity's store, so this is the instance already held there, not
        // a new one.
        DialViewModel viewModel = new ViewModelProvider(list, new ViewModelProvider.NewInstanceFactory()).get(DialViewModel.class);
        List<SyncType> stages = new ArrayList<>();
        // Adds a SyncType only when it differs from the last one recorded, so repeated beans for
        // the same stage collapse to one entry.
        viewModel.observeJsonSubject().subscribe(bean -> {
            if (stages.isEmpty() || stages.get(stages.size() - 1) != bean.getSyncType()) stages.add(bean.getSyncType());
        });
        TextView install = edit.findViewById(R.id.dial_custom_install_txt);
        assertEquals("Install", install.getText().toString());

        choosePhoto(edit);
        install.performClick();
        // The button text changes to Installed only at the end of the install, which runs off the
        // main thread.
        waitFor(() -> "Installed".contentEquals(install.getText()));

        assertEquals(Arrays.asList(SyncType.DOWNLOAD_JSON, SyncType.DOWNLOAD_IMG, SyncType.DOWNLOAD_IMG_FINISH,
                SyncType.INSTALL_IMG, SyncType.INSTALL_IMG_FINISH), stages);
        String dir = app.getExternalFilesDir(null) + "/dial/MTK/7/";
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        for (byte[] block : mtk.getWritten()) written.write(block);
        // The written blocks joined together must equal the proto file list of the chosen photo
        // followed by the downloaded hand.png in the dial's folder.
        assertArrayEquals(DialUtil.protoFileListToBytes(Arrays.asList(photo, dir + "hand.png"), false), written.toByteArray());
        // One clear, then one set per binary part in published order: a.bin {1,2} gives 0102 and
        // b.bin {3} gives 03.
        assertEquals(Arrays.asList("DIAL_CLEAR", "DIAL_SET,0,0102", "DIAL_SET,0,03"), mtk.getCommands());
        List<TB_dial_choose> rows = DataSupport.findAll(TB_dial_choose.class);
        // Exactly one row is saved: device M1, dial 7, the photo path as image and ts 5 from dial
        // 7's config.
        assertEquals(1, rows.size());
        TB_dial_choose row = rows.get(0);
        assertEquals("M1", row.getDevice());
        assertEquals(7, row.getDial_id());
        assertEquals(photo, row.getImg_Url());
        assertEquals(5, row.getTs());

        // Reset puts the install button back to Install and hides the uploaded image view.
        reset(edit);
        assertEquals("Install", install.getText().toString());
        assertEquals(View.GONE, edit.findViewById(R.id.dial_custom_up_img).getVisibility());
    }

    @Test
    public void aMissingDialFileUnlocksTheEditScreenWithItsFailure() throws Exception {
        // Without b.bin, the download of the second part fails.
        server.files.remove("/dials/7/b.bin");
        ActivityController<MtkDialActivity> listScreen = Robolectric.buildActivity(MtkDialActivity.class).setup();
        MtkDialActivity list = listScreen.get();
        MtkDialEditActivity edit = openPhotoDial(list, false).get();
        choosePhoto(edit);
        edit.findViewById(R.id.dial_custom_install_txt).performClick();
        // The choose button becoming enabled again is the sign that the screen unlocked after the
        // failure.
        waitFor(() -> edit.findViewById(R.id.dial_custom_choose_btn).isEnabled());
        assertEquals("Download failed", ((TextView) SnackbarUtils.getView().findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString());
        assertEquals(View.GONE, edit.findViewById(R.id.dial_send_shelter_view).getVisibility());
        assertTrue(edit.findViewById(R.id.dial_custom_install_txt).isEnabled());

        // Closing the list screen clears its view model, which stops listening to the watch.
        DialViewModel viewModel = new ViewModelProvider(list, new ViewModelProvider.NewInstanceFactory()).get(DialViewModel.class);
        // Destroying the list screen clears its view model store.
        listScreen.pause().stop().destroy();
        assertFalse(EpoDownloadController.getListeners().contains(viewModel));
    }

    @Test
    public void leavingMidInstallAsksFirstThenStopsTheWrite() throws Exception {
        MtkDialActivity list = Robolectric.buildActivity(MtkDialActivity.class).setup().get();
        ActivityController<MtkDialEditActivity> controller = openPhotoDial(list, false);
        MtkDialEditActivity edit = controller.get();
        DialViewModel viewModel = new ViewModelProvider(list, new ViewModelProvider.NewInstanceFactory()).get(DialViewModel.class);
        choosePhoto(edit);
        edit.findViewById(R.id.dial_custom_install_txt).performClick();
        // Waits until the install is actually running, so the back key meets the in-progress case.
        waitFor(viewModel::isInstalling);

        // The back key is consumed (true) and shows a confirm dialog instead of closing the
        // screen.
        assertTrue(edit.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        // In the dialog's content root, child 1 is the message and child 2 is the confirm button.
        ViewGroup tip = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("The dial is being installed. Leave and stop the install?", ((TextView) tip.getChildAt(1)).getText().toString());
        ((Button) tip.getChildAt(2)).performClick();
        assertTrue(edit.isFinishing());
        // The short sleep and idle let pending work settle before the table is checked.
        controller.destroy();
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        // No row is saved because the install never finished.
        assertTrue(DataSupport.findAll(TB_dial_choose.class).isEmpty());
    }

    @Test
    public void theSavedDialIsMarkedAndItsKeptFilesOfTheSameVersionAreWritten() throws Exception {
        // A saved row for dial 7 on M1 with ts 5, the same ts that dial 7's config serves, so the
        // kept files count as current.
        new DialModel().saveDb(7, "M1", photo, 5);
        File dir = new File(app.getExternalFilesDir(null), "dial/MTK/7");
        dir.mkdirs();
        // Each kept part holds one byte, 9 and 8, unlike the served {1,2} and {3}, so the commands
        // show which copy was used.
        for (String[] kept : new String[][]{{"a.bin", "9"}, {"b.bin", "8"}}) {
            try (FileOutputStream out = new FileOutputStream(new File(dir, kept[0]))) {
                out.write(Integer.parseInt(kept[1]));
            }
        }
        // A kept hand.png as well, in green, alongside the kept parts.
        try (FileOutputStream out = new FileOutputStream(new File(dir, "hand.png"))) {
            out.write(png(Color.GREEN));
        }
        MtkDialActivity list = Robolectric.buildActivity(MtkDialActivity.class).setup().get();
        MtkDialEditActivity edit = openPhotoDial(list, true).get();
        shadowOf(Looper.getMainLooper()).idle();
        TextView install = edit.findViewById(R.id.dial_custom_install_txt);
        // The saved row makes the edit screen open already showing Installed, with the uploaded
        // image view visible.
        assertEquals("Installed", install.getText().toString());
        assertEquals(View.VISIBLE, edit.findViewById(R.id.dial_custom_up_img).getVisibility());

        reset(edit);
        choosePhoto(edit);
        install.performClick();
        waitFor(() -> mtk.getCommands().size() == 3);
        // 09 and 08 prove that the kept a.bin and b.bin were written instead of the served parts.
        assertEquals(Arrays.asList("DIAL_CLEAR", "DIAL_SET,0,09", "DIAL_SET,0,08"), mtk.getCommands());
        waitFor(() -> "Installed".contentEquals(install.getText()));
    }
}
