/*
 * Checks that RecentFilesLoader reads the external media files through the content resolver and
 * returns them newest first, with six columns in a fixed order. A fake provider is registered
 * under the MediaStore authority. It keeps three rows in an in-memory SQLite table and answers
 * only queries for the external files URI. The test then runs loadInBackground directly and checks
 * the column names and the date_added order of the cursor.
 */
package app.media;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The loader over a media provider that holds a few files, added out of order. */
@RunWith(RobolectricTestRunner.class)
public class RecentFilesLoaderTest {

    /** A media provider whose external volume holds three files, in SQLite. */
    public static class MediaProvider extends ContentProvider {

        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // A null path gives an in-memory database, so every provider instance starts with the
            // same three rows.
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, title TEXT, _data TEXT, _size INTEGER,"
                    + " date_added INTEGER, mime_type TEXT)");
            // Each row is title, date_added and MIME type. The dates are inserted as 200, 300,
            // 100, so neither insertion order nor _id order is newest first, and the loader's sort
            // must produce the order.
            Object[][] rows = {{"song", 200L, "audio/mpeg"}, {"film", 300L, "video/mp4"}, {"photo", 100L, "image/png"}};
            for (Object[] row : rows) {
                // _data is built from the title and _size is fixed at 1000, so only date_added
                // tells the rows apart in the ordering.
                db.execSQL("INSERT INTO files (title, _data, _size, date_added, mime_type) VALUES (?, ?, ?, ?, ?)",
                        new Object[]{row[0], "/storage/emulated/0/" + row[0], 1000, row[1], row[2]});
            }
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // A query for any other volume or table gets a null cursor, so the test fails unless
            // the loader asks for the external files URI.
            if (!uri.equals(MediaStore.Files.getContentUri("external"))) {
                return null;
            }
            // Projection, selection and sort order go straight to SQLite, so the columns and order
            // the test sees come from the loader's own arguments.
            return db.query("files", projection, selection, selectionArgs, null, null, sortOrder);
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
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

    @Test
    public void loadsExternalFilesNewestFirstInProjectionOrder() {
        // Registering under MediaStore.AUTHORITY makes the application's content resolver route
        // MediaStore URIs to this provider.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);

        Cursor cursor = new RecentFilesLoader(RuntimeEnvironment.getApplication()).loadInBackground();

        assertArrayEquals(new String[]{"_id", "title", "_data", "_size", "date_added", "mime_type"},
                cursor.getColumnNames());
        StringBuilder titles = new StringBuilder();
        while (cursor.moveToNext()) {
            // Index 1 is title and index 4 is date_added, following the projection asserted above.
            titles.append(cursor.getString(1)).append(' ').append(cursor.getLong(4)).append(';');
        }
        // Descending date_added gives 300, 200, 100, that is film, song, photo.
        assertEquals("film 300;song 200;photo 100;", titles.toString());
    }
}
