/* Stand-in for EasyHttp's ServerException (com.hjq.http, not served): the server could not be reached. */
package com.hjq.http.exception;

public final class ServerException extends HttpException {
    public ServerException(String message, Throwable cause) {
        super(message, cause);
    }
}
