/*
 * Opens MainActivity from anywhere in the process, getting the Application through reflection on
 * ActivityThread.currentApplication.
 */
package com.pelmenex.data_link;

import android.content.Context;
import android.content.Intent;

import com.pelmenex.healthy.MainActivity;

/**
 * Opens the app's screens from code that holds no activity.
 */
public class RouteUtils {

    /** Opens the main screen in a new task. */
    public static void startAPPMainActivitry() {
        Context app;
        try {
            app = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            // A reflection failure becomes an unchecked exception, so callers need no catch.
            throw new IllegalStateException(e);
        }
        Intent intent = new Intent(app, MainActivity.class);
        // Required because the Application is not an activity; without a new task, startActivity
        // throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        app.startActivity(intent);
    }
}
