/*
 * Marks a request the app treats as blocked, raised as an HttpException subtype.
 */
package com.belratro.xcommunity.net.exception;

import com.hjq.http.exception.HttpException;

public final class BlockedException extends HttpException {
    public BlockedException(String message) {
        super(message);
    }
}
