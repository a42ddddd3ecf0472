package com.bumptech.glide;

import com.bumptech.glide.manager.ConnectivityMonitorFactory;
import com.bumptech.glide.manager.RequestManagerRetriever;

import request.RequestListener;

import collection.ArrayMap;

import engine.Engine;

import pool.ArrayPool;
import pool.LruBitmapPool;

import cache.DiskCacheFactory;
import cache.MemoryCache;
import cache.MemorySizeCalculator;

import executor.GlideExecutor;

import java.util.List;

/**
 * Holds settings for building Glide. Fields not set in the constructor stay null until assigned.
 */
public final class GlideBuilder {
    public final int logLevel;
    public final MsgDispatcher.RegistryFactory registryFactory;
    public LruBitmapPool bitmapPool;
    public ArrayPool arrayPool;
    public DiskCacheFactory diskCacheFactory;
    public GlideExecutor diskCacheExecutor;
    public Engine engine;
    public ConnectivityMonitorFactory connectivityMonitorFactory;
    public MemorySizeCalculator memorySizeCalculator;
    public MemoryCache memoryCache;
    public GlideExecutor sourceExecutor;
    public GlideExecutor animationExecutor;
    public Glide.RequestOptionsFactory defaultRequestOptionsFactory;
    public List<RequestListener<Object>> defaultRequestListeners;
    public final ArrayMap transitionOptions;
    public RequestManagerRetriever.RequestManagerFactory requestManagerFactory;

    public GlideBuilder() {
        // 4 matches android.util.Log.INFO.
        this.logLevel = 4;
        // The default factory returns new options on every build.
        this.defaultRequestOptionsFactory = new DefaultRequestOptionsFactory();
        // Starts empty, and the same map stays for the builder's life.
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
