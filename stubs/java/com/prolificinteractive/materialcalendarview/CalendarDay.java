/*
 * Stand-in for the material-calendarview 2.x library (not served by any registry): one day of the
 * calendar.
 */
package com.prolificinteractive.materialcalendarview;

import org.threeten.bp.LocalDate;

/**
 * One calendar day.
 */
public final class CalendarDay {

    private final LocalDate date;

    private CalendarDay(LocalDate date) {
        this.date = date;
    }

    /**
     * The day of the given date, or null for null.
     */
    public static CalendarDay from(LocalDate date) {
        return date == null ? null : new CalendarDay(date);
    }

    public LocalDate getDate() {
        return date;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CalendarDay && date.equals(((CalendarDay) other).date);
    }

    @Override
    public int hashCode() {
        return date.hashCode();
    }

    @Override
    public String toString() {
        return "CalendarDay{" + date + "}";
    }
}
