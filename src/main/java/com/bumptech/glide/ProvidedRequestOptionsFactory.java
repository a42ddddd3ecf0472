/*
 * Options factory around a caller-provided RequestOptions: build returns that same instance on
 * every call, so changes to it show up in later builds.
 */
package com.bumptech.glide;

import com.bumptech.glide.request.RequestOptions;

public final class ProvidedRequestOptionsFactory implements Glide.RequestOptionsFactory {

    public final RequestOptions requestOptions;

    public ProvidedRequestOptionsFactory(RequestOptions requestOptionsUtil) {
        this.requestOptions=requestOptionsUtil;
    }

    @Override
    public final RequestOptions build() {
        RequestOptions requestOptions = this.requestOptions;
        // A null argument falls back to a new blank RequestOptions on each call.
        if (requestOptions != null) {
            return requestOptions;
        }

        return new RequestOptions();
    }
}
