/*
 * Glide library module that appends FileModelLoader.Factory for the ImageLoadParams to InputStream
 * pair, after any loaders already registered for that pair.
 */
package app.imagecache;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.module.LibraryGlideModule;

import java.io.InputStream;

public final class CacheGlideModule extends LibraryGlideModule {
    @Override
    public final void registerComponents(Context context, Glide glide, Registry registry) {
        registry.append(ImageLoadParams.class, InputStream.class, new FileModelLoader.Factory());
    }
}
