/*
 * Holds the configuration gathered before Glide is constructed: caches, pools, executors, engine,
 * request defaults and the request-manager factory. The constructor fills only the log level, a
 * default options factory, an empty transition-options map and a registry factory; every other
 * public field starts null until something assigns it.
 */
package com.bumptech.glide;

import com.bumptech.glide.manager.ConnectivityMonitorFactory;
import com.bumptech.glide.manager.RequestManagerRetriever;

import com.bumptech.glide.request.RequestListener;

import androidx.collection.ArrayMap;

import com.bumptech.glide.load.engine.Engine;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;

import com.bumptech.glide.load.engine.cache.DiskCache.Factory;
import com.bumptech.glide.load.engine.cache.MemoryCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;

import com.bumptech.glide.load.engine.executor.GlideExecutor;

import java.util.List;

public final class GlideBuilder {
    public final int logLevel;
    public final MsgDispatcher.RegistryFactory registryFactory;
    public LruBitmapPool bitmapPool;
    public ArrayPool arrayPool;
    public Factory diskCacheFactory;
    public GlideExecutor diskCacheExecutor;
    public Engine engine;
    public ConnectivityMonitorFactory connectivityMonitorFactory;
    public MemorySizeCalculator memorySizeCalculator;
    public MemoryCache memoryCache;
    public GlideExecutor sourceExecutor;
    public GlideExecutor animationExecutor;
    public Glide.RequestOptionsFactory defaultRequestOptionsFactory;
    public List<RequestListener<Object>> defaultRequestListeners;
    /**
     * Final, so the same map instance is kept for the builder's whole life; entries can still be
     * added to it.
     */
    public final ArrayMap transitionOptions;
    public RequestManagerRetriever.RequestManagerFactory requestManagerFactory;

    public GlideBuilder() {
        this.logLevel = 4;
        // Without an explicit factory, requests start from a blank RequestOptions built on each
        // call.
        this.defaultRequestOptionsFactory = new DefaultRequestOptionsFactory();
        this.transitionOptions = new ArrayMap<>();
        this.registryFactory = new MsgDispatcher.RegistryFactory();
    }

    public static final class RequestListenerHolder {
    }

    public static final class MemoryCacheHolder {
    }

    public static final class BitmapPoolHolder {
    }

    public static final class ArrayPoolHolder {
    }
}
