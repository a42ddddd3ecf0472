/* Stand-in for EasyHttp's HttpException (com.hjq.http, not served): base of the request failures handed to
 * listeners. */
package com.hjq.http.exception;

public class HttpException extends Exception {
    private String mMessage;

    public HttpException(String message) {
        super(message);
        mMessage = message;
    }

    public HttpException(String message, Throwable cause) {
        super(message, cause);
        mMessage = message;
    }

    /** Lets a handler replace the message with a localized one. */
    public void setMessage(String message) {
        mMessage = message;
    }

    @Override
    public String getMessage() {
        return mMessage;
    }
}
