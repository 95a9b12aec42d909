/*
 * Parses, shifts, compares and formats dates held as text, and also holds storage, preference and
 * calendar-provider helpers. Every date method goes through parse, which turns text into a cleared
 * Calendar in a given zone. Day counting uses epochDay in UTC. Shifting, listing and display use
 * the device zone, so the text comes back as the same calendar day. Display methods pick Chinese
 * or English patterns from getLanguage. sendNotification gets its target calendar id from
 * CalendarHelper.createCalendar, and the Pro and ad checks read flags through PrefsUtils.
 */
package app.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.provider.CalendarContract;
import android.view.View;

import com.melnelin.qcf.mjhz.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import app.data.prefs.PrefsUtils;
import app.main.core.common.util.CalendarHelper;

/**
 * Date helpers for the whole app. Dates are stored and compared as unpadded "yyyy-M-d" text
 * ("2026-3-5"); every method that returns a stored date returns that form. Parsing is lenient:
 * padded input is accepted and day 31 of a shorter month rolls into the next month.
 */
public class DateUtils {

    /**
     * One day in milliseconds, 86,400,000. It is exact only in UTC, which is why epochDay counts
     * in UTC; sendNotification uses a 24th of it, one hour.
     */
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    /**
     * Splits "y-M-d" into a calendar in the given zone, or null when the text is no date.
     */
    private static Calendar parse(String date, TimeZone zone) {
        if (date == null) {
            return null;
        }
        // Splits on "-" only, and parts after the third are ignored, so "2026-3-5-x" still parses.
        // "2026-3-5 10:00" fails because "5 10:00" is no number. Each part is trimmed, and
        // parseInt drops padding ("03" gives 3).
        String[] parts = date.trim().split("-");
        if (parts.length < 3) {
            return null;
        }
        try {
            Calendar calendar = new GregorianCalendar(zone);
            // clear zeroes every field, so the result is midnight of the day rather than the
            // current time of day.
            calendar.clear();
            // Calendar months count from 0, hence the -1. The calendar is lenient, so out-of-range
            // values roll over: "2026-2-31" becomes March 3, because February 2026 has 28 days.
            calendar.set(Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()) - 1,
                    Integer.parseInt(parts[2].trim()));
            // Forces the fields to be computed now, so the rolled-over day is settled before
            // callers read fields or add days.
            calendar.getTimeInMillis();
            return calendar;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Whole days since 1970-1-1 for the date, counted in UTC so daylight saving never bends a day.
     */
    private static Long epochDay(String date) {
        Calendar calendar = parse(date, TimeZone.getTimeZone("UTC"));
        if (calendar == null) {
            return null;
        }
        long millis = calendar.getTimeInMillis();
        // Floor division, because plain division rounds toward zero and would put the day before
        // 1970-1-1 at 0. For millis -86,400,000 (1969-12-31), this gives -172,799,999 /
        // 86,400,000, which truncates to -1.
        return millis >= 0 ? millis / DAY_MILLIS : (millis - DAY_MILLIS + 1) / DAY_MILLIS;
    }

    private static String format(Calendar calendar) {
        // MONTH counts from 0, hence the +1. The numbers are joined without padding, giving
        // "2026-3-5", not "2026-03-05".
        return calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-"
                + calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * The stored form of an instant in the device's time zone.
     */
    public static String formatDate(long millis) {
        // Calendar.getInstance uses the device's zone, so the same instant can give a different
        // day on a device set to another zone.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return format(calendar);
    }

    /**
     * Stored form of any "y-M-d" text; text that is no date comes back unchanged.
     */
    public static String normalizeDate(String date) {
        Calendar calendar = parse(date, TimeZone.getDefault());
        // Re-formatting drops padding and applies roll-over: "2026-03-05" becomes "2026-3-5", and
        // "2026-2-31" becomes "2026-3-3".
        return calendar == null ? date : format(calendar);
    }

    /**
     * The date moved by days (negative moves back); text that is no date comes back unchanged.
     */
    public static String addDays(String date, int days) {
        Calendar calendar = parse(date, TimeZone.getDefault());
        if (calendar == null) {
            return date;
        }
        // Adding to DAY_OF_MONTH carries into the next month and year: "2026-12-30" plus 3 gives
        // "2027-1-2".
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return format(calendar);
    }

    /**
     * to - from in days; a missing or unreadable date on either side gives 0.
     */
    public static int daysBetween(String from, String to) {
        Long start = epochDay(from);
        Long end = epochDay(to);
        if (start == null || end == null) {
            return 0;
        }
        // Example: from "2026-2-27" to "2026-3-2" is 3, since February 2026 has 28 days; with the
        // two dates swapped it is -3.
        return (int) (end - start);
    }

    /**
     * Today - date in days: positive for the past, negative for the future.
     */
    public static int daysSince(String date) {
        // Today is taken in the device's zone and then counted as a UTC day like the other side,
        // so the result changes at local midnight.
        return daysBetween(date, formatDate(System.currentTimeMillis()));
    }

    /**
     * Every date from start to end, both included; empty when end is before start.
     */
    public static List<String> datesBetween(String start, String end) {
        List<String> dates = new ArrayList<>();
        Calendar calendar = parse(start, TimeZone.getDefault());
        // count is worked out before the null check. When either date is unreadable, the list
        // comes back empty whatever count holds.
        int count = daysBetween(start, end);
        if (calendar == null || epochDay(end) == null) {
            return dates;
        }
        // i runs from 0 to count, so both ends are included: "2026-2-27" to "2026-3-2" has count 3
        // and gives four dates. A negative count skips the loop.
        for (int i = 0; i <= count; i++) {
            dates.add(format(calendar));
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return dates;
    }

    /**
     * Local midnight of the date; 0 when the text is no date.
     */
    public static long toMillis(String date) {
        Calendar calendar = parse(date, TimeZone.getDefault());
        // Midnight, because parse clears the time fields; the zone is the device's, as in
        // formatDate(long).
        return calendar == null ? 0 : calendar.getTimeInMillis();
    }

    /**
     * Below 0 when a is before b, 0 on the same day, above 0 after; a missing date compares as 0.
     */
    public static int compareDates(String a, String b) {
        // Computes a - b in days and keeps only its sign: a "2026-3-5" against b "2026-3-1" gives
        // 4, so the result is 1.
        return Integer.signum(daysBetween(b, a));
    }

    /**
     * Months as "y-M": 0 the same month, 1 when a is later than b, 2 when a is earlier.
     */
    public static int compareMonth(String a, String b) {
        int first = monthIndex(a);
        int second = monthIndex(b);
        if (first == second) {
            return 0;
        }
        // Earlier gives 2 rather than a negative value, so callers must test for 2.
        return first > second ? 1 : 2;
    }

    private static int monthIndex(String yearMonth) {
        String[] parts = yearMonth.split("-");
        // Counts months from year 0 so that December and the next January are adjacent: "2026-3"
        // is 2026*12 + 2 = 24,314. Only the first two parts are read, so full dates work too. Text
        // without a readable year and month throws here, since nothing catches.
        return Integer.parseInt(parts[0].trim()) * 12 + Integer.parseInt(parts[1].trim()) - 1;
    }

    /**
     * "y-M" shown as "y.M".
     */
    public static String monthTitle(String yearMonth) {
        String[] parts = yearMonth.split("-");
        // parseInt drops padding, so "2026-03" shows as "2026.3".
        return Integer.parseInt(parts[0].trim()) + "." + Integer.parseInt(parts[1].trim());
    }

    /**
     * The device's language code; "zh" for Chinese.
     */
    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    private static String display(String date, String chinesePattern, String englishPattern) {
        Calendar calendar = parse(date, TimeZone.getDefault());
        if (calendar == null) {
            return date;
        }
        // Only the "zh" language gets the Chinese pattern; every other language falls back to
        // English.
        boolean chinese = "zh".equals(getLanguage());
        // A new formatter is made on each call, so no SimpleDateFormat is shared between threads.
        // It uses the device's zone, the same zone parse used, so the formatted day matches the
        // stored day.
        SimpleDateFormat format = new SimpleDateFormat(chinese ? chinesePattern : englishPattern,
                chinese ? Locale.CHINESE : Locale.ENGLISH);
        return format.format(calendar.getTime());
    }

    /**
     * A stored date for display, with the year ("2026年3月5日", "Mar 5, 2026").
     */
    public static String formatDate(String date) {
        return display(date, "yyyy年M月d日", "MMM d, yyyy");
    }

    /**
     * A stored date re-written with the given pattern (AppState.dateFormat); null stays null.
     */
    public static String formatDate(String date, String pattern) {
        Calendar calendar = parse(date, TimeZone.getDefault());
        if (calendar == null) {
            return date;
        }
        // Locale.ENGLISH keeps digits and month names fixed whatever the device's language. With
        // AppState.dateFormat the result equals the stored form.
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(calendar.getTime());
    }

    /**
     * The selected day under the home and cycle headers ("3月5日 星期四", "Thursday, March 5").
     */
    public static String formatDisplayDay(String date) {
        return display(date, "M月d日 EEEE", "EEEE, MMMM d");
    }

    /**
     * The date on the shared day card ("2026.3.5 星期四", "Thu, Mar 5, 2026").
     */
    public static String formatShareDate(String date) {
        return display(date, "yyyy.M.d EEEE", "EEE, MMM d, yyyy");
    }

    /**
     * The start of a period in the set-up sentences ("3月5日", "Mar 5").
     */
    public static String formatPeriodDate(Context context, String date) {
        return display(date, "M月d日", "MMM d");
    }

    /**
     * The last day of the cycle that starts on lastDate.
     */
    public static String getCycleEnd(String lastDate, int cycleLength) {
        // cycleLength - 1, because the start day is the cycle's first day: a start of "2026-3-1"
        // with 28 gives "2026-3-28".
        return addDays(lastDate, cycleLength - 1);
    }

    /**
     * Pregnancy chance in percent for a day of a phase whose typical value is base. The same day
     * always gets the same value, within 2 of base, so only base 85 reaches 83..87.
     */
    public static int pregnancyChance(String date, int base) {
        // Normalizing first makes "2026-03-05" and "2026-3-5" hash alike. hashCode % 5 lies in
        // -4..4, because Java's remainder keeps the sign of the hash.
        int spread = String.valueOf(normalizeDate(date)).hashCode() % 5;
        // Negative remainders are moved up by 5, giving 0..4, then shifted to -2..2. For example,
        // a remainder of -3 becomes 2 and the method returns base.
        return base + (spread < 0 ? spread + 5 : spread) - 2;
    }

    /**
     * Chance for a normal day that no phase rule covers.
     */
    public static int defaultChance(String date) {
        // A normal day's chance therefore lies between 8 and 12.
        return pregnancyChance(date, 10);
    }

    /**
     * Bought the Pro version (prefs isPro).
     */
    public static boolean isVip() {
        return PrefsUtils.getBoolean("isPro", false);
    }

    /**
     * The Pro gate and the day locks are in force: true until Pro is bought, so also on a fresh
     * install.
     */
    public static boolean isVipEnabled() {
        return !isVip();
    }

    /**
     * Ads were removed by watching the reward video (prefs showAdComplete and freeDay).
     */
    public static boolean isAdRemoved() {
        // Both flags are needed: the watched flag alone, with no freeDay stored, does not count.
        return PrefsUtils.getBoolean("showAdComplete", false)
                && !"".equals(PrefsUtils.getString("freeDay", ""));
    }

    /**
     * The view drawn into a bitmap of its size (measured first when it has not been laid out).
     */
    public static Bitmap viewToBitmap(View view) {
        // A view that has not been laid out reports 0 by 0. Measuring with UNSPECIFIED lets it
        // take the size its content wants, and layout applies that size.
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        // Math.max(1, ...) because Bitmap.createBitmap throws on a zero width or height, as for a
        // view with no content.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Root of the shared storage.
     */
    public static String getStoragePath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /**
     * Writes the bitmap to getStoragePath() + "/Pictures/" + name, as PNG for a ".png" name and
     * JPEG otherwise.
     */
    public static void saveBitmap(Bitmap bitmap, String name, Context context) throws IOException {
        File folder = new File(getStoragePath() + "/Pictures");
        // mkdirs also returns false when the folder already exists, so an existing folder is
        // checked first and only a real failure throws.
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new IOException("Cannot create " + folder);
        }
        // Lower-casing with Locale.ENGLISH keeps ".PNG" matching on devices whose language
        // lower-cases letters differently.
        Bitmap.CompressFormat format = name.toLowerCase(Locale.ENGLISH).endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        // FileOutputStream replaces a file of the same name, and try-with-resources closes it even
        // when compress fails. Quality 100 is JPEG's best; PNG ignores the number.
        try (FileOutputStream out = new FileOutputStream(new File(folder, name))) {
            if (!bitmap.compress(format, 100, out)) {
                throw new IOException("Cannot write " + name);
            }
        }
    }

    /**
     * Adds an event on the date, 9:00 to 10:00, with an alert at its start, to the app's calendar
     * in the phone's calendar provider. A date that already has an event there is left as it is;
     * synchronized, because the settings screen sends each reminder from its own thread.
     */
    public static synchronized void sendNotification(Activity activity, String date, String text) {
        // Local midnight of the date; unreadable text adds no event.
        Calendar start = parse(date, TimeZone.getDefault());
        if (start == null) {
            return;
        }
        // The app's label names the calendar, so repeated calls find the same calendar instead of
        // adding another.
        long calendarId = CalendarHelper.createCalendar(activity, activity.getString(R.string.app_name));
        if (calendarId < 0) {
            return;
        }
        // Set on the parsed midnight, so the event starts at 9:00 local time; begin serves both as
        // the duplicate key and as DTSTART.
        start.set(Calendar.HOUR_OF_DAY, 9);
        long begin = start.getTimeInMillis();
        ContentResolver resolver = activity.getContentResolver();
        // A row here means an event with the same calendar and start already exists. The finally
        // block closes the cursor even on that early return.
        Cursor cursor = resolver.query(CalendarContract.Events.CONTENT_URI, new String[]{CalendarContract.Events._ID},
                CalendarContract.Events.CALENDAR_ID + "=? AND " + CalendarContract.Events.DTSTART + "=?",
                new String[]{String.valueOf(calendarId), String.valueOf(begin)}, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    return;
                }
            } finally {
                cursor.close();
            }
        }
        ContentValues event = new ContentValues();
        event.put(CalendarContract.Events.CALENDAR_ID, calendarId);
        event.put(CalendarContract.Events.TITLE, text);
        event.put(CalendarContract.Events.DESCRIPTION, text);
        event.put(CalendarContract.Events.DTSTART, begin);
        // DAY_MILLIS / 24 is 3,600,000 ms, one hour, so the event ends at 10:00.
        event.put(CalendarContract.Events.DTEND, begin + DAY_MILLIS / 24);
        event.put(CalendarContract.Events.HAS_ALARM, 1);
        // The provider requires a time zone on events that are not all-day.
        event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        Uri eventUri = resolver.insert(CalendarContract.Events.CONTENT_URI, event);
        if (eventUri == null) {
            return;
        }
        ContentValues reminder = new ContentValues();
        // The last path segment of the inserted event's URI is its row id, which ties the reminder
        // to that event.
        reminder.put(CalendarContract.Reminders.EVENT_ID, Long.parseLong(eventUri.getLastPathSegment()));
        // 0 minutes before the start with METHOD_ALERT, so the alert fires at 9:00.
        reminder.put(CalendarContract.Reminders.MINUTES, 0);
        reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        resolver.insert(CalendarContract.Reminders.CONTENT_URI, reminder);
    }
}
