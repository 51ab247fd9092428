/*
 * Lays one month out on an 8-row grid (title, week days, up to six weeks) and maps taps back
 * through the same arithmetic. Title corners turn the month, and day cells report their date to
 * the CallBack. The shown month always stays on day 1, which lead() relies on. Tags are looked up
 * per day by a yyyy-MM-dd key at each draw.
 */
package com.pelmenex.sport_module.view.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The month calendar of the history screens, where days with data carry a tag. One month is
 * drawn: its name between the arrows that turn it, the week days, then the days. A day with data
 * sits on a circle of its tag's colour, the picked day on one of the round colour.
 */
public class HistoryCalendar extends View {
    /** The month's name, the week days and six weeks. */
    private static final int ROWS = 8;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Calendar shown = Calendar.getInstance();
    /**
     * Starts as the current moment, so today is circled until setDate moves it; a tap does not
     * change it.
     */
    private final Calendar picked = Calendar.getInstance();
    private Map<String, ShowLeveTag> tags = new HashMap<>();
    private int roundColor = Color.GRAY;
    private CalendarShowHanlder.CallBack callBack;

    public HistoryCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(15 * getResources().getDisplayMetrics().scaledDensity);
        setBackgroundColor(Color.WHITE);
        shown.set(Calendar.DAY_OF_MONTH, 1);
    }

    /** The tags by day (yyyy-MM-dd); the map is read at each draw. */
    public void setTags(Map<String, ShowLeveTag> tags) {
        this.tags = tags;
        invalidate();
    }

    public void setRoundColor(int roundColor) {
        this.roundColor = roundColor;
    }

    /** Told the day that a tap picks; month 1-12. */
    public void setCallBack(CalendarShowHanlder.CallBack callBack) {
        this.callBack = callBack;
    }

    /** Shows the month of the picked day; month 1-12. */
    public void setDate(int year, int month, int day) {
        picked.clear();
        // Calendar months are 0-based, so setDate(2024, 3, 5) stores MONTH 2, March; clear() first
        // drops the time of day left over from getInstance.
        picked.set(year, month - 1, day);
        shown.clear();
        shown.set(year, month - 1, 1);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), Math.round(ROWS * 40 * getResources().getDisplayMetrics().density));
    }

    /** Empty cells before the month's first day. */
    private int lead() {
        // Example: a month whose day 1 is a Wednesday (DAY_OF_WEEK 4) in a Sunday-first locale (1)
        // gives (4 − 1 + 7) % 7 = 3 blank cells; in a Monday-first locale (2) it gives 2.
        return (shown.get(Calendar.DAY_OF_WEEK) - shown.getFirstDayOfWeek() + 7) % 7;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / 7f;
        float row = getHeight() / (float) ROWS;
        float baseline = (row - paint.ascent() - paint.descent()) / 2;
        paint.setColor(Color.BLACK);
        canvas.drawText("<", cell / 2, baseline, paint);
        canvas.drawText(">", getWidth() - cell / 2, baseline, paint);
        canvas.drawText(new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(shown.getTime()), getWidth() / 2f, baseline, paint);
        String[] weekDays = new DateFormatSymbols().getShortWeekdays();
        for (int i = 0; i < 7; i++) {
            // getShortWeekdays is indexed 1-7 from Sunday and the wrap starts at the locale's
            // first day: Monday-first (2) with i = 6 gives (2 + 6 − 1) % 7 + 1 = 1, Sunday.
            canvas.drawText(weekDays[(shown.getFirstDayOfWeek() + i - 1) % 7 + 1], cell * (i + 0.5f), row + baseline, paint);
        }
        Calendar day = (Calendar) shown.clone();
        int lead = lead();
        // %tF formats as yyyy-MM-dd, the key format of the tags, and Locale.US keeps the digits
        // ASCII so the keys match.
        String pickedKey = String.format(Locale.US, "%tF", picked);
        for (int d = 1; d <= shown.getActualMaximum(Calendar.DAY_OF_MONTH); d++) {
            day.set(Calendar.DAY_OF_MONTH, d);
            // Day d sits at grid index lead + d − 1; with lead 3, day 5 is index 7, which is
            // column 0 and row 7 / 7 + 2 = 3, below the title and week-day rows.
            float x = cell * ((lead + d - 1) % 7 + 0.5f);
            float y = row * ((lead + d - 1) / 7 + 2);
            String key = String.format(Locale.US, "%tF", day);
            ShowLeveTag tag = tags.get(key);
            boolean isPicked = key.equals(pickedKey);
            if (isPicked || tag != null) {
                // The round colour wins over a tag on the picked day; tag is read only when the
                // day is not picked, so it is non-null there.
                paint.setColor(isPicked ? roundColor : tag.color);
                canvas.drawCircle(x, y + row / 2, row * 0.4f, paint);
            }
            paint.setColor(isPicked || tag != null ? Color.WHITE : Color.BLACK);
            canvas.drawText(String.valueOf(d), x, y + baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int column = (int) (event.getX() * 7 / getWidth());
            int line = (int) (event.getY() * ROWS / getHeight());
            int d = (line - 2) * 7 + column - lead() + 1;
            if (line == 0 && (column == 0 || column == 6)) {
                // Adding a month to a day-1 date keeps it on day 1, so lead() stays right for the
                // new month.
                shown.add(Calendar.MONTH, column == 0 ? -1 : 1);
                invalidate();
            } else if (line >= 2 && d >= 1 && d <= shown.getActualMaximum(Calendar.DAY_OF_MONTH) && callBack != null) {
                callBack.onResult(shown.get(Calendar.YEAR), shown.get(Calendar.MONTH) + 1, d);
            }
        }
        return true;
    }

    /** The tag of a day with data: its colour and value. */
    public static class ShowLeveTag {
        public int color;
        public int unix_time;
    }
}
