/*
 * Requests msg/v1/unreadMsgNum with only the common BaseApi parameters.
 */
package com.belratro.xcommunity.net.api;

public final class GetUnReadMsgApi extends BaseApi {

    @Override
    public final String getApi() {
        return "msg/v1/unreadMsgNum";
    }
}
