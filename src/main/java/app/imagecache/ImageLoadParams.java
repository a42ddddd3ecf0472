package app.imagecache;

import android.text.TextUtils;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

public final class ImageLoadParams implements Key {
    public String localPath;
    public String cipherKey;
    public int hashCode;
    public volatile byte[] keyBytes;
    public String remoteUrl;
    /**
     * Where a remote original is kept when no localPath is given (set by the image preview).
     */
    public String cachePath;

    public ImageLoadParams() {
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        // Computed once; later field changes do not alter the digest. volatile publishes the bytes
        // across threads.
        if (this.keyBytes == null) {
            this.keyBytes = resolvePath().getBytes(Key.CHARSET);
        }
        messageDigest.update(this.keyBytes);
    }

    /**
     * The file the image is read from and downloaded into: localPath, or cachePath when there is
     * no localPath.
     */
    public final String storagePath() {
        return TextUtils.isEmpty(this.localPath) ? this.cachePath : this.localPath;
    }

    /**
     * Identity is the first non-empty of localPath, remoteUrl, cipherKey, so equal local paths
     * mean equal params.
     */
    public final String resolvePath() {
        if (!TextUtils.isEmpty(this.localPath)) {
            return this.localPath;
        }
        if (!TextUtils.isEmpty(this.remoteUrl)) {
            return this.remoteUrl;
        }
        if (!TextUtils.isEmpty(this.cipherKey)) {
            return this.cipherKey;
        }
        return "";
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof ImageLoadParams) {
            return resolvePath().equals(((ImageLoadParams) obj).resolvePath());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // A cached 0 is recomputed on every call.
        if (this.hashCode == 0) {
            this.hashCode = 31 * resolvePath().hashCode();
        }
        return this.hashCode;
    }

    @Override
    public final String toString() {
        return resolvePath();
    }
}
