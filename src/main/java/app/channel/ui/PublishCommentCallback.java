/*
 * Completes a comment publish started by PostInteractionViewModel.publishComment. Failure posts
 * the exception message to errorMessage. On success only the new comment id is taken from the
 * response; a CommentBean is then built locally from the sent text, the attachment held in extra,
 * the current time and the session user, and posted to newComment.
 */
package app.channel.ui;

import app.ui.layout.SessionPrefs;

import com.hjq.http.listener.HttpCallbackProxy;
import com.belratro.xcommunity.net.bean.CommentBean;
import com.belratro.xcommunity.net.bean.PublishCommentBean;
import com.belratro.xcommunity.net.bean.User;
import com.belratro.xcommunity.net.config.HttpData;

import org.jetbrains.annotations.Nullable;

import java.util.Objects;

public class PublishCommentCallback extends HttpCallbackProxy<HttpData<PublishCommentBean>> {
    public final String content;
    public final String extra;

    public final PostInteractionViewModel viewModel;

    @Override
    public void onHttpFail(@Nullable Exception e) {
        super.onHttpFail(e);
        viewModel.errorMessage.postValue( e != null ? e.getMessage() : null);
    }

    @Override
    public void onHttpSuccess(@Nullable HttpData<PublishCommentBean> data) {
        super.onHttpSuccess(data);
        // A null response envelope posts nothing, so observers see neither a new comment nor an
        // error.
        if (data == null) return;

        PublishCommentBean commentBean = data.getData();
        if (commentBean != null) {
            User currentUser = SessionPrefs.INSTANCE.getUserLiveData().getValue();
            // A missing session user ends here with a NullPointerException instead of producing a
            // comment without an author.
            Objects.requireNonNull(currentUser);
            CommentBean bean = new CommentBean(
                    commentBean.getComment_id(),
                    content,
                    System.currentTimeMillis(),
                    false,
                    0,
                    null,
                    0,
                    null,
                    extra,
                    currentUser
            );

            viewModel.newComment.postValue(bean);
        }
    }

    public PublishCommentCallback(String content, String extra, PostInteractionViewModel viewModel) {
        super(null);
        this.content = content;
        this.extra = extra;
        this.viewModel = viewModel;
    }

}
