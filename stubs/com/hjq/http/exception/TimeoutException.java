/* Stand-in for EasyHttp's TimeoutException (com.hjq.http, not served): the request timed out. */
package com.hjq.http.exception;

public final class TimeoutException extends HttpException {
    public TimeoutException(String message, Throwable cause) {
        super(message, cause);
    }
}
