/*
 * Application-scoped context handed to Glide's requests, bundling the shared engine, bitmap pool,
 * listeners, transition options, default options factory and registry access. The registry is
 * reached through a supplier wrapper rather than being built in the constructor, so getRegistry is
 * the path for callers that need it.
 */
package com.bumptech.glide;

import android.content.Context;
import android.content.ContextWrapper;

import com.bumptech.glide.request.target.ImageViewTargetFactory;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.util.GlideSuppliers;

import androidx.collection.ArrayMap;

import com.bumptech.glide.load.engine.Engine;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.util.List;
import java.util.Map;

public final class GlideContext extends ContextWrapper {
    /**
     * Shared by all instances; created once when the class loads.
     */
    public static final GenericTransitionOptions defaultTransitionOptions;
    public final ImageViewTargetFactory imageViewTargetFactory;
    public final MsgDispatcher registry;
    public final GlideSuppliers lazyRegistry;
    public final BitmapPool bitmapPool;
    public final List<RequestListener<Object>> requestListeners;
    public final Map<Class<?>, TransitionOptions<?, ?>> transitionOptions;
    public final Engine engine;
    public final int logLevel;
    public RequestOptions defaultRequestOptions;
    public final Glide.RequestOptionsFactory requestOptionsFactory;

    static {
        defaultTransitionOptions = new GenericTransitionOptions<>();
    }

    public GlideContext(Context context, BitmapPool bitmapPool2,
                        RegistrySupplier supplier, ImageViewTargetFactory photoViewTargetFactory, Glide.RequestOptionsFactory RequestOptionsFactory2,
                        ArrayMap transitionOptions2, List list,
                        Engine engine2, MsgDispatcher msgDispatcher, int i) {
        // Wraps the application context rather than the one passed in, so holding this object does
        // not keep a shorter-lived context such as an activity referenced.
        super(context.getApplicationContext());
        this.bitmapPool = bitmapPool2;

        this.imageViewTargetFactory = photoViewTargetFactory;
        this.requestOptionsFactory = RequestOptionsFactory2;

        this.requestListeners = list;
        this.transitionOptions = transitionOptions2;

        this.engine = engine2;
        this.registry = msgDispatcher;

        this.logLevel = i;
        this.lazyRegistry = new GlideSuppliers(supplier);
    }

    public final Registry getRegistry() {
        // Delegates to the wrapper built from the supplier and casts, so the supplier must yield a
        // Registry or this throws ClassCastException.
        return (Registry) this.lazyRegistry.get();
    }
}
