package com.pelmenex.lib_common.date;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * A date and time of day in the phone's time zone, with the forms the app writes it in.
 */
public class DateUtil {
    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;
    private int second;

    /** Now. */
    public DateUtil() {
        this(new Date());
    }

    public DateUtil(Date date) {
        set(date.getTime());
    }

    /** A time in seconds (isUnixTimestamp) or milliseconds since 1970. */
    public DateUtil(long time, boolean isUnixTimestamp) {
        set(isUnixTimestamp ? time * 1000 : time);
    }

    /** Midnight of the day; month 1-12. */
    public DateUtil(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    private void set(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH) + 1;
        day = c.get(Calendar.DAY_OF_MONTH);
        hour = c.get(Calendar.HOUR_OF_DAY);
        minute = c.get(Calendar.MINUTE);
        second = c.get(Calendar.SECOND);
    }

    /** yyyy-MM-dd */
    public String getY_M_D() {
        return String.format(Locale.US, "%04d-%02d-%02d", year, month, day);
    }

    /** Seconds since 1970. */
    public long getUnixTimestamp() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day, hour, minute, second);
        return c.getTimeInMillis() / 1000;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }

    public int getSecond() {
        return second;
    }

    /** yyyyMMdd */
    public String getYyyyMMddDate() {
        return String.format(Locale.US, "%04d%02d%02d", year, month, day);
    }

    /** Seconds in an hour. */
    public static final long Hour_S_Min = 60 * 60;

    public void setHour(int hour) {
        this.hour = hour;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    /** Moves the date by days (negative for earlier), keeping the time of day. */
    public void addDay(int days) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day, hour, minute, second);
        c.add(Calendar.DAY_OF_MONTH, days);
        set(c.getTimeInMillis());
    }

    /** Seconds since 1970 at midnight of this day. */
    public long getZeroTime() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day);
        return c.getTimeInMillis() / 1000;
    }

    /** Sets the date and time from seconds since 1970. */
    public void setUnixTimestamp(long unixTimestamp) {
        set(unixTimestamp * 1000);
    }

    /** HH:mm */
    public String getHHmmDate() {
        return String.format(Locale.US, "%02d:%02d", hour, minute);
    }

    public boolean isToday() {
        return getY_M_D().equals(new DateUtil().getY_M_D());
    }

    /** yyyy-MM-dd HH:mm */
    public String getY_M_D_H_M() {
        return getY_M_D() + " " + getHHmmDate();
    }

    /** yyyyMMdd, the form the day is stored and compared in. */
    public String getSyyyyMMddDate() {
        return getYyyyMMddDate();
    }

    /** yyyy-MM-dd HH:mm:ss */
    public String getY_M_D_H_M_S() {
        return String.format(Locale.US, "%04d-%02d-%02d %02d:%02d:%02d", year, month, day, hour, minute, second);
    }

    /** yyyy-MM-dd HH:mm:ss */
    public String getYyyyMMdd_HHmmssDate() {
        return getY_M_D_H_M_S();
    }

    /** MM-dd */
    public String getMMddDate() {
        return String.format(Locale.US, "%02d-%02d", month, day);
    }

    /** Milliseconds since 1970. */
    public long getTimestamp() {
        return getUnixTimestamp() * 1000;
    }

    /** Sets the date and time from milliseconds since 1970. */
    public void setTimestamp(long millis) {
        set(millis);
    }

    public Date toDate() {
        return new Date(getTimestamp());
    }

    /** Whether time (seconds when isUnixTimestamp, else milliseconds) falls on this day. */
    public boolean isSameDay(long time, boolean isUnixTimestamp) {
        return isSameDay(toDate(), new Date(isUnixTimestamp ? time * 1000 : time));
    }

    public static boolean isSameDay(Date a, Date b) {
        DateUtil x = new DateUtil(a);
        DateUtil y = new DateUtil(b);
        return x.year == y.year && x.month == y.month && x.day == y.day;
    }

    public static boolean isSameMonth(Date a, Date b) {
        DateUtil x = new DateUtil(a);
        DateUtil y = new DateUtil(b);
        return x.year == y.year && x.month == y.month;
    }

    /** Reads "yyyy-MM-dd HH:mm[:ss]" or "yyyy-MM-dd". */
    public static DateUtil valueOf(String text) {
        String[] parts = text.trim().split("[- :]");
        DateUtil d = new DateUtil(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
        if (parts.length > 4) {
            d.hour = Integer.parseInt(parts[3]);
            d.minute = Integer.parseInt(parts[4]);
        }
        if (parts.length > 5) {
            d.second = Integer.parseInt(parts[5]);
        }
        return d;
    }

    /** A time of day; month 1-12. */
    public DateUtil(int year, int month, int day, int hour, int minute, int second) {
        this(year, month, day);
        this.hour = hour;
        this.minute = minute;
        this.second = second;
    }

    /** Milliseconds since 1970 at midnight of this day. */
    public long getZeroTime1() {
        return getZeroTime() * 1000;
    }
}
