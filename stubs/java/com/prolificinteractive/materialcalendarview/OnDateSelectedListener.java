/*
 * Stand-in for the material-calendarview 2.x library (not served by any registry): the listener of the
 * user picking a day.
 */
package com.prolificinteractive.materialcalendarview;

/**
 * Told when the user picks a day.
 */
public interface OnDateSelectedListener {

    void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected);
}
