package app.imagecache;

import com.bumptech.glide.load.Options;

import java.io.InputStream;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

/**
 * Accepts every ImageLoadParams; width, height and options are ignored and the params object
 * serves as the cache key.
 */
public final class FileModelLoader implements ModelLoader<ImageLoadParams, InputStream> {

    public static final class Factory implements ModelLoaderFactory<ImageLoadParams, InputStream> {
        @Override
        public final ModelLoader<ImageLoadParams, InputStream> a(MultiModelLoaderFactory multiFactory) {
            return new FileModelLoader();
        }

        @Override
        public final void b() {
        }
    }

    @Override
    public final ModelLoader.a_2<InputStream> b(ImageLoadParams imageLoadParams, int width, int height, Options options) {
        return new ModelLoader.a_2<>(imageLoadParams, new FileDataFetcher(imageLoadParams));
    }

    @Override
    public final boolean a(ImageLoadParams imageLoadParams) {
        return true;
    }
}
