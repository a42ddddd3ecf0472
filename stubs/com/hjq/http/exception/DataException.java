/* Stand-in for EasyHttp's DataException (com.hjq.http, not served): the reply could not be parsed. */
package com.hjq.http.exception;

public final class DataException extends HttpException {
    public DataException(String message, Throwable cause) {
        super(message, cause);
    }
}
