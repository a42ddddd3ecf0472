/*
 * Reads image rows from the external MediaStore through the activity's ContentResolver.
 * queryImages returns one page of at most 20 images added before a given date_added value,
 * optionally limited to files directly inside one folder. queryImageFolders scans the images once
 * and groups them by parent directory. Both build ImageItem or ImageFolder objects from the
 * IMAGE_COLUMNS layout, log any exception and return whatever was collected before it.
 */
package imagescan;

import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;


import app.model2.ImageFolder;
import app.model2.ImageItem;

import com.yy.comm.ui.imagepicker.ui.ImageBaseActivity;
import com.yy.comm.ui.imagepicker.ui.ImageGridActivity;
import com.yy.comm.utils.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public final class ImageQuery {
    /**
     * Shared by both queries and read by index: 1 is the file path and 6 is date_added, so
     * reordering the array changes what each index means.
     */
    public static final String[] IMAGE_COLUMNS = new String[]{"_display_name", "_data", "_size", "width", "height", "mime_type", "date_added"};

    /**
     * timeStamp works as a paging cursor: rows must have date_added strictly below it and come
     * newest first, so passing the date_added of a page's last item fetches the next older page.
     */
    public static ArrayList queryImages(final ImageBaseActivity context, final String path, long timeStamp) {
    String selection;
    ArrayList items = new ArrayList();
    String orderBy = IMAGE_COLUMNS[6] + " DESC LIMIT 20";
    selection = IMAGE_COLUMNS[6] + " < " + timeStamp;
    if (!TextUtils.isEmpty(path)) {
        String folderPrefix = path;
        if (!folderPrefix.endsWith("/")) {
            folderPrefix = folderPrefix + "/";
        }
        // Quotes in folder names would otherwise break the SQL literal
        folderPrefix = folderPrefix.replace("'", "''");
        // Keeps only direct children of the folder. For path "/sdcard/DCIM" the prefix is
        // "/sdcard/DCIM/", so "/sdcard/DCIM/a.jpg" matches the LIKE, while
        // "/sdcard/DCIM/Camera/b.jpg" has a further "/" after the prefix and is dropped by the NOT
        // LIKE.
        selection = IMAGE_COLUMNS[1] + " LIKE '%" + folderPrefix + "%' AND " + IMAGE_COLUMNS[1] + " NOT LIKE '%" + folderPrefix + "%/%' " + " AND " + selection;
    }
    Cursor cursor = null;
    try {
        // From Android O the selection, sort and limit go in a query-args Bundle; sort direction 1
        // is descending, matching the " DESC LIMIT 20" sort string used on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Bundle queryArgs = new Bundle();
            queryArgs.putString("android:query-arg-sql-selection", selection);
            queryArgs.putStringArray("android:query-arg-sort-columns", new String[]{IMAGE_COLUMNS[6]});
            queryArgs.putInt("android:query-arg-sort-direction", 1);
            queryArgs.putInt("android:query-arg-limit", 20);
            cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_COLUMNS, queryArgs, null);
        } else {
            cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_COLUMNS, selection, null, orderBy);
        }
        if (cursor != null) {
            while (!cursor.isClosed() && cursor.moveToNext()) {
                String columnName = IMAGE_COLUMNS[0];
                String title = cursor.getString(cursor.getColumnIndexOrThrow(columnName));
                columnName = IMAGE_COLUMNS[1];
                String imagePath = cursor.getString(cursor.getColumnIndexOrThrow(columnName));

                File file = new File(imagePath);
                // Rows whose file is missing or empty are skipped, so a page can hold fewer than
                // 20 items even when older images exist.
                if (file.exists() && file.length() > 0) {
                    columnName = IMAGE_COLUMNS[2];
                    long length = cursor.getLong(cursor.getColumnIndexOrThrow(columnName));
                    columnName = IMAGE_COLUMNS[3];
                    int width;
                    width = cursor.getInt(cursor.getColumnIndexOrThrow(columnName));
                    columnName = IMAGE_COLUMNS[4];
                    int height;
                    height = cursor.getInt(cursor.getColumnIndexOrThrow(columnName));
                    columnName = IMAGE_COLUMNS[5];
                    String description;
                    description = cursor.getString(cursor.getColumnIndexOrThrow(columnName));
                    columnName = IMAGE_COLUMNS[6];
                    long timestamp;
                    timestamp = cursor.getLong(cursor.getColumnIndexOrThrow(columnName));

                    ImageItem item = new ImageItem();
                    // Width and height are kept in status and flags; kind 1 is the value both
                    // queries give image items.
                    item.kind = 1;
                    item.title = title;
                    item.path = imagePath;
                    item.length = length;
                    item.status = width;
                    item.flags = height;
                    item.description = description;
                    item.timestamp = timestamp;
                    items.add(item);
                }
            }
        }
    } catch (Exception e) {
        // Any failure, such as a column missing for getColumnIndexOrThrow, is only logged, and the
        // items gathered so far are still returned.
        LogUtils.error(e.getMessage());
    } finally {
        // Closing in finally releases the cursor on both the normal and the exception path.
        if (cursor != null) {
            cursor.close();
        }
    }

    return items;
    }

    /**
     * Rows arrive newest first, so the first image met in each directory becomes that folder's
     * currentTrack, and folders are listed in the order of their newest image. hashMap maps a
     * directory path to its ImageFolder so later rows only raise its count.
     */
    public static ArrayList queryImageFolders(final ImageGridActivity context) {
        ArrayList imageFolders = new ArrayList();
        HashMap hashMap = new HashMap();
        Cursor cur = null;
        try {
            String order = IMAGE_COLUMNS[6] + " DESC ";
            cur = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_data"}, null, null, order);
            if (cur != null) {
                int index = cur.getColumnIndexOrThrow("_data");
                while (!cur.isClosed() && cur.moveToNext()) {
                    String path = cur.getString(index);

                    // Strips the file name: "/sdcard/DCIM/Camera/a.jpg" gives
                    // "/sdcard/DCIM/Camera". A path with no separator makes substring(0, -1)
                    // throw, which ends the scan through the catch below.
                    String folderPath = path.substring(0, path.lastIndexOf(File.separator));
                    ImageFolder folder = (ImageFolder)hashMap.get(folderPath);
                    if (folder == null) {
                        ImageFolder newFolder = new ImageFolder();
                        // albumKey is the last segment, "Camera" in the example above, and
                        // albumName is the full directory path.
                        String albumKey = folderPath.substring(folderPath.lastIndexOf(File.separator) + 1);
                        newFolder.albumKey = albumKey;
                        newFolder.albumName = folderPath;
                        // position counts the folder's images: it starts at 0, the first image
                        // makes it 1, and each later image in the same directory adds one.
                        newFolder.position++;

                        ImageItem image = new ImageItem();
                        image.path = path;
                        image.kind = 1;
                        newFolder.currentTrack = image;
                        imageFolders.add(newFolder);
                        hashMap.put(folderPath, newFolder);
                    } else {
                        folder.position++;
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.error(e.getMessage());
        } finally {
            if (cur != null) {
                cur.close();
            }
        }

        return imageFolders;
    }
}
