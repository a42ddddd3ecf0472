/*
 * RequestBuilder subclass that gives every chained call a GlideRequest result by calling the
 * superclass and casting. A cast throws ClassCastException if the superclass returns another type.
 * Several names share one superclass path: apply and F_2 both call F_2; clone, e_5 and H_2 all
 * call H_2; L and load both call N; and y calls transform with true. Changing one member of such a
 * group without the others makes names that now agree give different results. GlideRequests.a is
 * where instances are built.
 */
package app.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

public final class GlideRequest<TranscodeType> extends RequestBuilder {
    /**
     * Arguments pass unchanged to RequestBuilder. GlideRequests.a supplies its inherited a and b
     * fields and itself as the manager.
     */
    public GlideRequest(final Glide glide, final RequestManager requestManager, final Class transcodeClass, final Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public final RequestBuilder E(final RequestListener requestListener) {
        return (GlideRequest) super.E(requestListener);
    }

    @Override
    public final BaseRequestOptions C(final Transformation[] transformations) {
        // An array of transformations goes through C, while the single-transformation y takes a
        // different route.
        return (GlideRequest) super.C(transformations);
    }

    @Override
    public final BaseRequestOptions y(final Transformation transformation) {
        // Same route as GlideOptions.y: the two-argument transform with true.
        return (GlideRequest) super.transform(transformation, true);
    }

    @Override
    public final BaseRequestOptions D() {
        return (GlideRequest) super.D();
    }

    @Override
    public final BaseRequestOptions apply(final BaseRequestOptions options) {
        // apply calls F_2 rather than the superclass's apply, so both names behave as one.
        return (GlideRequest) super.F_2(options);
    }

    @Override
    public final RequestBuilder F_2(final BaseRequestOptions options) {
        return (GlideRequest) super.F_2(options);
    }

    @Override
    public final RequestBuilder H_2() {
        return (GlideRequest) super.H_2();
    }

    @Override
    public final RequestBuilder P() {
        return (GlideRequest) super.P();
    }

    @Override
    public final BaseRequestOptions c() {
        return (GlideRequest) super.c();
    }

    @Override
    public final RequestBuilder Q(final DrawableTransitionOptions value) {
        return (GlideRequest) super.Q(value);
    }

    @Override
    public final RequestBuilder L(final Object model) {
        return (GlideRequest) super.N(model);
    }

    @Override
    public final RequestBuilder load(final String model) {
        // A String model goes through N like any other object passed to L.
        return (GlideRequest) super.N(model);
    }

    @Override
    public final Object clone() {
        // clone calls H_2 rather than Object.clone, so its result has the type H_2 returns and
        // must cast to GlideRequest.
        return (GlideRequest) super.H_2();
    }

    @Override
    public final BaseRequestOptions d() {
        return (GlideRequest) super.d();
    }

    @Override
    public final BaseRequestOptions e_5() {
        // e_5 also lands in H_2, not in the superclass's e_5.
        return (GlideRequest) super.H_2();
    }

    @Override
    public final BaseRequestOptions decode(final Class resourceClass) {
        return (GlideRequest) super.decode(resourceClass);
    }

    @Override
    public final BaseRequestOptions g(final DiskCacheStrategy strategy) {
        return (GlideRequest) super.g(strategy);
    }

    @Override
    public final BaseRequestOptions h() {
        return (GlideRequest) super.h();
    }

    @Override
    public final BaseRequestOptions i(final DownsampleStrategy strategy) {
        return (GlideRequest) super.i(strategy);
    }

    @Override
    public final BaseRequestOptions j(final int resourceId) {
        return (GlideRequest) super.j(resourceId);
    }

    @Override
    public final BaseRequestOptions m() {
        return (GlideRequest) super.m();
    }

    @Override
    public final BaseRequestOptions n() {
        return (GlideRequest) super.n();
    }

    @Override
    public final BaseRequestOptions o() {
        return (GlideRequest) super.o();
    }

    @Override
    public final BaseRequestOptions override(final int width, final int height) {
        return (GlideRequest) super.override(width, height);
    }

    @Override
    public final BaseRequestOptions r(final int resourceId) {
        return (GlideRequest) super.r(resourceId);
    }

    @Override
    public final BaseRequestOptions s() {
        return (GlideRequest) super.s();
    }

    @Override
    public final BaseRequestOptions set(final Option option, final Object value) {
        return (GlideRequest) super.set(option, value);
    }

    @Override
    public final BaseRequestOptions v(final Key value) {
        return (GlideRequest) super.v(value);
    }

    @Override
    public final BaseRequestOptions sizeMultiplier(final float sizeMultiplier) {
        return (GlideRequest) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public final BaseRequestOptions x() {
        return (GlideRequest) super.x();
    }
}
