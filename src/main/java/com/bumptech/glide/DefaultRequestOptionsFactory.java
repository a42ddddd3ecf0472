/*
 * Default options factory: each build call returns a fresh, unconfigured RequestOptions instance.
 */
package com.bumptech.glide;

import com.bumptech.glide.request.RequestOptions;

public final class DefaultRequestOptionsFactory implements Glide.RequestOptionsFactory {

    @Override
    public final RequestOptions build() {
        return new RequestOptions();
    }
}
