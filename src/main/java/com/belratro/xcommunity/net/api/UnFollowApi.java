/*
 * Unfollow request to "user/v1/unfollow" for the user whose id setTargetUserId stores as
 * target_user_id.
 */
package com.belratro.xcommunity.net.api;

import com.hjq.http.annotation.HttpRename;

public final class UnFollowApi extends BaseApi {
    @HttpRename("target_user_id")
    private Integer mTargetUserId;

    @Override
    public String getApi() {
        return "user/v1/unfollow";
    }


    /**
     * A null id is accepted and stored as is.
     */
    public final void setTargetUserId(Integer aTargetUserId) {
        this.mTargetUserId = aTargetUserId;
    }

}
