/* Stand-in for EasyHttp's DeleteBodyRequest (com.hjq.http, not served): a DELETE request with a body. */
package com.hjq.http.request;

import androidx.lifecycle.LifecycleOwner;

public final class DeleteBodyRequest extends BodyRequest<DeleteBodyRequest> {
    public DeleteBodyRequest(LifecycleOwner owner) {
        super(owner);
    }

    @Override
    protected String getRequestMethod() {
        return "DELETE";
    }
}
