/*
 * Token refresh request with no parameters of its own; it only names "user/v1/refresh_token".
 */
package com.belratro.xcommunity.net.api;

public final class RefreshTokenApi extends BaseApi {
    @Override
    public String getApi() {
        return "user/v1/refresh_token";
    }
}
