/*
 * RequestManager subclass that hands out builders as GlideRequest instances and keeps its stored
 * options as GlideOptions. a creates each builder directly. The other builder methods cast the
 * superclass result and throw ClassCastException if it is not a GlideRequest.
 */
package app.glide;

import android.content.Context;
import android.graphics.Bitmap;

import app.imagecache.ImageLoadParams;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public final class GlideRequests extends RequestManager {
    public GlideRequests(final Glide glide, final Lifecycle lifecycle, final RequestManagerTreeNode requestManagerTreeNode, final Context context) {
        super(glide,lifecycle, requestManagerTreeNode, context);
    }

    @Override
    public final void t(RequestOptions toSet) {
        // foreign options are wrapped so the stored copy is always a GlideOptions
        if (!(toSet instanceof GlideOptions)) {
            toSet = new GlideOptions().apply(toSet);
        }
        synchronized (this) {
            // The options pass through e_5 and then b before being stored in the inherited field
            // j, and the monitor covers that write.
            j = toSet.e_5().b();
        }
    }

    @Override
    public final RequestBuilder p(final ImageLoadParams params) {
        return (GlideRequest) super.p(params);
    }

    @Override
    public final GlideRequest<Bitmap> c() {
        return (GlideRequest) super.c();
    }

    @Override
    public final RequestBuilder m() {
        return (GlideRequest) super.m();
    }

    @Override
    public final RequestBuilder n() {
        return (GlideRequest) super.n();
    }

    @Override
    public final RequestBuilder load(final String model) {
        return (GlideRequest) super.load(model);
    }

    @Override
    public final RequestBuilder a(final Class resourceClass) {
        // Passes the inherited fields a and b, with this manager as the RequestManager.
        return new GlideRequest(super.a, this, resourceClass, super.b);
    }
}
