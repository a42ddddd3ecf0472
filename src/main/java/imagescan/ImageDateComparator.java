/*
 * Sorts ImageItem objects newest first by timestamp; other element types fail the casts.
 */
package imagescan;

import java.util.Comparator;

import app.model2.ImageItem;

public final class ImageDateComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        ImageItem track1 = (ImageItem) o1;
        ImageItem track2 = (ImageItem) o2;

        long value1 = track1.timestamp;
        long value2 = track2.timestamp;

        // For timestamps 200 and 100 this returns -1, which puts the 200 item first; equal
        // timestamps give 0.
        return value1 > value2 ? -1 : value1 == value2 ? 0 : 1;
    }
}
