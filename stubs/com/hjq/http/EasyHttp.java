/* Stand-in for EasyHttp's entry point (com.hjq.http, not served): starts a request of each HTTP method, bound to a
 * lifecycle. */
package com.hjq.http;

import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.request.DeleteBodyRequest;
import com.hjq.http.request.DeleteRequest;
import com.hjq.http.request.GetRequest;
import com.hjq.http.request.PostRequest;
import com.hjq.http.request.PutRequest;

public final class EasyHttp {
    private EasyHttp() {
    }

    public static GetRequest get(LifecycleOwner owner) {
        return new GetRequest(owner);
    }

    public static PostRequest post(LifecycleOwner owner) {
        return new PostRequest(owner);
    }

    public static PutRequest put(LifecycleOwner owner) {
        return new PutRequest(owner);
    }

    /** DELETE with the parameters in the query string. */
    public static DeleteRequest delete(LifecycleOwner owner) {
        return new DeleteRequest(owner);
    }

    /** DELETE with the parameters in a body. */
    public static DeleteBodyRequest deleteBody(LifecycleOwner owner) {
        return new DeleteBodyRequest(owner);
    }
}
