/*
 * Requests a token from base/v1/stsToken for one business type; business_type defaults to "BG",
 * and setBusinessType replaces it with the chosen constant's string.
 */
package com.belratro.xcommunity.net.api;

import com.hjq.http.annotation.HttpRename;

import kotlin.jvm.internal.Intrinsics;

public final class GetStsTokenApi extends BaseApi {

    /**
     * Each constant's string equals its own name, so for these three constants the value sent
     * matches name().
     */
    public enum StsBusinessType {

        BG("BG"),
        AVATAR("AVATAR"),
        IM("IM");

        private final String value;

        StsBusinessType(String value) {
            this.value = value;
        }

        public final String getValue() {
            return this.value;
        }
    }

    @HttpRename("business_type")
    private String mBusinessType = "BG";

    public final void setBusinessType(StsBusinessType type) {
        Intrinsics.checkNotNullParameter(type, "type");
        this.mBusinessType = type.getValue();
    }

    @Override
    public final String getApi() {
        return "base/v1/stsToken";
    }
}
