/*
 * Stand-in for the material-calendarview 2.x library (not served by any registry): what a decorator may
 * change on a day.
 */
package com.prolificinteractive.materialcalendarview;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects what the decorators set for one day: spans over its number and whether it is disabled.
 * Decorators are applied in the order they were added, so a later one wins on the disabled flag.
 */
public final class DayViewFacade {

    private final List<Object> spans = new ArrayList<>();
    private boolean daysDisabled;

    DayViewFacade() {
    }

    /**
     * Adds a span (e.g. {@link com.prolificinteractive.materialcalendarview.spans.DotSpan}) over
     * the day's number.
     */
    public void addSpan(Object span) {
        if (span != null) spans.add(span);
    }

    /**
     * Disabled days are greyed out and cannot be picked.
     */
    public void setDaysDisabled(boolean daysDisabled) {
        this.daysDisabled = daysDisabled;
    }

    List<Object> getSpans() {
        return spans;
    }

    boolean areDaysDisabled() {
        return daysDisabled;
    }
}
