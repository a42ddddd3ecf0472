/*
 * Holds the projection for video MediaStore queries: row id, file path, display name, duration and
 * date added.
 */
package imagescan;

import android.provider.BaseColumns;
import android.provider.MediaStore;

public final class VideoColumns {
    public static final String[] VIDEO_COLUMNS = new String[]{BaseColumns._ID, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.Video.VideoColumns.DURATION, MediaStore.MediaColumns.DATE_ADDED};
}
