package com.melnelin.qcf.mjhz;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A phone's content provider in tests (the calendar, the media store): the first segment of each
 * Uri's path names a table in an in-memory SQLite database, and tables and columns are made as
 * they are first named.
 */
public class TableTestProvider extends ContentProvider {
    private static final Pattern MISSING = Pattern.compile("(no such table|no such column|has no column named):? (\\w+)");
    public SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        return true;
    }

    /** Runs the statement, adding the table or column that SQLite reports missing, until it runs. */
    private <T> T withSchema(String table, java.util.function.Supplier<T> statement) {
        while (true) {
            try {
                return statement.get();
            } catch (SQLiteException e) {
                Matcher missing = MISSING.matcher(String.valueOf(e.getMessage()));
                if (!missing.find()) throw e;
                db.execSQL(missing.group(1).equals("no such table")
                        ? "CREATE TABLE " + table + " (_id INTEGER PRIMARY KEY AUTOINCREMENT)"
                        : "ALTER TABLE " + table + " ADD COLUMN " + missing.group(2));
            }
        }
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        String table = uri.getPathSegments().get(0);
        return withSchema(table, () -> {
            Cursor cursor = db.query(table, projection, selection, args, null, null, order);
            cursor.getCount();
            return cursor;
        });
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        String table = uri.getPathSegments().get(0);
        long id = withSchema(table, () -> db.insertOrThrow(table, null, values));
        return ContentUris.withAppendedId(uri.buildUpon().clearQuery().build(), id);
    }

    @Override
    public synchronized int update(Uri uri, ContentValues values, String selection, String[] args) {
        String table = uri.getPathSegments().get(0);
        return withSchema(table, () -> db.update(table, values, selection, args));
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] args) {
        String table = uri.getPathSegments().get(0);
        return withSchema(table, () -> db.delete(table, selection, args));
    }

    /** Each row's file lies in the cache folder under the row's path. */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        File file = new File(getContext().getCacheDir(), uri.getPath().replace('/', '_'));
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode) | ParcelFileDescriptor.MODE_CREATE);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
