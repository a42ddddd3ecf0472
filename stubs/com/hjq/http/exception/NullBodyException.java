/* Stand-in for EasyHttp's NullBodyException (com.hjq.http, not served): the reply had no body. */
package com.hjq.http.exception;

public final class NullBodyException extends HttpException {
    public NullBodyException(String message) {
        super(message);
    }
}
