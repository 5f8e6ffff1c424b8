/*
 * Stand-in for the material-calendarview 2.x library (not served by any registry): how many days the
 * calendar shows at once.
 */
package com.prolificinteractive.materialcalendarview;

/**
 * Whether the calendar shows a whole month or one week.
 */
public enum CalendarMode {
    MONTHS,
    WEEKS
}
