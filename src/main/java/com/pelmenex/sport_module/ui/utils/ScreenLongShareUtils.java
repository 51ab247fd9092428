/*
 * Renders views into one tall bitmap, writes it as a PNG under the external root path and opens
 * the share chooser for it. shotActivityNoStatusBar is the single-view case, using the content
 * root on white. In shareScreenByMultiViews, views and colors must have the same length, and each
 * view must already be laid out for its size to count.
 */
package com.pelmenex.sport_module.ui.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;

import com.pelmenex.lib_common.utils.PathUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shares a picture of a screen: the views are drawn one below the other into a PNG, which is
 * handed to the share chooser.
 */
public class ScreenLongShareUtils {

    /** The screen's content, without the status bar. */
    public static File shotActivityNoStatusBar(Activity activity, Context context) {
        View content = activity.findViewById(android.R.id.content);
        return shareScreenByMultiViews(context, new View[]{content}, new int[]{0xFFFFFFFF});
    }

    /** The views one below the other, each on its background colour. */
    public static File shareScreenByMultiViews(Context context, View[] views, int[] colors) {
        // width starts at 1 and height is raised to 1 below, since a bitmap cannot have a zero
        // dimension.
        int width = 1, height = 0;
        for (View v : views) {
            width = Math.max(width, v.getWidth());
            height += v.getHeight();
        }
        Bitmap bitmap = Bitmap.createBitmap(width, Math.max(height, 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (int i = 0; i < views.length; i++) {
            canvas.save();
            // Each view is clipped to its own height so its colour fills only its band; the
            // translate then moves the origin below it.
            canvas.clipRect(0, 0, width, views[i].getHeight());
            canvas.drawColor(colors[i]);
            views[i].draw(canvas);
            canvas.restore();
            canvas.translate(0, views[i].getHeight());
        }
        // The millisecond timestamp keeps file names distinct, and mkdirs creates the folder on
        // first use.
        File file = new File(PathUtils.Companion.getExternalRootPath() + "Zeroner/share/screen_" + System.currentTimeMillis() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            // A write failure returns null and shares nothing.
            return null;
        }
        Intent send = new Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return file;
    }
}
