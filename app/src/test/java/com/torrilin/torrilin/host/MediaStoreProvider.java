/*
 * Keeps inserted image rows in memory and serves them back as cursors and file streams. insert
 * gives each row the next _ID, starting at 1, and registers a stream supplier with Robolectric's
 * shadow content resolver under that row's Uri. query filters the rows through matching and copies
 * the requested columns into a MatrixCursor. delete and update change nothing and report 0 rows.
 */
package com.torrilin.torrilin.host;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The device's media store, which Robolectric lacks. Register it with install(). It keeps the images that
 * apps insert: their rows can be queried by id (content://media/external/images/media/N) or with a
 * "column = ?" selection. openInputStream reads the file named in the row's _data (through Robolectric's
 * content resolver: a provider's file descriptors need java.io opened to reflection, which the build does not).
 */
public class MediaStoreProvider extends ContentProvider {
    /**
     * Used as the projection when a query passes null.
     */
    private static final String[] COLUMNS = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.TITLE, MediaStore.Images.Media.MIME_TYPE, MediaStore.Images.Media.DATE_TAKEN,
            MediaStore.Images.Media.DATA};
    /**
     * Accepts only a single "column = ?" test with optional spaces; group 1 holds the column name.
     */
    private static final Pattern EQUALS = Pattern.compile("\\s*(\\w+)\\s*=\\s*\\?\\s*");

    /**
     * Rows are never removed, so the row at index i holds _ID i+1.
     */
    private final List<ContentValues> rows = new ArrayList<>();

    /** Registers a fresh media store with the test's app. */
    public static MediaStoreProvider install() {
        return Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
    }

    /** Adds an image file to the store, as the gallery does; returns its content Uri. */
    public Uri add(File image) {
        // Sets only the name, path and MIME type, so TITLE and DATE_TAKEN come back null.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, image.getName());
        values.put(MediaStore.Images.Media.DATA, image.getAbsolutePath());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        return insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        // The id is the new row count: the first insert gets id 1 and the Uri .../images/media/1,
        // whatever Uri was passed in.
        row.put(MediaStore.Images.Media._ID, (long) rows.size() + 1);
        rows.add(row);
        Uri image = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, rows.size());
        final File file = new File(row.getAsString(MediaStore.Images.Media.DATA));
        // The supplier opens the file anew on every read; if the file is gone by then, the read
        // fails with IllegalStateException.
        shadowOf(getContext().getContentResolver()).registerInputStreamSupplier(image, () -> {
            try {
                return new FileInputStream(file);
            } catch (FileNotFoundException e) {
                throw new IllegalStateException(e);
            }
        });
        return image;
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        String[] columns = projection == null ? COLUMNS : projection;
        MatrixCursor cursor = new MatrixCursor(columns);
        for (ContentValues row : matching(uri, selection, args)) {
            Object[] values = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                // A column the row lacks yields null.
                values[i] = row.get(columns[i]);
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    private synchronized List<ContentValues> matching(Uri uri, String selection, String[] args) {
        // The id applies only when the last segment is all digits: .../media/2 selects id 2, while
        // .../images/media gives -1 and keeps every row.
        long id = uri.getLastPathSegment() != null && uri.getLastPathSegment().matches("\\d+")
                ? ContentUris.parseId(uri) : -1;
        Matcher eq = selection == null ? null : EQUALS.matcher(selection);
        // Any other selection form is refused rather than ignored.
        if (eq != null && !eq.matches()) {
            throw new IllegalArgumentException("unsupported selection " + selection);
        }
        List<ContentValues> out = new ArrayList<>();
        for (ContentValues row : rows) {
            if (id >= 0 && row.getAsLong(MediaStore.Images.Media._ID) != id) {
                continue;
            }
            // Compares only args[0] with the column's value as a string, so a missing column reads
            // as "null".
            if (eq != null && !String.valueOf(row.get(eq.group(1))).equals(args[0])) {
                continue;
            }
            out.add(row);
        }
        return out;
    }

    @Override
    public String getType(Uri uri) {
        // Reports image/jpeg for every Uri.
        return "image/jpeg";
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
