package com.pelmenex.device_module.device_setting.newdial;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.pelmenex.ble_module.model.dial.DialWriteModel;
import com.pelmenex.ble_module.proto.base.CustomDial;
import com.pelmenex.ble_module.proto.ble.ProtoTestWatch;
import com.pelmenex.device_module.common.Bluetooth.BluetoothOperation;
import com.pelmenex.device_module.common.Bluetooth.sync.proto.ProtoBufSync;
import com.pelmenex.device_module.common.utils.ContextUtil;
import com.pelmenex.device_module.common.utils.PrefUtil;
import com.pelmenex.device_module.device_setting.newdial.contact.BaseDialImpl;
import com.pelmenex.device_module.device_setting.newdial.contact.DialWriteStopType;
import com.pelmenex.device_module.device_setting.newdial.contact.IBaseDialContact;
import com.pelmenex.device_module.device_setting.newdial.contact.ProgressType;
import com.pelmenex.lib_common.utils.BleType;
import com.pelmenex.lib_common.utils.PathUtils;
import com.pelmenex.standin.StandInServer;

import org.jetbrains.annotations.NotNull;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** A dial written to a proto watch once it cleared its own, then set; a dial's resources downloaded into its folder. */
@RunWith(RobolectricTestRunner.class)
public class DialWriteTest implements IBaseDialContact.IBaseDialProgress {
    private final StandInServer server = new StandInServer();
    /**
     * Values reported through onProgress, in order. The last one must reach 100 once the write
     * completes.
     */
    private final List<Integer> progress = new ArrayList<>();
    /**
     * Stop reasons. The write test waits until this list is non-empty.
     */
    private final List<DialWriteStopType> stops = new ArrayList<>();
    private BaseDialImpl dial;

    @Before
    public void setUp() throws Exception {
        server.start();
        PrefUtil.save(ContextUtil.app, BluetoothOperation.KEY_SDK_TYPE, "protobuf");
    }

    @After
    public void tearDown() throws Exception {
        dial.onDestroy();
        server.shutdown();
        ProtoTestWatch.stopService();
    }

    @Test
    public void protoDialWrittenAfterTheClearThenSet() throws Exception {
        // The sync flag is set only while the watch connects and is cleared before the dial write
        // starts.
        ProtoBufSync.getInstance().setSync(true);
        ProtoTestWatch watch = ProtoTestWatch.startService().connect();
        ProtoBufSync.getInstance().setSync(false);
        dial = new BaseDialImpl(BleType.PROTO_BUF);
        dial.onSetDialInit(this);
        // One CustomDialConf with time style 3, used for both bin parts of the model.
        byte[] conf = CustomDial.CustomDialConf.newBuilder().setTime(CustomDial.CustomDialTime.newBuilder()
                .setTimeReal(CustomDial.CustomDialTimeReal.newBuilder().setStyle(3))).build().toByteArray();
        DialWriteModel model = new DialWriteModel(BleType.PROTO_BUF);
        model.setBinByte1(conf);
        model.setBinByte2(conf);
        // A new ARGB_8888 bitmap is all zero pixels, so the watch should receive only zero bytes.
        Bitmap picture = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);

        dial.writeBitmapListToDevice(new ArrayList<>(List.of(picture)), model);
        assertTrue(ProtoTestWatch.until(() -> !stops.isEmpty()));

        // Exactly one stop, and it is a success.
        assertEquals(List.of(DialWriteStopType.SUCCESS), stops);
        // The watch's first four recorded steps must come in exactly this order. Steps 3 and 15
        // must appear somewhere in the list as well.
        assertEquals(List.of(12, 4, 1, 2), watch.steps.subList(0, 4));
        assertTrue(watch.steps.containsAll(List.of(3, 15)));
        // Two bytes per pixel: 20 × 20 × 2 = 800 zero bytes in the file the watch received.
        assertArrayEquals(new byte[20 * 20 * 2], watch.fileData.toByteArray());
        assertEquals(100, (int) progress.get(progress.size() - 1));
    }

    @Test
    public void dialResourcesDownloadedIntoTheDialsFolder() throws Exception {
        server.files.put("/dial/a.png", new byte[]{1, 2});
        server.files.put("/dial/b.json", new byte[]{3});
        dial = new BaseDialImpl(BleType.PROTO_BUF);
        dial.onSetDialInit(this);

        // The files go to the folder for dial id "21" in proto mode. The model name "P9" does not
        // appear in the path checked below.
        dial.downloadDialFile("P9", "21", new ArrayList<>(List.of(DialTestKit.HOST + "a.png", DialTestKit.HOST + "b.json")));
        File folder = new File(PathUtils.Companion.getDialFreeNetPath("21", BleType.PROTO_BUF));
        // Waits for both files. The length check on b.json ensures its single byte has been
        // written, not just the file created.
        assertTrue(ProtoTestWatch.until(() -> new File(folder, "a.png").exists() && new File(folder, "b.json").length() == 1));
        assertArrayEquals(new byte[]{1, 2}, Files.readAllBytes(new File(folder, "a.png").toPath()));
    }

    @Override
    public void onDownloadStart() {
    }

    @Override
    public void onProgress(@NotNull ProgressType type, int value) {
        progress.add(value);
    }

    @Override
    public void onDownloadFinish() {
    }

    @Override
    public void writeDialHasStop(@NotNull DialWriteStopType stopType) {
        stops.add(stopType);
    }
}
