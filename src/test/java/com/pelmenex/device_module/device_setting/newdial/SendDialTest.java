/*
 * Tests DialAiActivity for an MTK watch with a 40 by 40 face. The first test checks that the
 * screen registers its BaseDialImpl as a listener on the static MTK controller and removes it on
 * destroy. The second serves one AI style, opens the screen with an 80 by 80 red photo, and
 * presses send on the style page. It then checks the commands and pixel bytes sent to the watch,
 * the saved cover, the success dialog and the result returned on back. Native graphics mode is
 * used because the assertions depend on real pixel values. Every test must set controller, because
 * tearDown reads it.
 */
package com.pelmenex.device_module.device_setting.newdial;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.pelmenex.ble_module.proto.ble.ProtoTestWatch;
import com.pelmenex.device_module.R;
import com.pelmenex.device_module.device_setting.newdial.contact.BaseDialImpl;
import com.pelmenex.device_module.device_setting.newdial.view.DialAiActivity;
import com.pelmenex.device_module.device_setting.newdial.viewmodel.DialAiViewModel;
import com.pelmenex.lib_common.utils.CustomBlurBgDialog;
import com.pelmenex.lib_common.utils.PathUtils;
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
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import coms.mediatek.ctrl.epo.EpoDownloadController;

/** The AI dial: the user's photo under the watch's AI styles, the chosen one sent to an MTK watch, cover saved, success shown. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SendDialTest {
    private final StandInServer server = new StandInServer();
    /**
     * tearDown destroys this screen unless the test already did, so the dial writer is always
     * released.
     */
    private ActivityController<DialAiActivity> controller;

    @Before
    public void setUp() throws Exception {
        server.start();
        DialTestKit.mtkWatch("1.0.0");
    }

    @After
    public void tearDown() throws Exception {
        if (!controller.get().isDestroyed()) controller.destroy();
        server.shutdown();
        ProtoTestWatch.stopService();
    }

    @Test
    public void closingTheScreenReleasesTheDialWriter() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DialAiActivity.class)
                .putExtra(DialAiViewModel.KEY_WIDTH, 40)
                .putExtra(DialAiViewModel.KEY_HEIGHT, 40);
        controller = Robolectric.buildActivity(DialAiActivity.class, intent).setup();
        // While the screen is open its dial writer is among the controller's listeners. Destroying
        // the screen must remove it, or it would keep receiving watch events.
        assertTrue(EpoDownloadController.getListeners().stream().anyMatch(listener -> listener instanceof BaseDialImpl));
        controller.pause().stop().destroy();
        assertFalse(EpoDownloadController.getListeners().stream().anyMatch(listener -> listener instanceof BaseDialImpl));
    }

    @Test
    public void photoDialSentCoverSavedSuccessShown() throws Exception {
        byte[] ai2 = {4, 3, 2, 1};
        // mtk1 is 32 zero bytes. The first DIAL_SET payload is compared with a header built below
        // rather than with this file.
        server.files.put("/dial/ai1.bin", new byte[32]);
        server.files.put("/dial/ai2.bin", ai2);
        // The overlay is fully transparent, so the photo's red shows through unchanged in the
        // pixels sent.
        server.files.put("/dial/up.png", DialTestKit.png(40, 40, Color.TRANSPARENT));
        DialTestKit.publish("ai", "[{\"dialId\":50,\"name\":\"AI one\",\"timeStyle\":2,\"mtk1\":\"" + DialTestKit.HOST
                + "ai1.bin\",\"mtk2\":\"" + DialTestKit.HOST + "ai2.bin\",\"proto\":\"\",\"upperEffectUrl\":\"" + DialTestKit.HOST + "up.png\"}]");
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        Files.write(photo.toPath(), DialTestKit.png(80, 80, Color.RED));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DialAiActivity.class)
                .putExtra(DialAiViewModel.KEY_IMAGE_URL, photo.getAbsolutePath())
                .putExtra(DialAiViewModel.KEY_WIDTH, 40)
                .putExtra(DialAiViewModel.KEY_HEIGHT, 40);
        controller = Robolectric.buildActivity(DialAiActivity.class, intent).setup();
        DialAiActivity host = controller.get();
        DialAiViewModel viewModel = new ViewModelProvider(host, new ViewModelProvider.NewInstanceFactory()).get(DialAiViewModel.class);
        assertTrue(ProtoTestWatch.until(() -> viewModel.getBitmapSubject().getValue() != null));
        // One published AI style gives one preview bitmap.
        assertEquals(1, viewModel.getBitmapSubject().getValue().size());

        // The send button sits on the primary fragment inside the host's primary navigation
        // fragment.
        Fragment page = host.getSupportFragmentManager().getPrimaryNavigationFragment().getChildFragmentManager().getPrimaryNavigationFragment();
        page.requireView().findViewById(R.id.send_dial).performClick();
        // Waits for the whole install, including sending and saving the cover, before checking its
        // effects.
        assertTrue(ProtoTestWatch.until(viewModel::getInstallSuccess));

        // Expected first DIAL_SET payload: 32 bytes, zero except for the bytes set here. The loop
        // then writes FF FF FF 00 at offsets 16, 20 and 24.
        byte[] header = new byte[32];
        header[3] = 1;
        header[9] = 40;
        header[11] = 40;
        header[15] = 2;
        byte[] white = {(byte) 0xFF, (byte) 0xFF, (byte) 0xFF, 0};
        for (int i = 16; i < 28; i += 4) System.arraycopy(white, 0, header, i, 4);
        // Exactly three commands in order: a clear, the header, and then mtk2's file sent
        // unchanged. Both DIAL_SET commands carry 255 before the hex payload.
        assertEquals(List.of("DIAL_CLEAR", "DIAL_SET,255," + DialTestKit.hex(header), "DIAL_SET,255," + DialTestKit.hex(ai2)),
                EpoDownloadController.getInstance().getCommands());
        // The 80 by 80 red photo is scaled to 40 × 40 and sent as 16-bit RGB565, two bytes per
        // pixel with the low byte first. Red 0xF800 therefore becomes 00 F8, giving 3200 bytes in
        // all.
        byte[] red = new byte[40 * 40 * 2];
        for (int i = 1; i < red.length; i += 2) red[i] = (byte) 0xF8;
        assertArrayEquals(red, DialTestKit.written());
        // The cover is stored under the last-AI-photo path as cover.jpg.
        assertTrue(new File(PathUtils.Companion.getLastAiPhotoPath(), "cover.jpg").length() > 0);
        assertEquals("Succeeded", ((CustomBlurBgDialog) ShadowDialog.getLatestDialog()).getMessage().toString());

        host.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(host.isFinishing());
        // Leaving after a successful install finishes the screen with result true for the caller.
        assertTrue(shadowOf(host).getResultIntent().getBooleanExtra("result", false));
    }
}
