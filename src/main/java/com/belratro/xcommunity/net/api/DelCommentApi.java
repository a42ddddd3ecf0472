/*
 * Targets feed/v1/comment with a comment_id, a boxed Integer that stays null until setCommentId
 * runs.
 */
package com.belratro.xcommunity.net.api;

import com.hjq.http.annotation.HttpRename;

public final class DelCommentApi extends BaseApi {

    @HttpRename("comment_id")
    private Integer mCommentId;

    public final void setCommentId(Integer commentId) {
        this.mCommentId = commentId;
    }

    @Override
    public final String getApi() {
        return "feed/v1/comment";
    }
}
