/* Stand-in for EasyHttp's PutRequest (com.hjq.http, not served): a PUT request with a body. */
package com.hjq.http.request;

import androidx.lifecycle.LifecycleOwner;

public final class PutRequest extends BodyRequest<PutRequest> {
    public PutRequest(LifecycleOwner owner) {
        super(owner);
    }

    @Override
    protected String getRequestMethod() {
        return "PUT";
    }
}
