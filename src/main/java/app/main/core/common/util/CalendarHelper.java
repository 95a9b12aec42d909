/*
 * Finds or creates a local calendar in the system calendar provider and returns its row id. The
 * calendar is keyed by account name plus the local account type. The lookup runs first, so only a
 * call that finds nothing adds a row. DateUtils.sendNotification calls this before every reminder
 * event it writes, and uses the id as the event's calendar.
 */
package app.main.core.common.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.CalendarContract;

import java.util.TimeZone;

/**
 * The app's own calendar in the phone's calendar provider, where the reminders go.
 */
public class CalendarHelper {

    /**
     * Adds a local calendar called name unless it is there already, and returns its id, or -1 when
     * the provider is missing or refuses it. Synchronized, because the settings screen calls it
     * from several threads at once.
     */
    public static synchronized long createCalendar(Context context, String name) {
        ContentResolver resolver = context.getContentResolver();
        // Matching the local account type as well as the name keeps a synced calendar of another
        // account type with the same name from being picked up.
        Cursor cursor = resolver.query(CalendarContract.Calendars.CONTENT_URI, new String[]{CalendarContract.Calendars._ID},
                CalendarContract.Calendars.ACCOUNT_NAME + "=? AND " + CalendarContract.Calendars.ACCOUNT_TYPE + "=?",
                new String[]{name, CalendarContract.ACCOUNT_TYPE_LOCAL}, null);
        if (cursor != null) {
            try {
                // The first match wins. Its id is returned only after the finally block closes the
                // cursor. A null cursor, as when the provider is missing, falls through to the
                // insert.
                if (cursor.moveToFirst()) {
                    return cursor.getLong(0);
                }
            } finally {
                cursor.close();
            }
        }
        ContentValues values = new ContentValues();
        // The same name fills the name, account, display name and owner fields; the lookup above
        // depends on ACCOUNT_NAME being that name.
        values.put(CalendarContract.Calendars.NAME, name);
        values.put(CalendarContract.Calendars.ACCOUNT_NAME, name);
        values.put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL);
        values.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, name);
        values.put(CalendarContract.Calendars.OWNER_ACCOUNT, name);
        values.put(CalendarContract.Calendars.VISIBLE, 1);
        values.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        values.put(CalendarContract.Calendars.CALENDAR_COLOR, Color.rgb(0xFF, 0x6B, 0x8B));
        // Owner access lets this app add and change events in the new calendar.
        values.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        // The device's zone at creation time; later zone changes do not update the calendar.
        values.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().getID());
        // A local calendar can only be added by the provider's sync adapter path.
        Uri uri = CalendarContract.Calendars.CONTENT_URI.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, name)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
                .build();
        // The account name and type in the URI must match those in values, because a sync adapter
        // call acts for the account it names.
        Uri inserted = resolver.insert(uri, values);
        // The last path segment of the returned URI is the new row's id. A null URI means the
        // provider refused, giving -1.
        return inserted == null ? -1 : Long.parseLong(inserted.getLastPathSegment());
    }
}
