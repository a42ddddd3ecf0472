/*
 * Sends user/v1/follow for one target_user_id, a boxed Integer that stays null until
 * setTargetUserId assigns it.
 */
package com.belratro.xcommunity.net.api;

import com.hjq.http.annotation.HttpRename;

public final class FollowApi extends BaseApi {

    @HttpRename("target_user_id")
    private Integer mTargetUserId;

    public final void setTargetUserId(Integer targetUserId) {
        this.mTargetUserId = targetUserId;
    }

    @Override
    public final String getApi() {
        return "user/v1/follow";
    }
}
