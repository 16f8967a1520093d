package net.ixlalor.forums;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The phone's media store in program B's tests: the pictures a test puts on the phone, as the
 * picture picker reads them (MediaStore.Images.Media, authority "media"): path, name, date added,
 * type, size and id of each.
 */
public class PhoneMediaStore extends ContentProvider {
    private static final List<File> PICTURES = new ArrayList<>();

    /** The phone holds these pictures (PNG files) and nothing else. */
    static void install(File... pictures) {
        PICTURES.clear();
        PICTURES.addAll(Arrays.asList(pictures));
        Robolectric.buildContentProvider(PhoneMediaStore.class).create("media");
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection);
        for (int i = 0; i < PICTURES.size(); i++) {
            File picture = PICTURES.get(i);
            Object[] row = new Object[projection.length];
            for (int c = 0; c < projection.length; c++) {
                switch (projection[c]) {
                    case MediaStore.Images.Media.DATA: row[c] = picture.getPath(); break;
                    case MediaStore.Images.Media.DISPLAY_NAME: row[c] = picture.getName(); break;
                    case MediaStore.Images.Media.DATE_ADDED: row[c] = picture.lastModified() / 1000; break;
                    case MediaStore.Images.Media.MIME_TYPE: row[c] = "image/png"; break;
                    case MediaStore.Images.Media.SIZE: row[c] = picture.length(); break;
                    case MediaStore.Images.Media._ID: row[c] = i + 1; break;
                    default: row[c] = null;
                }
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return "image/png";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("the pictures are put on the phone by the test");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
