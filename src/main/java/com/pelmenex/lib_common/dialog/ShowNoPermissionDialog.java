package com.pelmenex.lib_common.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import com.pelmenex.lib_common.R;

/**
 * Tells the user that a permission the app needs is off, with a way to the app's settings.
 */
public class ShowNoPermissionDialog {
    private final Context context;

    public ShowNoPermissionDialog(Context context) {
        this.context = context;
    }

    /** The Bluetooth (nearby devices) permission is off. */
    public void showNoBlueDialog() {
        new AlertDialog.Builder(context)
                .setTitle(R.string.no_permission_title)
                .setMessage(R.string.no_bluetooth_permission)
                .setPositiveButton(R.string.no_permission_settings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", context.getPackageName(), null));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
