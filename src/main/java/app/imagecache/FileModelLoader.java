package app.imagecache;

import j3.i_2;

import java.io.InputStream;

import p3.n_2;
import p3.o_2;
import p3.r_2;

/**
 * Accepts every ImageLoadParams; width, height and options are ignored and the params object
 * serves as the cache key.
 */
public final class FileModelLoader implements n_2<ImageLoadParams, InputStream> {

    public static final class Factory implements o_2<ImageLoadParams, InputStream> {
        @Override
        public final n_2<ImageLoadParams, InputStream> a(r_2 multiFactory) {
            return new FileModelLoader();
        }

        @Override
        public final void b() {
        }
    }

    @Override
    public final n_2.a_2<InputStream> b(ImageLoadParams imageLoadParams, int width, int height, i_2 options) {
        return new n_2.a_2<>(imageLoadParams, new FileDataFetcher(imageLoadParams));
    }

    @Override
    public final boolean a(ImageLoadParams imageLoadParams) {
        return true;
    }
}
