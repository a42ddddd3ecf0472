/* Stand-in for EasyHttp's BodyRequest (com.hjq.http, not served): a request that sends its parameters in a body. */
package com.hjq.http.request;

import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.EasyConfig;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.HttpParams;

import okhttp3.RequestBody;

public abstract class BodyRequest<T extends BodyRequest<?>> extends HttpRequest<T> {
    protected BodyRequest(LifecycleOwner owner) {
        super(owner);
    }

    /** The api's own body type if it names one (IRequestType), else the server's. */
    @Override
    protected RequestBody createBody(HttpParams params) {
        return (getRequestApi() instanceof IRequestType ? ((IRequestType) getRequestApi()).getBodyType()
                : EasyConfig.getInstance().getServer().getBodyType()).createBody(params);
    }
}
