/*
 * Queries files in the external MediaStore collection through a CursorLoader, newest additions
 * first, returning id, title, path, size, date-added and MIME type.
 */
package app.media;

import android.content.Context;
import android.provider.MediaStore;
import androidx.loader.content.CursorLoader;

public class RecentFilesLoader extends CursorLoader {

    /**
     * Array order fixes cursor column indexes 0 to 5, so callers reading columns by position
     * depend on it.
     */
    public static final String[] projection = {
            MediaStore.MediaColumns._ID,
            MediaStore.MediaColumns.TITLE,
            MediaStore.MediaColumns.DATA,
            MediaStore.MediaColumns.SIZE,
            MediaStore.Files.FileColumns.DATE_ADDED,
            MediaStore.Files.FileColumns.MIME_TYPE
    };

    public RecentFilesLoader(Context context) {
        super(context);
        setProjection(projection);
        setUri(MediaStore.Files.getContentUri("external"));
        setSortOrder(MediaStore.Files.FileColumns.DATE_ADDED + " DESC");
    }
}
