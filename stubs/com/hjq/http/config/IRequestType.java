/* Stand-in for EasyHttp's IRequestType (com.hjq.http, not served): how a request's parameters go into its body. */
package com.hjq.http.config;

public interface IRequestType {
    IRequestBodyStrategy getBodyType();
}
