/*
 * Handles the reply list requested by PostInteractionViewModel.loadReplies. On success it writes
 * the requested commentId into the returned bundle, so observers can tell which comment the
 * replies belong to, and then posts the bundle to replyComments. A null envelope or payload posts
 * nothing.
 */
package app.channel.ui;

import com.hjq.http.listener.HttpCallbackProxy;
import com.belratro.xcommunity.net.bean.ReplyCommentsBundle;
import com.belratro.xcommunity.net.config.HttpData;

import org.jetbrains.annotations.Nullable;

public class ReplyCommentsCallback extends HttpCallbackProxy<HttpData<ReplyCommentsBundle>> {
    public final int commentId;
    public final PostInteractionViewModel viewModel;


    public ReplyCommentsCallback(int commentId, PostInteractionViewModel viewModel) {
        super(null);
        this.commentId = commentId;
        this.viewModel = viewModel;
    }

    @Override
    public void onHttpSuccess(@Nullable HttpData<ReplyCommentsBundle> data) {
        super.onHttpSuccess(data);
        if (data == null) return;

        ReplyCommentsBundle bundle = data.getData();
        if (bundle != null) {
            bundle.setCommentId(commentId);
            viewModel.replyComments.postValue(bundle);
        }
    }

    /**
     * Failures post no error message.
     */
    @Override
    public void onHttpFail(@Nullable Exception e) {
        super.onHttpFail(e);
    }
}
