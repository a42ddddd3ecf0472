/*
 * Files a complaint through feed/v1/complaint against a comment, a feed or a reply. Each of the
 * three set*Complaint methods fills target_user_id, content and one target id. The ids that are
 * not chosen keep their 0 default, and target_user_id is -1 until one of these setters runs.
 */
package com.belratro.xcommunity.net.api;

import com.hjq.http.annotation.HttpRename;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ComplainApi extends BaseApi {
    @HttpRename("target_user_id")
    private int mTargetUserId = -1;

    @HttpRename("comment_id")
    private int mCommentId;

    @HttpRename("reply_id")
    private int mReplyId;

    @HttpRename("feed_id")
    private int mfeedId;

    @HttpRename("content")
    private String mContent;

    @HttpRename("reasons")
    private List<String> mReasons;

    @HttpRename("images")
    private List<String> mImages;

    /**
     * A null content fails the Kotlin null check before any field is written, so the object keeps
     * its earlier state.
     */
    public final void setCommentComplaint(int targetUserId, int commentId, String content) {
        Intrinsics.checkNotNullParameter(content, "content");
        this.mTargetUserId = targetUserId;
        this.mContent = content;
        this.mCommentId = commentId;
    }

    /**
     * None of these setters clears the ids set by the others, so calling two of them on one object
     * leaves both target ids set.
     */
    public final void setFeedComplaint(int targetUserId, int feedId, String content) {
        Intrinsics.checkNotNullParameter(content, "content");
        this.mTargetUserId = targetUserId;
        this.mContent = content;
        this.mfeedId = feedId;
    }

    public final void setReplyComplaint(int targetUserId, int replyId, String content) {
        Intrinsics.checkNotNullParameter(content, "content");
        this.mTargetUserId = targetUserId;
        this.mContent = content;
        this.mReplyId = replyId;
    }

    /**
     * The reasons picked from base/v1/complaintReasons and the URLs of the uploaded screenshots,
     * sent with the complaint set above.
     */
    public final void setReasonsAndImages(List<String> reasons, List<String> images) {
        this.mReasons = reasons;
        this.mImages = images;
    }

    @Override
    public final String getApi() {
        return "feed/v1/complaint";
    }
}
