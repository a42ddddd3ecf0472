/*
 * Raised when a reply reports the login token as invalid.
 */
package com.belratro.xcommunity.net.exception;

import com.hjq.http.exception.HttpException;

/**
 *    desc   : 登录失效异常
 */
public final class TokenException extends HttpException {
    public TokenException(String message) {
        super(message);
    }
}
