package app.imagecache;

import android.content.Context;

import com.bumptech.glide.i_2;

public final class CacheGlideModule extends y3.d_2 {
    @Override
    public final void b(Context context, com.bumptech.glide.c_2 glide, i_2 registry) {
        // Registers FileModelLoader.Factory so Glide loads ImageLoadParams models through
        // FileDataFetcher.
        registry.i(ImageLoadParams.class, new FileModelLoader.Factory());
    }
}
