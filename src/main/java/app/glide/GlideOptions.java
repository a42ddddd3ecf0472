/*
 * RequestOptions subclass whose overrides call the superclass and cast the result to GlideOptions,
 * so chained option calls keep this type. Each cast throws ClassCastException if the superclass
 * returns some other type. Apart from y, clone and l, each override calls the superclass method of
 * the same name. GlideRequests.t uses apply to wrap options of any other type.
 */
package app.glide;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

public final class GlideOptions extends RequestOptions {
    @Override
    public final BaseRequestOptions y(final Transformation transformation) {
        // Goes through the two-argument transform with true, not through the superclass's y.
        return (GlideOptions) super.transform(transformation, true);
    }

    @Override
    public final BaseRequestOptions D() {
        return (GlideOptions) super.D();
    }

    @Override
    public final GlideOptions apply(final BaseRequestOptions<?> options) {
        // Returns GlideOptions itself, which lets GlideRequests.t assign the wrapped result
        // directly.
        return (GlideOptions) super.apply(options);
    }

    @Override
    public final BaseRequestOptions b() {
        return (GlideOptions) super.b();
    }

    @Override
    public final Object clone() {
        // clone goes through e_5, so clone and e_5 share one path and the result must cast to
        // GlideOptions.
        return (GlideOptions) super.e_5();
    }

    @Override
    public final BaseRequestOptions e_5() {
        return (GlideOptions) super.e_5();
    }

    @Override
    public final BaseRequestOptions decode(final Class resourceClass) {
        return (GlideOptions) super.decode(resourceClass);
    }

    @Override
    public final BaseRequestOptions g(final DiskCacheStrategy strategy) {
        return (GlideOptions) super.g(strategy);
    }

    @Override
    public final BaseRequestOptions i(final DownsampleStrategy strategy) {
        return (GlideOptions) super.i(strategy);
    }

    @Override
    public final BaseRequestOptions j(final int resourceId) {
        return (GlideOptions) super.j(resourceId);
    }

    @Override
    public final BaseRequestOptions l() {
        // Unlike the other overrides, l skips the superclass method. It sets the inherited field t
        // and returns this same instance.
        super.t = true;
        return this;
    }

    @Override
    public final BaseRequestOptions m() {
        return (GlideOptions) super.m();
    }

    @Override
    public final BaseRequestOptions n() {
        return (GlideOptions) super.n();
    }

    @Override
    public final BaseRequestOptions o() {
        return (GlideOptions) super.o();
    }

    @Override
    public final BaseRequestOptions override(final int width, final int height) {
        return (GlideOptions) super.override(width, height);
    }

    @Override
    public final BaseRequestOptions r(final int resourceId) {
        return (GlideOptions) super.r(resourceId);
    }

    @Override
    public final BaseRequestOptions s() {
        return (GlideOptions) super.s();
    }

    @Override
    public final BaseRequestOptions set(final Option option, final Object value) {
        return (GlideOptions) super.set(option, value);
    }

    @Override
    public final BaseRequestOptions v(final Key value) {
        return (GlideOptions) super.v(value);
    }

    @Override
    public final BaseRequestOptions sizeMultiplier(final float sizeMultiplier) {
        return (GlideOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public final BaseRequestOptions x() {
        return (GlideOptions) super.x();
    }
}
