/* Stand-in for EasyHttp's NetworkException (com.hjq.http, not served): no network. */
package com.hjq.http.exception;

public final class NetworkException extends HttpException {
    public NetworkException(String message, Throwable cause) {
        super(message, cause);
    }
}
