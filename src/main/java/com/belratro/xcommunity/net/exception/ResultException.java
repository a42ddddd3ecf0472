/*
 * Reports a reply that parsed but carried a non-success status. It keeps the whole HttpData so
 * handlers can read its message, data and flags.
 */
package com.belratro.xcommunity.net.exception;

import com.hjq.http.exception.HttpException;
import com.belratro.xcommunity.net.config.HttpData;

/**
 *    desc   : 请求成功，结果失败异常
 */
public final class ResultException extends HttpException {

    private final HttpData<?> mData;

    public ResultException(String message, HttpData<?> data) {
        super(message);
        mData = data;
    }

    public HttpData<?> getHttpData() {
        return mData;
    }
}
