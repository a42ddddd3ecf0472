/* Stand-in for EasyHttp's CancelException (com.hjq.http, not served): the request was cancelled or broke off. */
package com.hjq.http.exception;

public final class CancelException extends HttpException {
    public CancelException(String message, Throwable cause) {
        super(message, cause);
    }
}
