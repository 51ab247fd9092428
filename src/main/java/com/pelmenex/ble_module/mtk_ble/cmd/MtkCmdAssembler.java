/*
 * A lazily created singleton that turns each watch request into a comma-separated text command and
 * passes it through send() to the EPO download controller. Only clearCustomDial also posts an
 * event, a DialProgressEvent(true) on the default EventBus.
 */
package com.pelmenex.ble_module.mtk_ble.cmd;

import com.pelmenex.data_link.eventbus.DialProgressEvent;
import coms.mediatek.ctrl.epo.EpoDownloadController;

import org.greenrobot.eventbus.EventBus;

/**
 * Builds the command strings for an MTK watch and sends them over the MediaTek link.
 */
public class MtkCmdAssembler {
    private static volatile MtkCmdAssembler instance;

    /**
     * Double-checked locking on the volatile field gives one instance even when threads race on
     * first use.
     */
    public static MtkCmdAssembler getInstance() {
        if (instance == null) {
            synchronized (MtkCmdAssembler.class) {
                if (instance == null) instance = new MtkCmdAssembler();
            }
        }
        return instance;
    }

    /** The position the watch's GNSS starts from: time zone, latitude, longitude, altitude. */
    public void writeGnssParams(int timezone, String latitude, String longitude, int altitude) {
        // The strings go in as given. For example, (8, "55.75", "37.61", 150) sends
        // GNSS,8,55.75,37.61,150.
        send("GNSS," + timezone + "," + latitude + "," + longitude + "," + altitude);
    }

    /** Starts the EPO update: the watch asks for its EPO (or ublox offline) data. */
    public void writeEpo() {
        send("EPO");
    }

    /** After the ublox offline file: the watch asks for the online (MGA) file. */
    public void writeEpoMga() {
        send("EPO_MGA");
    }

    /** Asks the watch which custom dial it shows; gives the command sent. */
    public String getCustomDial() {
        send("DIAL_GET");
        return "DIAL_GET";
    }

    /** Tells the watch its custom dial is about to be rewritten. */
    public void clearCustomDial() {
        send("DIAL_CLEAR");
        // The watch takes commands in order, so the dial bytes written from now on follow the clear.
        EventBus.getDefault().post(new DialProgressEvent(true));
    }

    /** Activates a written custom dial with one of its settings files (hex) at the given index. */
    public void setCustomDial(byte[] data, int index) {
        StringBuilder hex = new StringBuilder();
        // Each byte becomes two uppercase hex digits. Formatter shows a negative byte as its
        // unsigned value, so {0x0A, (byte) 0xFF} gives 0AFF, and with index 3 the command is
        // DIAL_SET,3,0AFF. An empty array gives DIAL_SET,3, with nothing after the last comma.
        for (byte b : data) hex.append(String.format("%02X", b));
        send("DIAL_SET," + index + "," + hex);
    }

    private void send(String command) {
        EpoDownloadController.getInstance().sendCommand(command);
    }
}
