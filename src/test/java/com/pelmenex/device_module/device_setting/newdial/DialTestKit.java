package com.pelmenex.device_module.device_setting.newdial;

import android.bluetooth.BluetoothAdapter;
import android.graphics.Bitmap;

import com.pelmenex.ble_module.proto.ble.ProtoTestWatch;
import com.pelmenex.device_module.common.Bluetooth.BluetoothOperation;
import com.pelmenex.device_module.common.Bluetooth.receiver.mtk.dao.Mtk_DeviceBaseInfoSqlUtil;
import com.pelmenex.device_module.common.utils.ContextUtil;
import com.pelmenex.device_module.common.utils.PrefUtil;
import com.pelmenex.device_module.device_setting.configure.DeviceUtils;
import com.pelmenex.lib_common.date.DateUtil;

import java.io.ByteArrayOutputStream;

import coms.mediatek.ctrl.epo.EpoDownloadController;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** The dial tests' watch (MTK, model P9 of model code 7), pictures and published dial lists. */
final class DialTestKit {
    static final String HOST = "https://api6.watchvendor.example/dial/";

    /** Connects an MTK watch P9 on the firmware given, its EPO done today; the MTK link's records and listeners left by earlier tests cleared. */
    static void mtkWatch(String firmware) {
        PrefUtil.save(ContextUtil.app, BluetoothOperation.KEY_SDK_TYPE, "mtk");
        Mtk_DeviceBaseInfoSqlUtil.updateDeviceBaseInfo(ContextUtil.app, DeviceUtils.KEY_INFO,
                "{\"model\":\"P9\",\"swversion\":\"" + firmware + "\"}");
        // model_dfu 7 is the model code the store matches against a dial's device field.
        PrefUtil.save(ContextUtil.app, "com.pelmenex.Device_Settings_P9", "{\"model\":\"P9\",\"model_dfu\":7}");
        PrefUtil.save(ContextUtil.app, "com.pelmenex.Firmware_Last_Epo_Time", new DateUtil().getSyyyyMMddDate());
        // Reports a GATT connection through the test watch service so the app treats the MTK watch
        // as connected.
        ProtoTestWatch.startService().service
                .bleGattConnected(BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:66"), 1);
        // These lists are static and would otherwise still hold listeners, data and commands from
        // an earlier test.
        EpoDownloadController.getListeners().clear();
        EpoDownloadController.getInstance().getWritten().clear();
        EpoDownloadController.getInstance().getCommands().clear();
    }

    /**
     * Gives a width by height PNG filled with one ARGB colour. SendDialTest uses it for the user's
     * photo and for the AI overlay.
     */
    static byte[] png(int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** Publishes the store's list of a kind ("custom" or "ai") for P9 on the stand-in server. */
    static void publish(String kind, String json) throws Exception {
        // The server's base URL comes from the pelmenex.server system property. The kind and
        // model=P9 select which list the store later receives for this watch.
        Request request = new Request.Builder().url(System.getProperty("pelmenex.server")
                + "deviceservice/dial/publish?kind=" + kind + "&model=P9")
                .post(RequestBody.create(json, MediaType.get("application/json"))).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // Fails at once on a rejected publish, so a test does not just time out waiting for a
            // store that will never fill.
            if (!response.isSuccessful()) throw new IllegalStateException("publish " + response.code());
        }
    }

    /**
     * Two uppercase hex digits per byte, with negative bytes shown unsigned: {4, 3, 2, 1} gives
     * "04030201" and (byte) 0xFF gives "FF".
     */
    static String hex(byte[] data) {
        StringBuilder sb = new StringBuilder();
        for (byte b : data) sb.append(String.format("%02X", b));
        return sb.toString();
    }

    static byte[] written() throws Exception {
        ByteArrayOutputStream all = new ByteArrayOutputStream();
        // Concatenates the recorded chunks in the order they were written.
        for (byte[] b : EpoDownloadController.getInstance().getWritten()) all.write(b);
        return all.toByteArray();
    }
}
