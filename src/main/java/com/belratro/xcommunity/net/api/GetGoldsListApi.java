/*
 * Requests product/v1/golds with only the common BaseApi parameters.
 */
package com.belratro.xcommunity.net.api;

public final class GetGoldsListApi extends BaseApi {

    @Override
    public final String getApi() {
        return "product/v1/golds";
    }
}
