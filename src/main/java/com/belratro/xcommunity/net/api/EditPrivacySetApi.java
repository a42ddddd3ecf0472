/*
 * Updates one privacy entry at user/v1/privacy; privacy_type is an empty string until
 * setPrivacyType copies in a PrivacyType's text.
 */
package com.belratro.xcommunity.net.api;

import com.hjq.http.annotation.HttpRename;

import kotlin.jvm.internal.Intrinsics;

public final class EditPrivacySetApi extends BaseApi {

    @HttpRename("privacy_type")
    private String mPrivacyType = "";

    /**
     * The constructor text is sent, not the constant's name, so renaming a constant leaves the
     * request unchanged, but editing its text changes what is sent.
     */
    public enum PrivacyType {

        FOLLOW_LIST("关注列表"),
        FANS_LIST("粉丝列表"),
        PLAYING("在玩"),
        COMMENT("点评"),
        COLLECT("收藏"),
        PRIVATE_MSG("私信");

        private final String value;

        PrivacyType(String value) {
            this.value = value;
        }

        public final String getValue() {
            return this.value;
        }
    }

    public final void setPrivacyType(PrivacyType privacyType) {
        Intrinsics.checkNotNullParameter(privacyType, "type");
        this.mPrivacyType = privacyType.getValue();
    }

    @Override
    public final String getApi() {
        return "user/v1/privacy";
    }
}
