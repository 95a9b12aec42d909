// Stand-in for the month calendar of the library com.haibin.calendarview (no registry serves it
// under the names the project calls). It shows the weeks of one month through the MonthView
// subclass named by app:month_view (and keeps the WeekView subclass named by app:week_view on the
// selected day's week), merges the scheme map into its days, selects a day on a tap or on
// scrollToCalendar, pages months on a horizontal swipe within setRange, and calls the listeners as
// LogShowFragment implements them. Written from those callers; only the members they use.
package com.haibin.calendarview;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.melnelin.qcf.mjhz.R;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CalendarView extends LinearLayout {

    /** Selection of a day outside the range, or of a day within it. */
    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    /** The shown year changed. */
    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    /**
     * Intercept: onCalendarIntercept true holds a tapped day back, and onCalendarInterceptClick is
     * told of the tap.
     */
    public interface OnCalendarInterceptListener {
        boolean onCalendarIntercept(Calendar calendar);

        void onCalendarInterceptClick(Calendar calendar, boolean isClick);
    }

    /** The shown month changed; month is 1..12. */
    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    private final MonthView monthView;
    private final WeekView weekView;
    private int shownYear;
    private int shownMonth;
    private int selectedKey;
    private int minKey = 0;
    private int maxKey = Integer.MAX_VALUE;
    /** Days before this one are not selected by a tap; 0 when there is no such day. */
    private int notSelectKey = 0;
    private Map<String, Calendar> schemes = new HashMap<>();
    private OnCalendarSelectListener selectListener;
    private OnYearChangeListener yearListener;
    private OnCalendarInterceptListener interceptListener;
    private OnMonthChangeListener monthListener;
    private final int swipeDistance;
    private final int touchSlop;
    private float downX;
    private float downY;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CalendarView);
        monthView = (MonthView) create(context, array.getString(R.styleable.CalendarView_month_view));
        weekView = (WeekView) create(context, array.getString(R.styleable.CalendarView_week_view));
        array.recycle();
        monthView.calendarView = this;
        weekView.calendarView = this;
        addView(monthView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // The week row shows only when a folding layout collapses the month, and none does here.
        weekView.setVisibility(View.GONE);
        addView(weekView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        swipeDistance = (int) (48 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        java.util.Calendar today = java.util.Calendar.getInstance();
        shownYear = today.get(java.util.Calendar.YEAR);
        shownMonth = today.get(java.util.Calendar.MONTH) + 1;
        selectedKey = todayKey();
        refresh();
    }

    private static View create(Context context, String className) {
        try {
            return (View) Class.forName(className).getConstructor(Context.class).newInstance(context);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create the calendar view " + className, e);
        }
    }

    /** Shows the month of the date and selects the date. */
    public void scrollToCalendar(int year, int month, int day) {
        select(year, month, day, false);
    }

    /** The range of days that can be shown and selected. */
    public void setRange(int minYear, int minMonth, int minDay, int maxYear, int maxMonth, int maxDay) {
        minKey = key(minYear, minMonth, minDay);
        maxKey = key(maxYear, maxMonth, maxDay);
        if (key(shownYear, shownMonth, 31) < minKey) {
            show(minYear, minMonth);
        } else if (key(shownYear, shownMonth, 1) > maxKey) {
            show(maxYear, maxMonth);
        }
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
    }

    /** Days before the date (y-M-d) are not selected by a tap; null or empty lifts the limit. */
    public void setNotSelectDate(String date) {
        if (TextUtils.isEmpty(date)) {
            notSelectKey = 0;
        } else {
            String[] split = date.split("-");
            notSelectKey = key(Integer.parseInt(split[0]), Integer.parseInt(split[1]), Integer.parseInt(split[2]));
        }
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        yearListener = listener;
    }

    public void setOnCalendarInterceptListener(OnCalendarInterceptListener listener) {
        interceptListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthListener = listener;
    }

    /** Replaces the schemes, keyed by the day's toString, and redraws. */
    public void setSchemeDate(Map<String, Calendar> map) {
        schemes = map == null ? new HashMap<String, Calendar>() : new HashMap<>(map);
        refresh();
    }

    public int getCurYear() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
    }

    public int getCurMonth() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.MONTH) + 1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                // The stub changes month at once, only when the finger lifts past swipeDistance.
                // The library instead pages months in a ViewPager that follows the finger.
                if (Math.abs(dx) > swipeDistance && Math.abs(dx) > Math.abs(dy)) {
                    page(dx < 0 ? 1 : -1);
                } else if (Math.abs(dx) <= touchSlop && Math.abs(dy) <= touchSlop) {
                    tap(event.getX(), event.getY());
                }
                break;
        }
        return true;
    }

    private void tap(float x, float y) {
        Calendar day = monthView.dayAt(x - monthView.getLeft(), y - monthView.getTop());
        if (day != null && key(day) >= notSelectKey) {
            select(day.year, day.month, day.day, true);
        }
    }

    private void page(int step) {
        java.util.Calendar month = new GregorianCalendar(shownYear, shownMonth - 1 + step, 1);
        int year = month.get(java.util.Calendar.YEAR);
        int monthOfYear = month.get(java.util.Calendar.MONTH) + 1;
        if (key(year, monthOfYear, 31) >= minKey && key(year, monthOfYear, 1) <= maxKey) {
            show(year, monthOfYear);
        }
    }

    private void select(int year, int month, int dayOfMonth, boolean isClick) {
        Calendar day = newDay(year, month, dayOfMonth, true);
        if (key(day) < minKey || key(day) > maxKey) {
            if (selectListener != null) {
                selectListener.onCalendarOutOfRange(day);
            }
            return;
        }
        if (isClick && interceptListener != null && interceptListener.onCalendarIntercept(day)) {
            interceptListener.onCalendarInterceptClick(day, true);
            return;
        }
        selectedKey = key(day);
        if (year != shownYear || month != shownMonth) {
            show(year, month);
        } else {
            refresh();
        }
        if (selectListener != null) {
            selectListener.onCalendarSelect(day, isClick);
        }
    }

    /** Shows another month and tells the year and month listeners. */
    private void show(int year, int month) {
        boolean newYear = year != shownYear;
        shownYear = year;
        shownMonth = month;
        refresh();
        if (newYear && yearListener != null) {
            yearListener.onYearChange(year);
        }
        if (monthListener != null) {
            monthListener.onMonthChange(year, month);
        }
    }

    /** Rebuilds the days of the shown month and of the selected week, and redraws. */
    private void refresh() {
        java.util.Calendar first = new GregorianCalendar(shownYear, shownMonth - 1, 1);
        // Weeks here always start on Sunday, and the app:week_start_with attribute is never read.
        // The library can start them on Monday or Saturday as that attribute sets.
        int before = first.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY;
        // The grid holds only the weeks the month touches, 4 to 6 rows. For a 30-day month
        // starting on Saturday: before 6, (6 + 30 + 6) / 7 * 7 = 42 cells. The library's default
        // show mode keeps six rows for every month.
        int cells = (before + first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH) + 6) / 7 * 7;
        first.add(java.util.Calendar.DAY_OF_MONTH, -before);
        monthView.days = days(first, cells);
        java.util.Calendar week = new GregorianCalendar(selectedKey / 10000, selectedKey / 100 % 100 - 1, selectedKey % 100);
        week.add(java.util.Calendar.DAY_OF_MONTH, java.util.Calendar.SUNDAY - week.get(java.util.Calendar.DAY_OF_WEEK));
        weekView.days = days(week, 7);
        for (MonthView view : new MonthView[]{monthView, weekView}) {
            view.requestLayout();
            view.invalidate();
        }
    }

    private List<Calendar> days(java.util.Calendar from, int count) {
        List<Calendar> days = new ArrayList<>();
        for (int n = 0; n < count; n++) {
            int year = from.get(java.util.Calendar.YEAR);
            int month = from.get(java.util.Calendar.MONTH) + 1;
            days.add(newDay(year, month, from.get(java.util.Calendar.DAY_OF_MONTH), year == shownYear && month == shownMonth));
            from.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    /** A day with its scheme merged in from the map. */
    private Calendar newDay(int year, int month, int dayOfMonth, boolean inShownMonth) {
        Calendar day = new Calendar();
        day.year = year;
        day.month = month;
        day.day = dayOfMonth;
        day.isCurrentMonth = inShownMonth;
        day.isCurrentDay = key(day) == todayKey();
        Calendar scheme = schemes.get(day.toString());
        if (scheme != null) {
            day.scheme = scheme.scheme;
            day.schemeColor = scheme.schemeColor;
        }
        return day;
    }

    boolean isSelected(Calendar day) {
        return key(day) == selectedKey;
    }

    boolean intercepts(Calendar day) {
        return interceptListener != null && interceptListener.onCalendarIntercept(day);
    }

    private static int key(int year, int month, int day) {
        return year * 10000 + month * 100 + day;
    }

    private static int key(Calendar day) {
        return key(day.year, day.month, day.day);
    }

    private static int todayKey() {
        java.util.Calendar today = java.util.Calendar.getInstance();
        return key(today.get(java.util.Calendar.YEAR), today.get(java.util.Calendar.MONTH) + 1, today.get(java.util.Calendar.DAY_OF_MONTH));
    }
}
