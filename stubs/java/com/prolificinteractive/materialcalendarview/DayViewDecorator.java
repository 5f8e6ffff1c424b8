/*
 * Stand-in for the material-calendarview 2.x library (not served by any registry): a decorator of
 * chosen days.
 */
package com.prolificinteractive.materialcalendarview;

/**
 * Decorates the days it accepts.
 */
public interface DayViewDecorator {

    /**
     * Whether this decorator applies to the day.
     */
    boolean shouldDecorate(CalendarDay day);

    /**
     * Sets up the look of every accepted day.
     */
    void decorate(DayViewFacade view);
}
