/*
 * Keeps a process-wide list of open activities in the order they were added, in a copy-on-write
 * list that can be read while screens are added or removed.
 */
package com.pelmenex.data_link;

import android.app.Activity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's open screens, oldest first: each BaseActivity adds itself when created and leaves when
 * destroyed.
 */
public class AppManger {
    private static final AppManger INSTANCE = new AppManger();
    private final List<Activity> activities = new CopyOnWriteArrayList<>();

    public static AppManger getAppManager() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /** The newest open screen of that class, or null. */
    public Activity getActivity(Class<?> cls) {
        // Searches from the end, so the most recently added match wins; the class must match
        // exactly, so an instance of a subclass does not count.
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (activities.get(i).getClass() == cls) return activities.get(i);
        }
        return null;
    }
}
