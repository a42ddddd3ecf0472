/* Stand-in for EasyHttp's DeleteRequest (com.hjq.http, not served): a DELETE request with its parameters in the
 * query string. */
package com.hjq.http.request;

import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.model.HttpParams;

import okhttp3.RequestBody;

public final class DeleteRequest extends HttpRequest<DeleteRequest> {
    public DeleteRequest(LifecycleOwner owner) {
        super(owner);
    }

    @Override
    protected String getRequestMethod() {
        return "DELETE";
    }

    /** No body: HttpRequest puts the parameters in the URL. */
    @Override
    protected RequestBody createBody(HttpParams params) {
        return null;
    }
}
