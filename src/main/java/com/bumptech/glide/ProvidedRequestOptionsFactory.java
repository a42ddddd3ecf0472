package com.bumptech.glide;

import request.RequestOptionsUtil;

public final class ProvidedRequestOptionsFactory implements Glide.RequestOptionsFactory {

    public final RequestOptionsUtil requestOptions;

    /**
     * null is accepted, and build then falls back to new default options.
     */
    public ProvidedRequestOptionsFactory(RequestOptionsUtil requestOptionsUtil) {
        this.requestOptions=requestOptionsUtil;
    }

    @Override
    public final RequestOptionsUtil build() {
        RequestOptionsUtil requestOptions = this.requestOptions;
        // When set, every call returns this same instance, so changes to it are seen by all
        // callers.
        if (requestOptions != null) {
            return requestOptions;
        }

        return new RequestOptionsUtil();
    }
}
