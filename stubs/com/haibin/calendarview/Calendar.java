// Stand-in for the day class Calendar of the calendar library (com.haibin.calendarview, not served
// by any registry): one day of the month grid, with the scheme merged in from the map that
// CalendarView.setSchemeDate receives. Written from its callers in LogShowFragment and the
// Single*View cells.
package com.haibin.calendarview;

public class Calendar {
    public int year;
    /** Month, 1..12. */
    public int month;
    /** Day of the month. */
    public int day;
    /** The day belongs to the month that is shown. */
    public boolean isCurrentMonth;
    /** The day is today. */
    public boolean isCurrentDay;
    /** Scheme tag ("0" period, "1" ovulation), null when the day has no scheme. */
    public String scheme;
    /** Scheme colour (ARGB), 0 when unset. */
    public int schemeColor;
    /** Set by the caller that builds a scheme day; the calendar does not read it. */
    public boolean isScheme;

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public String getScheme() {
        return scheme;
    }

    /** The key of the scheme map: the date alone, unpadded y-M-d. */
    @Override
    public String toString() {
        // The library's Calendar.toString gives the zero-padded yyyyMMdd form, such as 20190305;
        // this one gives 2019-3-5, so scheme keys differ.
        return year + "-" + month + "-" + day;
    }
}
