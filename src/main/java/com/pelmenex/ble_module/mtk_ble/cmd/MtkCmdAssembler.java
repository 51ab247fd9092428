package com.pelmenex.ble_module.mtk_ble.cmd;

import coms.mediatek.ctrl.epo.EpoDownloadController;

/**
 * Builds the command strings for an MTK watch and sends them over the MediaTek link.
 */
public class MtkCmdAssembler {
    private static volatile MtkCmdAssembler instance;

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

    private void send(String command) {
        EpoDownloadController.getInstance().sendCommand(command);
    }
}
