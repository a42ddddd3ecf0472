/*
 * Shows one chat image. It reads an ImageInfo from the "image" argument, applies its thumbnail
 * rect and caption, then loads the bitmap into photoView. Without a local path the bitmap comes
 * from the item's URL; otherwise from the local file (decrypted with its key), the URL as fallback.
 */
package com.yy.comm.ui.imagebrowse;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import app.image.ImageLoader;
import app.imagebrowser.ImageInfo;

import url.UrlBuilder;

public class ImageBrowseFragment extends ImageBaseFragment {
    public ImageInfo imageInfo;

    /**
     * Restores the black background once an item is shown; with no item the current background
     * stays.
     */
    @Override
    public void resetBackground() {
        if (this.imageInfo != null) {
            super.resetBackground();
        }
    }

    /**
     * Either side reaching 4000 pixels counts, so 3000x4000 is large while 3999x3999 is not.
     */
    public static boolean isLargeBitmap(Bitmap bitmap) {
        return bitmap.getHeight() >= 4000 || bitmap.getWidth() >= 4000;
    }

    @Override
    public void saveImage() {
    }

    /**
     * Shows the decoded bitmap; huge ones are drawn through a software layer, because hardware
     * acceleration caps the bitmap texture size.
     */
    private final ImageLoader.ImageLoadCallback showBitmap = new ImageLoader.ImageLoadCallback() {
        @Override
        public void onLoaded(Bitmap bitmap) {
            photoView.setImageBitmap(bitmap);
            if (isLargeBitmap(bitmap)) {
                photoView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
        }

        @Override
        public void onLoadFailed() {
        }

        @Override
        public void onLoadCleared() {
        }
    };

    @Override
    public void initData() {
        // Requires arguments to have been set; a missing "image" entry leaves imageInfo null and
        // skips all loading and caption handling.
        ImageInfo imageItem = getArguments().getParcelable("image");
        this.imageInfo = imageItem;
        if (imageItem == null) {
            return;
        }
        if (imageInfo.thumbRect != null) {
            photoView.setThumbRect(imageInfo.thumbRect);
        }
        // The caption is drawn over the image like a watermark.
        if (!TextUtils.isEmpty(imageInfo.caption)) {
            showWaterMask(imageInfo.caption);
        } else {
            hideWaterMask();
        }
        if (TextUtils.isEmpty(imageInfo.localPath)) {
            // Remote only: downloaded and decoded at a capped size.
            ImageLoader.loadWithOptimized(imageInfo.url, photoView, showBitmap);
        } else {
            // A local (possibly encrypted) file, with the download address as fallback.
            ImageLoader.loadTransformed(UrlBuilder.build(imageInfo.localPath, imageInfo.encryptKey, imageInfo.url),
                    photoView, 0, 0, showBitmap);
        }
    }
}
