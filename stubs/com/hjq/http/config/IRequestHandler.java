/* Stand-in for EasyHttp's IRequestHandler (com.hjq.http, not served): the app's reply parser and error mapper. */
package com.hjq.http.config;

import com.hjq.http.request.HttpRequest;

import java.lang.reflect.Type;

import okhttp3.Response;

public interface IRequestHandler {
    /** Turns a reply into an object of the listener's type, or throws. */
    Object requestSuccess(HttpRequest<?> httpRequest, Response response, Type type) throws Exception;

    /** Maps any failure to the exception handed to the listener. */
    Exception requestFail(HttpRequest<?> httpRequest, Exception e);

    Exception downloadFail(HttpRequest<?> httpRequest, Exception e);

    Object readCache(HttpRequest<?> httpRequest, Type type, long cacheTime);

    boolean writeCache(HttpRequest<?> httpRequest, Response response, Object result);

    void clearCache();
}
