/*
 * Glide ModelLoader for ImageLoadParams that claims every params object and loads it with a new
 * FileDataFetcher; width, height and options are ignored. Its Factory builds a fresh loader on
 * each call and has nothing to release.
 */
package app.imagecache;

import com.bumptech.glide.load.Options;

import java.io.InputStream;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

public final class FileModelLoader implements ModelLoader<ImageLoadParams, InputStream> {

    public static final class Factory implements ModelLoaderFactory<ImageLoadParams, InputStream> {
        @Override
        public final ModelLoader<ImageLoadParams, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new FileModelLoader();
        }

        @Override
        public final void teardown() {
        }
    }

    @Override
    public final ModelLoader.LoadData<InputStream> buildLoadData(ImageLoadParams imageLoadParams, int width, int height, Options options) {
        // The params object itself is the cache key, so keys match whenever resolvePath matches.
        return new ModelLoader.LoadData<>(imageLoadParams, new FileDataFetcher(imageLoadParams));
    }

    @Override
    public final boolean handles(ImageLoadParams imageLoadParams) {
        // Accepting every params means this loader is used for all ImageLoadParams models.
        return true;
    }
}
