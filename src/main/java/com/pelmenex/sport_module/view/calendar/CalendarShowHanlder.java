/*
 * Builds a HistoryCalendar inside a focusable, full-width popup on the first showCalendar and
 * reuses both after that. The round colour and the tag map reach the calendar only at that first
 * build. The map is shared, so later updateTags entries show after a redraw, but a later
 * setRoundColor never reaches the calendar. A tap on a day dismisses the popup before the owner's
 * CallBack hears of it. updateSelectDate does nothing until the calendar exists, so call it after
 * showCalendar.
 */
package com.pelmenex.sport_module.view.calendar;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The date picker of the history screens: a month calendar shown below the date (above it when
 * there is no room below), with the days that have data tagged, which tells the picked day (month
 * 1-12) and closes. One handler at a time, until {@link #destory()}.
 */
public class CalendarShowHanlder {
    /**
     * Set by init and cleared by destory only while the destroyed handler is still this one;
     * getCalendarShowHanlder returns null before init and after destory.
     */
    private static CalendarShowHanlder handler;

    private final Activity activity;
    private CallBack callBack;
    private int roundColor;
    private boolean leveTag;
    /**
     * Never replaced, only filled, because the calendar keeps this same map after setTags.
     */
    private final Map<String, HistoryCalendar.ShowLeveTag> tags = new LinkedHashMap<>();
    private HistoryCalendar calendar;
    private PopupWindow popup;

    private CalendarShowHanlder(Activity activity) {
        this.activity = activity;
    }

    public static void init(Activity activity) {
        if (handler != null) {
            handler.destory();
        }
        handler = new CalendarShowHanlder(activity);
    }

    public static CalendarShowHanlder getCalendarShowHanlder() {
        return handler;
    }

    public void setRoundColor(int color) {
        this.roundColor = color;
    }

    /** Whether days with data carry their tag. */
    public void setLeveTag(boolean leveTag) {
        this.leveTag = leveTag;
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public void showCalendar(View anchor) {
        if (popup == null) {
            calendar = new HistoryCalendar(activity, null);
            calendar.setRoundColor(roundColor);
            calendar.setTags(tags);
            calendar.setCallBack(new CallBack() {
                @Override
                public void onResult(int year, int month, int day) {
                    popup.dismiss();
                    if (callBack != null) {
                        callBack.onResult(year, month, day);
                    }
                }
            });
            // Both specs are unspecified with size 0, so HistoryCalendar reports width 0 and a
            // height of ROWS × 40 dp (640 px at density 2). That height becomes the popup height,
            // and the width comes from MATCH_PARENT.
            calendar.measure(0, 0);
            popup = new PopupWindow(calendar, ViewGroup.LayoutParams.MATCH_PARENT, calendar.getMeasuredHeight(), true);
            popup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        }
        popup.showAsDropDown(anchor);
    }

    /** The day the calendar shows as picked; month 1-12. */
    public void updateSelectDate(int year, int month, int day) {
        if (calendar != null) {
            calendar.setDate(year, month, day);
        }
    }

    /** The tags of the days with data (yyyy-MM-dd), kept when tags are on. */
    public void updateTags(Map<String, HistoryCalendar.ShowLeveTag> tags) {
        // With tags off the new entries are dropped; with tags on, a day already present takes the
        // new tag.
        if (leveTag) {
            this.tags.putAll(tags);
            if (calendar != null) {
                calendar.invalidate();
            }
        }
    }

    public Map<String, HistoryCalendar.ShowLeveTag> getTags() {
        return tags;
    }

    public void destory() {
        if (popup != null) {
            popup.dismiss();
        }
        if (handler == this) {
            handler = null;
        }
    }

    public interface CallBack {
        void onResult(int year, int month, int day);
    }
}
