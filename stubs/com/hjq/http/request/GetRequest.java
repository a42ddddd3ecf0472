/* Stand-in for EasyHttp's GetRequest (com.hjq.http, not served): a GET request with its parameters in the query
 * string. */
package com.hjq.http.request;

import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.model.HttpParams;

import okhttp3.RequestBody;

public final class GetRequest extends HttpRequest<GetRequest> {
    public GetRequest(LifecycleOwner owner) {
        super(owner);
    }

    @Override
    protected String getRequestMethod() {
        return "GET";
    }

    /** No body: HttpRequest puts the parameters in the URL. */
    @Override
    protected RequestBody createBody(HttpParams params) {
        return null;
    }
}
