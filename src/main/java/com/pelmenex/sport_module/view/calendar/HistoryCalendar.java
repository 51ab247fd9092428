package com.pelmenex.sport_module.view.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CalendarView;

/**
 * The month calendar of the history screens, where days with data carry a tag.
 */
public class HistoryCalendar extends CalendarView {

    public HistoryCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The tag of a day with data: its colour and value. */
    public static class ShowLeveTag {
        public int color;
        public int unix_time;
    }
}
