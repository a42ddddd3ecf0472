/*
 * Shows one chat image. It reads a ChatImageItem from the "image" argument, applies its thumbnail
 * rect and watermark text, then loads the bitmap into photoView. Without a local path the bitmap
 * comes from the item's URL; otherwise a URI is built from the file key, local path and URL.
 */
package com.yy.comm.ui.imagebrowse;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import app.image.ImageLoader;

import url.UrlBuilder;

import image.ChatImageItem;

import com.yy.comm.utils.FileUtil;

public class ImageBrowseFragment extends ImageBaseFragment {
    public ChatImageItem imageInfo;

    /**
     * Restores the black background only when the item asks for it; with no item, or one that does
     * not need it, the current background stays.
     */
    @Override
    public void resetBackground() {
        if (this.imageInfo != null && this.imageInfo.needBlackBackground()) {
            super.resetBackground();
        }
    }

    /**
     * Either side reaching 4000 pixels counts, so 3000x4000 is large while 3999x3999 is not.
     */
    public boolean isLargeBitmap(Bitmap bitmap) {
        if (bitmap.getHeight() >= 4000 || bitmap.getWidth() >= 4000) {
            return true;
        }
        return false;
    }

    @Override
    public void saveImage() {
    }

    @Override
    public void initData() {
        // Requires arguments to have been set; a missing "image" entry leaves imageInfo null and
        // skips all loading and watermark handling.
        ChatImageItem imageItem = getArguments().getParcelable("image");
        this.imageInfo = imageItem;
        if (imageItem == null) {
            return;
        }

        if (this.imageInfo != null && this.imageInfo.getThumbRect() != null) {
            photoView.setThumbRect(imageInfo.getThumbRect());
        }

        if (imageInfo != null) {
            if (!TextUtils.isEmpty(this.imageInfo.getWaterMask())) {
                showWaterMask(imageInfo.getWaterMask());
            } else {
                hideWaterMask();
            }
        }

        String diskUri = imageInfo.getLocalPath();
        if (TextUtils.isEmpty(diskUri)) {
            ImageLoader.loadBitmap(imageInfo.getUrl(), photoView, 0, new ImageLoader.LoadListener() {
                @Override
                public void onStart(String s, @Nullable Drawable drawable) {

                }

                @Override
                public void onSuccess(String s, Bitmap bitmap) {
                    photoView.setImageBitmap(bitmap);
                    if (isLargeBitmap(bitmap)) {
                        // Huge bitmaps are drawn through a software layer instead of hardware
                        // acceleration, because hardware-accelerated drawing caps the bitmap
                        // texture size.
                        photoView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    }
                }

                @Override
                public void onFailed(String s, @Nullable Drawable drawable) {

                }
            });
        } else {
            // The file key is converted with FileUtil.toUri and passed, together with the local
            // path and URL, to UrlBuilder.build. The result is what gets loaded.
            String fileUri = FileUtil.toUri(imageInfo.getFileKey());
            String imgUri = UrlBuilder.build(fileUri, imageInfo.getLocalPath(), imageInfo.getUrl());
            ImageLoader.loadBitmapWithSize(imgUri, photoView, 0, 0, new ImageLoader.LoadListener() {
                @Override
                public void onStart(String s, @Nullable Drawable drawable) {

                }

                @Override
                public void onSuccess(String s, Bitmap bitmap) {
                    photoView.setImageBitmap(bitmap);
                    if (isLargeBitmap(bitmap)) {
                        photoView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    }
                }

                @Override
                public void onFailed(String s, @Nullable Drawable drawable) {

                }
            });
        }
    }
}
