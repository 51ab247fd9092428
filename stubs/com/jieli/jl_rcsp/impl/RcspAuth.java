// Stand-in for the Jieli RCSP watch SDK (no registry serves it): the link's auth handshake. The
// phone sends 0x00 and 16 random bytes; the watch must answer 0x01 and each byte XOR 0x5A.
package com.jieli.jl_rcsp.impl;

import android.bluetooth.BluetoothDevice;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

public class RcspAuth {
    public interface IRcspAuthOp {
        boolean sendAuthDataToDevice(BluetoothDevice device, byte[] data);
    }

    public interface OnRcspAuthListener {
        void onInitResult(boolean isSuccess);

        void onAuthSuccess(BluetoothDevice device);

        void onAuthFailed(BluetoothDevice device, int code, String message);
    }

    private final IRcspAuthOp op;
    private OnRcspAuthListener listener;
    private final Map<String, byte[]> pending = new HashMap<>();

    public RcspAuth(IRcspAuthOp op, OnRcspAuthListener listener) {
        this.op = op;
        this.listener = listener;
        listener.onInitResult(true);
    }

    /** The answer a watch gives to this challenge. */
    public static byte[] answerOf(byte[] challenge) {
        byte[] a = new byte[challenge.length];
        a[0] = 0x01;
        for (int i = 1; i < a.length; i++) a[i] = (byte) (challenge[i] ^ 0x5A);
        return a;
    }

    public boolean startAuth(BluetoothDevice device) {
        byte[] challenge = new byte[17];
        new SecureRandom().nextBytes(challenge);
        challenge[0] = 0x00;
        if (device == null || !op.sendAuthDataToDevice(device, challenge)) return false;
        pending.put(device.getAddress(), challenge);
        return true;
    }

    public void stopAuth(BluetoothDevice device, boolean notify) {
        if (device != null && pending.remove(device.getAddress()) != null && notify && listener != null)
            listener.onAuthFailed(device, 1, "auth stopped");
    }

    public void handleAuthData(BluetoothDevice device, byte[] data) {
        byte[] challenge = pending.remove(device.getAddress());
        if (challenge == null || listener == null) return;
        if (java.util.Arrays.equals(answerOf(challenge), data)) listener.onAuthSuccess(device);
        else listener.onAuthFailed(device, 2, "wrong auth answer");
    }

    public void removeListener(OnRcspAuthListener l) { if (listener == l) listener = null; }

    public void destroy() { pending.clear(); }
}
