/*
 * Fetches user/v1/info for target_user_id, which is 0 until a setter runs.
 */
package com.belratro.xcommunity.net.api;

import com.hjq.http.annotation.HttpRename;

public final class GetUserInfoApi extends BaseApi {

    @HttpRename("target_user_id")
    private int mTargetUserId;

    public final void setTargetUserId(int targetUserId) {
        this.mTargetUserId = targetUserId;
    }

    /**
     * Sets the inherited user_id and target_user_id to the same id, replacing the session user
     * read in BaseApi's constructor.
     */
    public final void setUserAndTargetUserId(int userId) {
        setUserId(userId);
        this.mTargetUserId = userId;
    }

    @Override
    public final String getApi() {
        return "user/v1/info";
    }
}
