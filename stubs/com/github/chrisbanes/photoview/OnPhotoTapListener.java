/* Stand-in for PhotoView's OnPhotoTapListener (com.github.chrisbanes.photoview, not served): a tap on the photo. */
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {
    /** x and y are the tap's place on the photo, 0..1 of its width and height. */
    void onPhotoTap(ImageView view, float x, float y);
}
