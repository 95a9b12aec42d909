// Stand-in for the day class of the calendar library (com.haibin.calendarview, not served by any
// registry under these names): one day of the month grid, with the scheme merged in from the map
// that CalendarView.setSchemeDate receives. Written from its callers in LogShowFragment and the
// Single*View cells.
package g.i.a;

public class b {
    /** Year. */
    public int a_4;
    /** Month, 1..12. */
    public int b;
    /** Day of the month. */
    public int c;
    /** The day belongs to the month that is shown. */
    public boolean d;
    /** The day is today. */
    public boolean e;
    /** Scheme tag ("0" period, "1" ovulation), null when the day has no scheme. */
    public String g_3;
    /** Scheme colour (ARGB), 0 when unset. */
    public int h;
    /** Set by the caller that builds a scheme day; the calendar does not read it. */
    public boolean k;

    public int e() {
        return a_4;
    }

    public int b() {
        return b;
    }

    public int a() {
        return c;
    }

    public String c() {
        return g_3;
    }

    /** The key of the scheme map: the date alone, unpadded y-M-d. */
    @Override
    public String toString() {
        return a_4 + "-" + b + "-" + c;
    }
}
