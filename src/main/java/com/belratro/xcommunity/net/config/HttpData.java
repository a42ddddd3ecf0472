package com.belratro.xcommunity.net.config;

import okhttp3.Headers;

/**
 *    desc   : 请求结果基类
 */
public class HttpData<T> {

    /** 返回码 */
    private int status;
    /** 提示语 */
    private String msg;
    /** 数据 */
    private T data;
    /** The reply says the user registered just now (a notification tap waits for it: PushReceiverActivity). */
    private boolean is_registered;
    /** The reply says the user is new. */
    private boolean is_new_user;

    /**
     * Response Header
     */
    private Headers responseHeaders;

    public final T getData() {
        return data;
    }

    public final String getMsg() {
        return msg;
    }

    /**
     * Only status 0 counts as success; any other status, including the two codes below, makes
     * requestSuccess throw instead of returning the data.
     */
    public final boolean isSuccess() {
        return status == 0;
    }

    public final boolean isTokenInvalid() {
        return status == 10005;
    }

    public final boolean isOrderBeenUsed() {
        return status == 8001;
    }

    public final boolean isRegistered() {
        return is_registered;
    }

    public final boolean isNewUser() {
        return is_new_user;
    }

    public final void setResponseHeaders(Headers responseHeaders) {
        this.responseHeaders = responseHeaders;
    }
}
