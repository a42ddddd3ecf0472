/*
 * Requests feed/v1/channels with only the common BaseApi parameters.
 */
package com.belratro.xcommunity.net.api;

public final class GetChannelsApi extends BaseApi {

    @Override
    public final String getApi() {
        return "feed/v1/channels";
    }
}
