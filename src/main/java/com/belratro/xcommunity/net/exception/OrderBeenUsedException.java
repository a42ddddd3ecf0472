/*
 * Signals that the server reported an order as already used, and carries the server's message.
 */
package com.belratro.xcommunity.net.exception;

import com.hjq.http.exception.HttpException;

/**
 * 订单已被使用异常
 */
public final class OrderBeenUsedException extends HttpException {

    public OrderBeenUsedException(String message) {
        super(message);
    }
}
