/*
 * Requests the Bluetooth scan and connect permissions at runtime and reports each of the two to a
 * DenyPermissionHandler. It finds which ones are missing, registers a one-shot launcher with the
 * activity's result registry under a fresh key, and launches it for those. In the callback it
 * unregisters the launcher and reports every permission again.
 */
package com.pelmenex.lib_common.permissions;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runtime permission requests.
 */
public class PermissionsUtils {
    /**
     * Makes each registry key unique, so two requests in flight never share a key.
     */
    private static final AtomicInteger NEXT_KEY = new AtomicInteger();

    /** The outcome for each permission asked for. */
    public interface DenyPermissionHandler {
        void onOk(String permission);

        /** permanentDeny: the user chose not to be asked again, so no request can show. */
        void onDeny(String permission, boolean permanentDeny);
    }

    /**
     * Asks for the Bluetooth scan and connect permissions (Android 12 and later) and reports each:
     * onOk when it is granted (also when it already was), else onDeny.
     */
    public static void handBluetoothPermission(final FragmentActivity activity, final DenyPermissionHandler handler) {
        final String[] permissions = {Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT};
        List<String> missing = new ArrayList<>();
        // Below Android 12 these are not runtime permissions, so missing stays empty and both are
        // reported as granted at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
        }
        if (missing.isEmpty()) {
            for (String permission : permissions) {
                handler.onOk(permission);
            }
            return;
        }
        // A one-element array lets the anonymous callback reach the launcher, which exists only
        // after register returns. Registering through the registry rather than
        // registerForActivityResult allows this to run after the activity has started, but the
        // launcher must then be unregistered by hand.
        final ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = activity.getActivityResultRegistry().register(
                "bluetooth_permission_" + NEXT_KEY.incrementAndGet(),
                new ActivityResultContracts.RequestMultiplePermissions(),
                new ActivityResultCallback<Map<String, Boolean>>() {
                    @Override
                    public void onActivityResult(Map<String, Boolean> result) {
                        launcher[0].unregister();
                        for (String permission : permissions) {
                            // A permission that was already granted was not asked for and is
                            // absent from result, so it is checked again here. permanentDeny is
                            // true when no rationale should be shown.
                            if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED
                                    || Boolean.TRUE.equals(result.get(permission))) {
                                handler.onOk(permission);
                            } else {
                                handler.onDeny(permission,
                                        !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission));
                            }
                        }
                    }
                });
        launcher[0].launch(missing.toArray(new String[0]));
    }
}
