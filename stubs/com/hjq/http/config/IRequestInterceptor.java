/* Stand-in for EasyHttp's IRequestInterceptor (com.hjq.http, not served): hooks on a request's parameters, OkHttp
 * request and reply. */
package com.hjq.http.config;

import com.hjq.http.model.HttpHeaders;
import com.hjq.http.model.HttpParams;
import com.hjq.http.request.HttpRequest;

import okhttp3.Request;
import okhttp3.Response;

public interface IRequestInterceptor {
    /** Called before the request is built: may add parameters and headers. */
    void interceptArguments(HttpRequest<?> httpRequest, HttpParams params, HttpHeaders headers);

    default Request interceptRequest(HttpRequest<?> httpRequest, Request request) {
        return request;
    }

    default Response interceptResponse(HttpRequest<?> httpRequest, Response response) {
        return response;
    }
}
