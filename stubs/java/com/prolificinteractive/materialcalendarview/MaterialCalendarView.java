/*
 * Stand-in for the material-calendarview 2.x library (not served by any registry): a small
 * calendar whose days can be picked.
 */
package com.prolificinteractive.materialcalendarview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.LocalDate;
import org.threeten.bp.format.TextStyle;
import org.threeten.bp.temporal.TemporalAdjusters;
import org.threeten.bp.temporal.WeekFields;

/**
 * Shows one month (or one week) of days in a grid, under a title with arrows to the previous and
 * next page. A tap on an enabled day selects it and tells the OnDateSelectedListener. Decorators
 * are asked about every shown day each time the page is drawn, and may add spans to the day's
 * number or disable it.
 */
public class MaterialCalendarView extends LinearLayout {

    private static final int DAYS_IN_WEEK = 7;
    private static final int MAX_WEEKS_IN_MONTH = 6;
    private static final int DAY_HEIGHT_DP = 44;
    private static final int DISABLED_ALPHA = 0x55;

    private final List<DayViewDecorator> decorators = new ArrayList<>();
    private final TextView titleView;
    private final LinearLayout weekDaysRow;
    private final LinearLayout weeksContainer;

    private DayOfWeek firstDayOfWeek = WeekFields.of(Locale.getDefault()).getFirstDayOfWeek();
    private CalendarMode calendarMode = CalendarMode.MONTHS;
    private CalendarDay currentDate = CalendarDay.from(LocalDate.now());
    private CalendarDay selectedDate;
    private int selectionColor;
    private OnDateSelectedListener onDateSelectedListener;

    public MaterialCalendarView(Context context) {
        this(context, null);
    }

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        // No mcv_ attributes are read from attrs, unlike the real view, so every setting comes
        // only from code.
        super(context, attrs);
        setOrientation(VERTICAL);
        selectionColor = themeAccentColor(context);

        LinearLayout header = new LinearLayout(context);
        header.setOrientation(HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        TextView previous = headerButton("\u2039");
        // Pages move only with these arrows; the real view also changes page on a swipe.
        previous.setOnClickListener(v -> movePage(-1));
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        TextView next = headerButton("\u203A");
        next.setOnClickListener(v -> movePage(1));
        header.addView(previous, new LayoutParams(dp(DAY_HEIGHT_DP), dp(DAY_HEIGHT_DP)));
        header.addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        header.addView(next, new LayoutParams(dp(DAY_HEIGHT_DP), dp(DAY_HEIGHT_DP)));
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        weekDaysRow = new LinearLayout(context);
        weekDaysRow.setOrientation(HORIZONTAL);
        addView(weekDaysRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        weeksContainer = new LinearLayout(context);
        weeksContainer.setOrientation(VERTICAL);
        addView(weeksContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        redraw();
    }

    /**
     * Adds a decorator after the existing ones and redraws the days.
     */
    public void addDecorator(DayViewDecorator decorator) {
        decorators.add(decorator);
        redraw();
    }

    /**
     * Removes the decorator (the same instance that was added) and redraws the days.
     */
    public void removeDecorator(DayViewDecorator decorator) {
        decorators.remove(decorator);
        redraw();
    }

    /**
     * The calendar's settings; change them with {@code state().edit()...commit()}.
     */
    public State state() {
        return new State();
    }

    public void setOnDateChangedListener(OnDateSelectedListener listener) {
        onDateSelectedListener = listener;
    }

    /**
     * Colour of the circle behind the selected day.
     */
    public void setSelectionColor(int color) {
        selectionColor = color;
        redraw();
    }

    public CalendarDay getSelectedDate() {
        return selectedDate;
    }

    /**
     * Selects the day (null clears the selection) without telling the listener.
     */
    public void setSelectedDate(CalendarDay date) {
        selectedDate = date;
        redraw();
    }

    public CalendarDay getCurrentDate() {
        return currentDate;
    }

    /**
     * Shows the page (month or week) that holds the day.
     */
    public void setCurrentDate(CalendarDay date) {
        if (date == null) return;
        currentDate = date;
        redraw();
    }

    /**
     * Read-only view of the settings, from which an editor is made.
     */
    public class State {

        public DayOfWeek getFirstDayOfWeek() {
            return firstDayOfWeek;
        }

        public CalendarMode getCalendarMode() {
            return calendarMode;
        }

        public StateBuilder edit() {
            return new StateBuilder();
        }
    }

    /**
     * Collects setting changes; commit applies them and redraws.
     */
    public class StateBuilder {

        private DayOfWeek newFirstDayOfWeek = firstDayOfWeek;
        private CalendarMode newCalendarMode = calendarMode;

        public StateBuilder setFirstDayOfWeek(DayOfWeek dayOfWeek) {
            newFirstDayOfWeek = dayOfWeek;
            return this;
        }

        public StateBuilder setCalendarDisplayMode(CalendarMode mode) {
            newCalendarMode = mode;
            return this;
        }

        public void commit() {
            firstDayOfWeek = newFirstDayOfWeek;
            calendarMode = newCalendarMode;
            redraw();
        }
    }

    private void movePage(int direction) {
        LocalDate date = currentDate.getDate();
        currentDate = CalendarDay.from(calendarMode == CalendarMode.WEEKS
                ? date.plusWeeks(direction) : date.plusMonths(direction));
        redraw();
    }

    private void redraw() {
        if (weeksContainer == null) return;
        Locale locale = Locale.getDefault();
        LocalDate current = currentDate.getDate();
        titleView.setText(current.getMonth().getDisplayName(TextStyle.FULL_STANDALONE, locale)
                + " " + current.getYear());

        weekDaysRow.removeAllViews();
        for (int i = 0; i < DAYS_IN_WEEK; i++) {
            TextView name = new TextView(getContext());
            name.setGravity(Gravity.CENTER);
            name.setText(firstDayOfWeek.plus(i).getDisplayName(TextStyle.SHORT, locale));
            weekDaysRow.addView(name, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }

        weeksContainer.removeAllViews();
        boolean weeks = calendarMode == CalendarMode.WEEKS;
        LocalDate pageStart = weeks ? current : current.withDayOfMonth(1);
        LocalDate day = pageStart.with(TemporalAdjusters.previousOrSame(firstDayOfWeek));
        int rows = weeks ? 1 : MAX_WEEKS_IN_MONTH;
        for (int row = 0; row < rows; row++) {
            // Month mode stops after the last week that holds a day of the current month, so the
            // grid has four to six rows and the view's height changes from month to month; the
            // real view keeps six rows unless dynamic height is turned on.
            if (!weeks && row > 0 && day.getMonth() != current.getMonth()) break;
            LinearLayout week = new LinearLayout(getContext());
            week.setOrientation(HORIZONTAL);
            for (int i = 0; i < DAYS_IN_WEEK; i++) {
                boolean shown = weeks || day.getMonth() == current.getMonth();
                week.addView(shown ? dayView(CalendarDay.from(day)) : new TextView(getContext()),
                        new LayoutParams(0, dp(DAY_HEIGHT_DP), 1f));
                day = day.plusDays(1);
            }
            weeksContainer.addView(week, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    private TextView dayView(CalendarDay day) {
        DayViewFacade facade = new DayViewFacade();
        for (DayViewDecorator decorator : new ArrayList<>(decorators)) {
            if (decorator.shouldDecorate(day)) decorator.decorate(facade);
        }
        SpannableString text = new SpannableString(String.valueOf(day.getDate().getDayOfMonth()));
        for (Object span : facade.getSpans()) {
            text.setSpan(span, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, 0, 0, dp(6));
        view.setText(text);
        boolean enabled = !facade.areDaysDisabled();
        boolean selected = day.equals(selectedDate);
        view.setEnabled(enabled);
        view.setSelected(selected);
        if (selected) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(selectionColor);
            view.setBackground(circle);
            view.setTextColor(Color.WHITE);
        } else if (!enabled) {
            int color = view.getCurrentTextColor();
            view.setTextColor(Color.argb(DISABLED_ALPHA, Color.red(color), Color.green(color), Color.blue(color)));
        }
        if (enabled) {
            view.setOnClickListener(v -> onDayClicked(day));
        }
        return view;
    }

    private void onDayClicked(CalendarDay day) {
        selectedDate = day;
        redraw();
        if (onDateSelectedListener != null) {
            onDateSelectedListener.onDateSelected(this, day, true);
        }
    }

    private TextView headerButton(String arrow) {
        TextView button = new TextView(getContext());
        button.setGravity(Gravity.CENTER);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        button.setText(arrow);
        return button;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    private static int themeAccentColor(Context context) {
        TypedArray attributes = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        try {
            return attributes.getColor(0, Color.GRAY);
        } finally {
            attributes.recycle();
        }
    }
}
