/*
 * Logout request with no parameters of its own; it only names "user/v1/logout".
 */
package com.belratro.xcommunity.net.api;

public final class LoginOutApi extends BaseApi {
    @Override
    public String getApi() {
        return "user/v1/logout";
    }
}
