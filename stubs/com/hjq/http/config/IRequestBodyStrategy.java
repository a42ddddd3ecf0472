/* Stand-in for EasyHttp's IRequestBodyStrategy (com.hjq.http, not served): builds a request body from the
 * parameters. */
package com.hjq.http.config;

import com.hjq.http.model.HttpParams;

import okhttp3.RequestBody;

public interface IRequestBodyStrategy {
    RequestBody createBody(HttpParams params);
}
