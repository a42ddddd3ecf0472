/*
 * Completes a reply publish started by PostInteractionViewModel.publishReply. Failure posts the
 * exception message to errorMessage, and success posts a locally built CommentReplyBean to
 * newReply. Only the reply id comes from the response. The text, attachment, target user, parent
 * comment and replied-to id are the values captured at construction, the author is the current
 * session user and the time comes from the device clock.
 */
package app.channel.ui;

import app.ui.layout.SessionPrefs;

import com.hjq.http.listener.HttpCallbackProxy;
import com.belratro.xcommunity.net.bean.CommentReplyBean;
import com.belratro.xcommunity.net.bean.PublishCommentReplyBean;
import com.belratro.xcommunity.net.bean.User;
import com.belratro.xcommunity.net.config.HttpData;

import org.jetbrains.annotations.Nullable;

import java.util.Objects;

public class PublishReplyCallback extends HttpCallbackProxy<HttpData<PublishCommentReplyBean>> {
    public final String content;
    public final String extra;
    public final User targetUser;
    public final int replyToId;
    public final int commentId;

    public final PostInteractionViewModel viewModel;

    public PublishReplyCallback(String content,
                         String extra,
                         User targetUser,
                         int replyToId,
                         int commentId,
                         PostInteractionViewModel viewModel) {
        super(null);
        this.content = content;
        this.extra = extra;
        this.targetUser = targetUser;
        this.replyToId = replyToId;
        this.commentId = commentId;
        this.viewModel = viewModel;
    }

    @Override
    public void onHttpFail(@Nullable Exception e) {
        super.onHttpFail(e);
        viewModel.errorMessage.postValue(e != null ? e.getMessage() : null);
    }

    @Override
    public void onHttpSuccess(@Nullable HttpData<PublishCommentReplyBean> data) {
        super.onHttpSuccess(data);
        if (data == null) return;

        PublishCommentReplyBean replyBean = data.getData();
        if (replyBean != null) {
            User currentUser = SessionPrefs.INSTANCE.getUserLiveData().getValue();
            // A missing session user throws a NullPointerException here, so no reply is posted.
            Objects.requireNonNull(currentUser);
            // The value passed after targetUser is derived from replyToId: 0 gives 0 and any other
            // id, for example 57, gives 1. replyToId itself is also passed unchanged as the last
            // argument.
            CommentReplyBean bean = new CommentReplyBean(
                    replyBean.getReply_id(),
                    content,
                    System.currentTimeMillis(),
                    false,
                    0,
                    null,
                    currentUser,
                    extra,
                    targetUser,
                    replyToId == 0 ? 0 : 1,
                    commentId,
                    replyToId
            );

            viewModel.newReply.postValue(bean);
        }
    }
}
