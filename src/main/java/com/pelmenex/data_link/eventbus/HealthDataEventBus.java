/*
 * Posts typed change notices on the default greenrobot EventBus. Each static helper builds an
 * event with one TYPE_ constant and posts it at once, and subscribers tell the kinds apart by the
 * public final type field.
 */
package com.pelmenex.data_link.eventbus;

import org.greenrobot.eventbus.EventBus;

/**
 * Tells the health pages that stored data of one kind changed (posted on the EventBus).
 */
public class HealthDataEventBus {
    public static final int TYPE_WEIGHT = 1;
    public static final int TYPE_SLEEP = 2;
    public static final int TYPE_HEART = 3;
    public final int type;

    public HealthDataEventBus(int type) {
        this.type = type;
    }

    public static void updateHealthSleepEvent() {
        EventBus.getDefault().post(new HealthDataEventBus(TYPE_SLEEP));
    }

    public static void updateHealthHeartEvent() {
        EventBus.getDefault().post(new HealthDataEventBus(TYPE_HEART));
    }

    public static void updateHealthWeightEvent() {
        EventBus.getDefault().post(new HealthDataEventBus(TYPE_WEIGHT));
    }
}
