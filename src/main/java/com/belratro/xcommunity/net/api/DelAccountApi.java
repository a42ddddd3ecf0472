/*
 * Calls user/v1/unregister with only the common BaseApi parameters.
 */
package com.belratro.xcommunity.net.api;

public final class DelAccountApi extends BaseApi {

    @Override
    public final String getApi() {
        return "user/v1/unregister";
    }
}
