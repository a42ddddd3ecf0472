package url;

import app.imagecache.ImageLoadParams;

/**
 * The Glide model of a chat image: its local cache file, the key it is encrypted with and the
 * address it is downloaded from when the file is missing (served by app.imagecache.FileModelLoader).
 */
public final class UrlBuilder {

    private UrlBuilder() {
    }

    public static ImageLoadParams build(String localPath, String encryptKey, String remoteUrl) {
        ImageLoadParams params = new ImageLoadParams();
        params.localPath = localPath;
        params.cipherKey = encryptKey;
        params.remoteUrl = remoteUrl;
        return params;
    }
}
