/*
 * Serves contacts and call-log queries from an in-memory list in which each row records the Uri
 * path it was added under. A query keeps the rows whose path equals the queried Uri's path,
 * filters them by at most one comparison, sorts them descending when asked, and copies the
 * projected columns into a MatrixCursor. Every value is stored as a string, so numeric filters and
 * sorts parse it back as a long.
 */
package com.torrilin.torrilin.bridge;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CallLog;
import android.provider.ContactsContract;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowContentResolver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The host's contacts and call log for the tests (Robolectric has neither): rows kept per Uri path; a query
 * answers the projected columns of the rows under its path, filtered by one "column > ?" or "column = ?"
 * selection and ordered by one "column DESC" sort.
 */
public class ContactsProvider extends ContentProvider {
    /**
     * Holds contacts and call-log rows together; the "path" column keeps the tables apart. add and
     * query both lock this list.
     */
    private final List<ContentValues> rows = new ArrayList<>();

    /** Registers a fresh contacts and call-log store with the test's app. */
    public static ContactsProvider install() {
        // One instance is registered for both authorities, so rows added under either table Uri
        // share this store.
        ContactsProvider provider = Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);
        ShadowContentResolver.registerProviderInternal(CallLog.AUTHORITY, provider);
        return provider;
    }

    /** Adds a row under a table Uri, e.g. ContactsContract.CommonDataKinds.Phone.CONTENT_URI. */
    public void add(Uri table, Object... columnsAndValues) {
        ContentValues row = new ContentValues();
        row.put("path", table.getPath());
        for (int i = 0; i < columnsAndValues.length; i += 2) {
            // Values become strings; a date of 1000 is stored as "1000" and parsed back when
            // filtering or sorting.
            row.put((String) columnsAndValues[i], String.valueOf(columnsAndValues[i + 1]));
        }
        synchronized (rows) {
            rows.add(row);
        }
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        List<ContentValues> found = new ArrayList<>();
        synchronized (rows) {
            for (ContentValues row : rows) {
                if (uri.getPath().equals(row.getAsString("path")) && matches(row, selection, args)) {
                    found.add(row);
                }
            }
        }
        // Only a "column DESC" sort is applied, newest first by parsed long; any other sort order
        // leaves rows in insertion order.
        if (sortOrder != null && sortOrder.trim().endsWith("DESC")) {
            final String column = sortOrder.trim().split("\\s+")[0];
            Collections.sort(found, (a, b) -> Long.compare(Long.parseLong(b.getAsString(column)), Long.parseLong(a.getAsString(column))));
        }
        // The projection must not be null; columns a row lacks come back as null.
        MatrixCursor cursor = new MatrixCursor(projection);
        for (ContentValues row : found) {
            Object[] values = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                values[i] = row.getAsString(projection[i]);
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    /**
     * A ">" selection compares parsed longs against the first argument; anything else must contain
     * "=" and compares strings. A selection with neither throws, as does a ">" on a missing
     * column.
     */
    private static boolean matches(ContentValues row, String selection, String[] args) {
        if (selection == null) {
            return true;
        }
        if (selection.contains(">")) {
            String column = selection.substring(0, selection.indexOf('>')).trim();
            return Long.parseLong(row.getAsString(column)) > Long.parseLong(args[0]);
        }
        String column = selection.substring(0, selection.indexOf('=')).trim();
        return args[0].equals(row.getAsString(column));
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    /**
     * Only queries are served; insert, delete and update change nothing.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
