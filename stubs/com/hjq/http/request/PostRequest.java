/* Stand-in for EasyHttp's PostRequest (com.hjq.http, not served): a POST request with a body. */
package com.hjq.http.request;

import androidx.lifecycle.LifecycleOwner;

public final class PostRequest extends BodyRequest<PostRequest> {
    public PostRequest(LifecycleOwner owner) {
        super(owner);
    }

    @Override
    protected String getRequestMethod() {
        return "POST";
    }
}
