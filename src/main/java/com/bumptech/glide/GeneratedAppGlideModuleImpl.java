package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.Set;

import app.imagecache.CacheGlideModule;

/**
 * The app's Glide module as Glide's annotation processor generates it (Glide finds it by this name
 * when it starts): it registers the app's library module, CacheGlideModule, which loads chat images
 * (ImageLoadParams) from the local cache or the server; no manifest modules are read.
 */
@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final CacheGlideModule cacheGlideModule = new CacheGlideModule();

    public GeneratedAppGlideModuleImpl(Context context) {
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        cacheGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }

    @NonNull
    @Override
    public Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }
}
