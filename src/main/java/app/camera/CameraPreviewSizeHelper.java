/*
 * Chooses a camera preview size for a wanted minimum width and aspect ratio, reached through one
 * lazily created shared instance. findBestPreviewSize sorts the sizes by width with the nested
 * comparator and takes the narrowest one that is both wide enough and close enough in ratio. When
 * none qualifies, it falls back to findClosestAspectSize, which ignores width.
 */
package app.camera;

import android.hardware.Camera;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class CameraPreviewSizeHelper {
    public static CameraPreviewSizeHelper instance;
    public final SizeComparator sizeComparator = new SizeComparator();

    /** Orders preview sizes by ascending width. */
    public final class SizeComparator implements Comparator {

        @Override
        public final int compare(Object object, Object object2) {
            android.hardware.Camera.Size size = (android.hardware.Camera.Size) object;
            android.hardware.Camera.Size size2 = (android.hardware.Camera.Size) object2;
            int width = size.width;
            int width2 = size2.width;
            if (width == width2) {
                return 0;
            }
            return width > width2 ? 1 : -1;
        }
    }

    public final Camera.Size findBestPreviewSize(List<Camera.Size> sizeList, int minWidth, float aspectRatio) {
        // Sorts the caller's list in place; the list must be non-empty, since the fallback always
        // reads an element.
        Collections.sort(sizeList, (Comparator) this.sizeComparator);
        int index = 0;
        for (Camera.Size size : sizeList) {
            // Width must strictly exceed minWidth and width/height must be within 0.2 of
            // aspectRatio; with sizes 640x480 and 1280x720, minWidth 700 and ratio 1.78, 640x480
            // fails on width and 1280x720 is returned.
            if (size.width > minWidth && Math.abs((((float) size.width) / ((float) size.height)) - aspectRatio) <= 0.2) {
                break;
            }
            index++;
        }
        // The index equals the size only when the loop ran to the end without a break, meaning no
        // size passed both tests.
        if (index == sizeList.size()) {
            return findClosestAspectSize(sizeList, aspectRatio);
        }
        return sizeList.get(index);
    }

    public static Camera.Size findClosestAspectSize(List sizeList, float aspectRatio) {
        float smallestDiff = 100.0f;
        int bestIndex = 0;
        for (int i = 0; i < sizeList.size(); i++) {
            Camera.Size size = (Camera.Size) sizeList.get(i);
            float width = ((float) size.width) / ((float) size.height);
            // Strict less-than keeps the first of equally close sizes, which is the narrowest one
            // when the list was sorted first.
            if (Math.abs(aspectRatio - width) < smallestDiff) {
                smallestDiff = Math.abs(aspectRatio - width);
                bestIndex = i;
            }
        }
        return (Camera.Size) sizeList.get(bestIndex);
    }

    public static CameraPreviewSizeHelper getInstance() {
        // Created on the first call and reused afterwards.
        CameraPreviewSizeHelper ref = instance;

        if (ref == null) {
            ref = new CameraPreviewSizeHelper();
            instance = ref;
        }

        return ref;
    }
}
