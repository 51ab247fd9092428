// Stand-in for the Lefu scale SDK's Bluetooth manager (com.peng.ppscalelibrary): no scale here; it reports the weighings a run feeds in and records the searches asked of it.
package com.peng.ppscalelibrary.BleManager.Manager;

import com.peng.ppscalelibrary.BleManager.Model.BleDeviceModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A weighing is fed in with {@link #stepOn} (or, for a run, the system property
 * "pelmenex.scale.weights": "mac,name,type,kg,kg,..."): while a search runs the scale connects,
 * sends each reading as live data, locks on the last one and disconnects. Weighings fed in while
 * no search runs wait for the next search.
 */
public class BleManager {
    public interface ScaleListener {
        void onConnectState(boolean connected, BleDeviceModel device);

        void onProgress(double kg);

        /** The locked weight; type is 0 for a weighing made now, else one the scale kept. */
        void onLocked(double kg, int type, BleDeviceModel device);
    }

    private static BleManager instance;
    private ScaleListener listener;
    private final List<Object[]> waiting = new ArrayList<>();
    /** The search modes asked for, in order. */
    public final List<Integer> searches = new ArrayList<>();

    public static synchronized BleManager getInstance() {
        if (instance == null) {
            instance = new BleManager();
        }
        return instance;
    }

    public synchronized void searchDevice(int mode, ScaleListener listener) {
        searches.add(mode);
        this.listener = listener;
        String fed = System.getProperty("pelmenex.scale.weights");
        if (fed != null) {
            System.clearProperty("pelmenex.scale.weights");
            String[] fields = fed.split(",");
            double[] kgs = new double[fields.length - 3];
            for (int i = 3; i < fields.length; i++) {
                kgs[i - 3] = Double.parseDouble(fields[i].trim());
            }
            waiting.add(new Object[]{new BleDeviceModel(fields[0], fields[1]), Integer.parseInt(fields[2].trim()), kgs});
        }
        while (!waiting.isEmpty() && this.listener != null) {
            Object[] weighing = waiting.remove(0);
            weigh((BleDeviceModel) weighing[0], (Integer) weighing[1], (double[]) weighing[2]);
        }
    }

    public synchronized void stopSearch() {
        listener = null;
    }

    public synchronized boolean isSearching() {
        return listener != null;
    }

    public static void stepOn(BleDeviceModel device, int type, double... kgs) {
        BleManager manager = getInstance();
        synchronized (manager) {
            if (manager.listener == null) {
                manager.waiting.add(new Object[]{device, type, kgs});
            } else {
                manager.weigh(device, type, kgs);
            }
        }
    }

    private void weigh(BleDeviceModel device, int type, double[] kgs) {
        ScaleListener l = listener;
        l.onConnectState(true, device);
        for (double kg : kgs) {
            l.onProgress(kg);
        }
        if (kgs.length > 0) {
            l.onLocked(kgs[kgs.length - 1], type, device);
        }
        l.onConnectState(false, device);
    }
}
