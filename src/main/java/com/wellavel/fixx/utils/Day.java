package com.wellavel.fixx.utils;

import java.util.Calendar;
import java.util.Date;

/**
 * A mutable calendar day (local time, held at midnight) with day arithmetic.
 * addDays and subtractDays change this instance.
 */
public class Day {

    private static final long MILLIS_PER_DAY = 24L * 60 * 60 * 1000;

    private final Calendar calendar = Calendar.getInstance();

    /**
     * Today.
     */
    public Day() {
        this(new Date());
    }

    /**
     * The day the given date falls on; its time of day is dropped.
     */
    public Day(Date date) {
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    public void addDays(int days) {
        calendar.add(Calendar.DAY_OF_MONTH, days);
    }

    public void subtractDays(int days) {
        calendar.add(Calendar.DAY_OF_MONTH, -days);
    }

    /**
     * Number of days from other to this day (positive when this day is later).
     */
    public int daysBetween(Day other) {
        long diff = getDate().getTime() - other.getDate().getTime();
        // Rounding absorbs the hour gained or lost at a daylight saving change.
        return (int) Math.round((double) diff / MILLIS_PER_DAY);
    }

    /**
     * Midnight at the start of this day.
     */
    public Date getDate() {
        return calendar.getTime();
    }

    /** 1 to 31. */
    public int getDayOfMonth() {
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    /** 1 to 12. */
    public int getMonthNo() {
        return calendar.get(Calendar.MONTH) + 1;
    }

    public int getYear() {
        return calendar.get(Calendar.YEAR);
    }
}
