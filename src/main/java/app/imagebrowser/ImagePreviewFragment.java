/*
 * Shows one image in the image browser, taking its ImageInfo from the "image" argument. setupImage
 * sets the thumbnail rect on the image view and shows or hides the caption. It then loads the
 * bitmap, either directly from url when there is no local path or through a cache file named after
 * originalKey. Both load callbacks show the bitmap, mark the info loaded and put very large
 * bitmaps on a software layer. Back presses are ignored until that has happened.
 */
package app.imagebrowser;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.yy.comm.ui.imagebrowse.ImageBrowseFragment;
import com.yy.comm.utils.FileUtil;

import java.io.File;

import app.image.ImageLoader;
import app.image.ImageLoader.ImageLoadCallback;
import app.ui.layout.HexUtils;
import app.imagecache.ImageLoadParams;

public class ImagePreviewFragment extends ImageBrowseFragment {
    public ImageInfo imageInfo;

    @Override
    public final void onBackPressed() {
        ImageInfo imageInfo = this.imageInfo;
        // With no info, or before any load succeeds, back is swallowed. Load failures are ignored,
        // so after a failed load back stays blocked here.
        if (imageInfo == null || !imageInfo.isLoaded) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void setupImage() {
        ImageInfo imageInfo = (ImageInfo) getArguments().getParcelable("image");
        this.imageInfo = imageInfo;
        if (imageInfo == null) {
            return;
        }
        if (imageInfo.thumbRect != null) {
            this.imageView.setThumbRect(imageInfo.thumbRect);
        }
        if (this.imageInfo != null) {
            if (!TextUtils.isEmpty(this.imageInfo.caption)) {
                String caption = this.imageInfo.caption;
                // 0 is VISIBLE and 8 is GONE, so an empty caption takes no space.
                this.captionView.setVisibility(0);
                this.captionView.setText(caption);
            } else {
                this.captionView.setVisibility(8);
            }
        }
        // With no local path, the image is fetched by url alone.
        if (TextUtils.isEmpty(this.imageInfo.localPath)) {
            ImageLoader.loadWithOptimized(this.imageInfo.url, this.imageView, new ImageLoadCallback() {
                @Override
                public final void onLoadCleared() {
                }

                @Override
                public final void onLoadFailed() {
                }

                @Override
                public final void onLoaded(Bitmap bitmap) {
                    ImagePreviewFragment.this.imageView.setImageBitmap(bitmap);
                    ImagePreviewFragment.this.imageInfo.isLoaded = true;
                    if (ImagePreviewFragment.isLargeBitmap(bitmap)) {
                        // Layer type 1 is LAYER_TYPE_SOFTWARE.
                        ImagePreviewFragment.this.imageView.setLayerType(1, null);
                    }
                }
            });
            return;
        }
        String originalKey = this.imageInfo.originalKey;
        // Example: originalKey "photo.jpg" gives the extension ".jpg". The cache path is then the
        // image directory, HexUtils.toHex of the whole key, then ".jpg". A key with no dot gets no
        // extension.
        int lastIndexOf = originalKey.lastIndexOf(".");
        String extension = lastIndexOf > -1 ? originalKey.substring(lastIndexOf) : "";
        String hash = HexUtils.toHex(originalKey);
        StringBuilder sb = new StringBuilder();
        String imageDir = FileUtil.getStorageDir() + File.separator + "image" + File.separator;
        File file = new File(imageDir);
        file.exists();
        // The image directory is created on demand before its path is used.
        if (!file.exists()) {
            file.mkdirs();
        }
        String cachePath = sb.append(imageDir).append(hash).append("").append(extension).toString();
        ImageLoadParams params = new ImageLoadParams();
        // The loader receives the cache path along with the local path and the url.
        params.cachePath = cachePath;
        params.localPath = this.imageInfo.localPath;
        params.remoteUrl = this.imageInfo.url;
        ImageLoader.loadTransformed(params, this.imageView, 0, 0, new ImageLoadCallback() {
            @Override
            public final void onLoadCleared() {
            }

            @Override
            public final void onLoadFailed() {
            }

            @Override
            public final void onLoaded(Bitmap bitmap) {
                ImagePreviewFragment.this.imageView.setImageBitmap(bitmap);
                ImagePreviewFragment.this.imageInfo.isLoaded = true;
                if (ImagePreviewFragment.isLargeBitmap(bitmap)) {
                    ImagePreviewFragment.this.imageView.setLayerType(1, null);
                }
            }
        });
    }

    // Bitmaps this large are drawn with a software layer.
    public static boolean isLargeBitmap(Bitmap bitmap) {
        // Either side reaching 4000 pixels is enough: 3000 by 4000 counts as large, 3999 by 3999
        // does not.
        return bitmap.getHeight() >= 4000 || bitmap.getWidth() >= 4000;
    }

    @Override
    public final void onLongPress() {
    }
}
