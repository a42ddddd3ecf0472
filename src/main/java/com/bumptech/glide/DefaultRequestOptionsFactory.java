package com.bumptech.glide;

import request.RequestOptionsUtil;

/**
 * Builds a new options object on each call, so changing one result does not affect later ones.
 */
public final class DefaultRequestOptionsFactory implements Glide.RequestOptionsFactory {

    @Override
    public final RequestOptionsUtil build() {
        return new RequestOptionsUtil();
    }
}
