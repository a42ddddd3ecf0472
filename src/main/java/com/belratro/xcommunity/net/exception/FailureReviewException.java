/*
 * Signals a failed content review, thrown as an HttpException subtype carrying only a message.
 */
package com.belratro.xcommunity.net.exception;

import com.hjq.http.exception.HttpException;

/**
 * 自定义异常：  审核失败
 */
public final class FailureReviewException extends HttpException {

    public FailureReviewException(String message) {
        super(message);
    }

}
