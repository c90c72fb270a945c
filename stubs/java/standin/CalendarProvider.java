/*
 * Stand-in for Android's calendar provider (authority com.android.calendar), which Robolectric
 * lacks: the calendars, events and reminders tables of CalendarContract with the columns the app
 * writes and reads, in an in-memory SQLite database. Registered by the start and the tests.
 */
package standin;

import android.net.Uri;
import android.provider.CalendarContract.Calendars;
import android.provider.CalendarContract.Events;
import android.provider.CalendarContract.Reminders;

public class CalendarProvider extends SqliteTablesProvider {

    @Override
    protected String[] createStatements() {
        return new String[]{
                "CREATE TABLE calendars (" + Calendars._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + Calendars.NAME + " TEXT, " + Calendars.ACCOUNT_NAME + " TEXT, "
                        + Calendars.ACCOUNT_TYPE + " TEXT, " + Calendars.CALENDAR_DISPLAY_NAME + " TEXT, "
                        + Calendars.VISIBLE + " INTEGER, " + Calendars.CALENDAR_COLOR + " INTEGER, "
                        + Calendars.CALENDAR_ACCESS_LEVEL + " INTEGER, " + Calendars.SYNC_EVENTS + " INTEGER, "
                        + Calendars.CALENDAR_TIME_ZONE + " TEXT, " + Calendars.OWNER_ACCOUNT + " TEXT, "
                        + Calendars.CAN_ORGANIZER_RESPOND + " INTEGER)",
                "CREATE TABLE events (" + Events._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + Events.CALENDAR_ID + " INTEGER, " + Events.TITLE + " TEXT, "
                        + Events.DTSTART + " INTEGER, " + Events.DTEND + " INTEGER, "
                        + Events.HAS_ALARM + " INTEGER, " + Events.EVENT_TIMEZONE + " TEXT)",
                "CREATE TABLE reminders (" + Reminders._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + Reminders.EVENT_ID + " INTEGER, " + Reminders.MINUTES + " INTEGER, "
                        + Reminders.METHOD + " INTEGER)"
        };
    }

    /** content://com.android.calendar/calendars, /events, /reminders, each optionally with /id. */
    @Override
    protected String table(Uri uri) {
        String table = uri.getPathSegments().isEmpty() ? "" : uri.getPathSegments().get(0);
        if (!table.equals("calendars") && !table.equals("events") && !table.equals("reminders")) {
            // Other CalendarContract tables, such as attendees or instances, are refused here,
            // while Android's provider serves them.
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return table;
    }

    /** As Android's provider does, deleting events also deletes their reminders. */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int rows = super.delete(uri, selection, selectionArgs);
        if (table(uri).equals("events")) {
            db.delete("reminders", Reminders.EVENT_ID + " NOT IN (SELECT _id FROM events)", null);
        }
        return rows;
    }
}
