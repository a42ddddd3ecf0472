/*
 * Drives a post screen's network calls through EasyHttp and reports their results through
 * MutableLiveData fields that the screen observes. Each public method builds one API object and
 * wraps it in a GET, POST or DELETE request tied to the caller's LifecycleOwner. It then hands the
 * request a callback, either an inline one or one of the callback classes in this package, which
 * posts the outcome; most failures post an error message. The four toggle methods share one
 * pattern: a pending flag per kind rejects a second toggle until the first answers, and the
 * callbacks clear it. Comment paging keeps commentPage and noMoreComments between calls to
 * loadComments.
 */
package app.channel.ui;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallbackProxy;
import com.hjq.http.request.BodyRequest;
import com.hjq.http.request.DeleteRequest;
import com.hjq.http.request.GetRequest;
import com.hjq.http.request.HttpRequest;
import com.hjq.http.request.PostRequest;
import com.belratro.xcommunity.net.api.AVGDetailApi;
import com.belratro.xcommunity.net.api.CollectApi;
import com.belratro.xcommunity.net.api.CommentsListApi;
import com.belratro.xcommunity.net.api.DelCommentApi;
import com.belratro.xcommunity.net.api.DelReplyApi;
import com.belratro.xcommunity.net.api.FollowApi;
import com.belratro.xcommunity.net.api.LikeApi;
import com.belratro.xcommunity.net.api.PostDetailApi;
import com.belratro.xcommunity.net.api.PublishCommentApi;
import com.belratro.xcommunity.net.api.ReplyCommentApi;
import com.belratro.xcommunity.net.api.ReplyCommentsListApi;
import com.belratro.xcommunity.net.api.UnCollectApi;
import com.belratro.xcommunity.net.api.UnFollowApi;
import com.belratro.xcommunity.net.api.UnLikeApi;
import com.belratro.xcommunity.net.bean.AVGDetailBean;
import com.belratro.xcommunity.net.bean.CommentBean;
import com.belratro.xcommunity.net.bean.CommentReplyBean;
import com.belratro.xcommunity.net.bean.CommentsBundle;
import com.belratro.xcommunity.net.bean.DelCommentReplyBean;
import com.belratro.xcommunity.net.bean.FeedsDetailBean;
import com.belratro.xcommunity.net.bean.LikeCommentsBundle;
import com.belratro.xcommunity.net.bean.PostDetailBean;
import com.belratro.xcommunity.net.bean.ReplyCommentsBundle;
import com.belratro.xcommunity.net.bean.User;
import com.belratro.xcommunity.net.config.HttpData;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

/**
 * 帖子交互视图模型，管理评论、点赞、关注、收藏相关数据与网络状态。
 */
public final class PostInteractionViewModel extends ViewModel {
    /**
     * Holds only the most recent page returned by loadComments, not the pages loaded so far,
     * because each post replaces the value.
     */
    public final MutableLiveData<List<CommentBean>> comments = new MutableLiveData<List<CommentBean>>();
    /**
     * Replies for one comment; ReplyCommentsCallback stamps the bundle with the requested comment
     * id before posting it.
     */
    public final MutableLiveData<ReplyCommentsBundle> replyComments = new MutableLiveData<ReplyCommentsBundle>();
    public final MutableLiveData<FeedsDetailBean> feedDetail = new MutableLiveData<FeedsDetailBean>();
    /**
     * Set only by loadAvgDetail, and only when the response carries a non-null payload.
     */
    public final MutableLiveData<AVGDetailBean> avgDetail = new MutableLiveData<AVGDetailBean>();
    public final MutableLiveData<PostDetailBean> postDetail = new MutableLiveData<PostDetailBean>();
    /**
     * Posted by PublishCommentCallback with a comment built from the sent content and the session
     * user, not fetched back from the server.
     */
    public final MutableLiveData<CommentBean> newComment = new MutableLiveData<CommentBean>();
    /**
     * Posted by PublishReplyCallback with a reply built locally from the values captured when
     * publishReply was called.
     */
    public final MutableLiveData<CommentReplyBean> newReply = new MutableLiveData<CommentReplyBean>();
    public final MutableLiveData<DelCommentReplyBean> deletedComment = new MutableLiveData<DelCommentReplyBean>();
    /**
     * Shared failure channel: it carries the exception message, or null when the exception is
     * null. postValue keeps only the latest pending value, so two failures arriving before the
     * main thread runs show up as one.
     */
    public final MutableLiveData<String> errorMessage = new MutableLiveData<String>();
    /**
     * followState, feedLikeState and collectState each receive the state the user asked for,
     * posted only after the server accepted it, so they never change on a failure.
     */
    public final MutableLiveData<Boolean> followState = new MutableLiveData<Boolean>();
    public final MutableLiveData<Boolean> feedLikeState = new MutableLiveData<Boolean>();
    public final MutableLiveData<Boolean> collectState = new MutableLiveData<Boolean>();
    /**
     * Carries the requested like value and the comment or reply id taken from the beans passed to
     * toggleCommentLike.
     */
    public final MutableLiveData<LikeCommentsBundle> commentLikeState = new MutableLiveData<LikeCommentsBundle>();

    /**
     * Guard flags: a toggle returns at once while its flag is true. The flag is set once the
     * request is built, and the success and failure callbacks clear it.
     */
    public boolean feedLikePending;
    public boolean followPending;
    public boolean collectPending;
    public boolean commentLikePending;

    /**
     * Set once a page comes back with fewer than 20 comments. loadComments itself never reads it,
     * so callers decide whether to ask for another page.
     */
    public boolean noMoreComments;
    /**
     * One-based page index sent with the next loadComments request. It advances only after a
     * successful page, so a failed load asks for the same page again, and after two good loads the
     * next request asks for page 3.
     */
    public int commentPage = 1;

    /**
     * Deletes the comment when commentId is present, otherwise the reply; the posted result keeps
     * both so observers can tell which kind was removed.
     */
    public final void deleteComment(@NotNull LifecycleOwner lifecycleOwner, @Nullable Integer commentId, @Nullable Integer replyId) {
        HttpRequest request = EasyHttp.delete(lifecycleOwner);
        DelCommentApi api = new DelCommentApi();
        api.setCommentId(commentId);
        ((DeleteRequest) request.api(commentId != null ? api : new DelReplyApi().setReplyId(replyId))).request(new HttpCallbackProxy<HttpData<Object>>(null) {

            @Override
            public void onHttpFail(@Nullable Exception e) {
                super.onHttpFail(e);
                PostInteractionViewModel.this.errorMessage.postValue(e != null ? e.getMessage() : null);
            }

            @Override
            public void onHttpSuccess(@Nullable HttpData<Object> data) {
                super.onHttpSuccess(data);
                // Posts the ids the caller passed; the response body is not read.
                PostInteractionViewModel.this.deletedComment.postValue(new DelCommentReplyBean(commentId, replyId));
            }
        });
    }

    /**
     * Fetches the AVG detail for feedId. Failures post to errorMessage, while a success with a
     * null envelope or null payload posts nothing and leaves avgDetail at its previous value.
     */
    public final void loadAvgDetail(@NotNull LifecycleOwner lifecycleOwner, int feedId) {
        HttpRequest request = EasyHttp.get(lifecycleOwner);
        AVGDetailApi api = new AVGDetailApi();
        api.setFeedId(feedId);
        ((GetRequest) request.api(api)).request(new HttpCallbackProxy<HttpData<AVGDetailBean>>(null) {

            @Override
            public void onHttpFail(@Nullable Exception e) {
                super.onHttpFail(e);
                PostInteractionViewModel.this.errorMessage.postValue(e != null ? e.getMessage() : null);

            }

            @Override
            public void onHttpSuccess(@Nullable HttpData<AVGDetailBean> data) {
                super.onHttpSuccess(data);
                if (data == null) return;

                AVGDetailBean feedsBean = data.getData();
                if (feedsBean != null) {
                    PostInteractionViewModel.this.avgDetail.postValue(feedsBean);
                }
            }
        });
    }

    /**
     * Requests page commentPage of the feed's comments. A failure posts no error and changes
     * neither commentPage nor noMoreComments.
     */
    public final void loadComments(@NotNull LifecycleOwner lifecycleOwner, int feedId) {

        HttpRequest request = EasyHttp.get(lifecycleOwner);
        CommentsListApi api = new CommentsListApi();
        api.setFeedIdAndPageIndex(feedId, commentPage);
        ((GetRequest) request.api(api)).request(new HttpCallbackProxy<HttpData<CommentsBundle>>(null) {

            public void onHttpFail(@Nullable Exception e) {
                super.onHttpFail(e);
            }

            public void onHttpSuccess(@Nullable HttpData<CommentsBundle> data) {
                super.onHttpSuccess(data);
                if (data == null) return;
                CommentsBundle bundle = data.getData();
                if (bundle == null) return;
                List<CommentBean> list = bundle.getComments();
                // 不足一页时视为没有更多评论
                if (list.size() < 20) {
                    noMoreComments = true;
                }
                // The counter advances even on a short last page, for example from 3 to 4 after a
                // page of 7 comments.
                commentPage++;
                PostInteractionViewModel.this.comments.postValue(list);
            }
        });
    }

    /**
     * Same shape as loadAvgDetail but using PostDetailApi; only a non-null payload reaches
     * postDetail.
     */
    public final void loadPostDetail(@NotNull LifecycleOwner lifecycleOwner, int feedId) {

        HttpRequest request = EasyHttp.get(lifecycleOwner);
        PostDetailApi api = new PostDetailApi();
        api.setFeedId(feedId);
        ((GetRequest) request.api(api)).request(new HttpCallbackProxy<HttpData<PostDetailBean>>(null) {

            @Override
            public void onHttpFail(@Nullable Exception e) {
                super.onHttpFail(e);
                PostInteractionViewModel.this.errorMessage.postValue(e != null ? e.getMessage() : null);
            }

            @Override
            public void onHttpSuccess(@Nullable HttpData<PostDetailBean> data) {
                super.onHttpSuccess(data);
                if (data == null) return;
                PostDetailBean detailBean = data.getData();
                if (detailBean != null) {
                    PostInteractionViewModel.this.postDetail.postValue(detailBean);
                }
            }

        });
    }

    /**
     * Fetches the replies under commentId, passing replyId to the query as given, including null.
     * ReplyCommentsCallback posts the result and ignores failures.
     */
    public final void loadReplies(@NotNull LifecycleOwner lifecycleOwner, int feedId, int commentId, @Nullable Integer replyId) {
        HttpRequest request = EasyHttp.get(lifecycleOwner);
        ReplyCommentsListApi api = new ReplyCommentsListApi();
        api.setReplyQuery(feedId, commentId, replyId);
        ((GetRequest) request.api(api))
                .request(new ReplyCommentsCallback(commentId, PostInteractionViewModel.this));

    }

    /**
     * Sends a new comment. The content and attachment also go to PublishCommentCallback, because
     * the comment posted afterwards is built from them rather than from the response.
     */
    public final void publishComment(@NotNull LifecycleOwner lifecycleOwner, @Nullable Integer feedUserId, int feedId, @NotNull String content, @Nullable String attachment) {

        HttpRequest request = EasyHttp.post(lifecycleOwner);
        PublishCommentApi api = new PublishCommentApi();
        api.setComment(feedUserId, feedId, content, attachment);
        ((PostRequest) request.api(api)).request(new PublishCommentCallback(content, attachment, PostInteractionViewModel.this));
    }

    /**
     * targetUser must be non-null, since its user id is read here. The callback keeps targetUser,
     * replyTargetId and commentId to build the posted reply locally.
     */
    public final void publishReply(@NotNull LifecycleOwner lifecycleOwner, @NotNull User targetUser, int feedId, int commentId, @NotNull String content, int replyTargetId, @Nullable String attachment) {

        HttpRequest request = EasyHttp.post(lifecycleOwner);
        ReplyCommentApi api = new ReplyCommentApi();
        api.setReply(targetUser.getUser_id(), feedId, commentId, content, replyTargetId, attachment);
        ((PostRequest) request.api(api))
                .request(new PublishReplyCallback(content, attachment, targetUser, replyTargetId, commentId, PostInteractionViewModel.this));
    }

    /**
     * Likes or unlikes either a comment or a reply, and commentBean wins when both are given.
     * Liking also sends the author's user id, while unliking sends only the feed id and the target
     * id.
     */
    public final void toggleCommentLike(@NotNull LifecycleOwner lifecycleOwner, int feedId, boolean like, @Nullable CommentBean commentBean, @Nullable CommentReplyBean replyBean) {
        // A call made while another comment like is in flight is dropped without any error being
        // posted.
        if (commentLikePending) return;
        BodyRequest request = null;
        if (like) {
            if (commentBean != null) {
                LikeApi api = new LikeApi();
                // A commentBean without a user throws here, before any request is sent or the flag
                // is set.
                api.setCommentTarget(commentBean.getUser().getUser_id(), feedId, commentBean.getComment_id());
                request = (PostRequest) EasyHttp.post(lifecycleOwner).api(api);
            } else if (replyBean != null) {
                LikeApi api = new LikeApi();
                api.setReplyTarget(replyBean.getUser().getUser_id(), feedId, replyBean.getReply_id());
                request = (PostRequest) EasyHttp.post(lifecycleOwner).api(api);
            }
        } else {
            if (commentBean != null) {
                UnLikeApi api = new UnLikeApi();
                api.setFeedComment(feedId, commentBean.getComment_id());
                request = (PostRequest) EasyHttp.post(lifecycleOwner).api(api);
            } else if (replyBean != null) {
                UnLikeApi api = new UnLikeApi();
                api.setFeedReply(feedId, replyBean.getReply_id());
                request = (PostRequest) EasyHttp.post(lifecycleOwner).api(api);
            }
        }
        commentLikePending = true;
        if (request != null) {
            request.request(new HttpCallbackProxy<HttpData<Object>>(null) {

                @Override
                public void onHttpFail(@Nullable Exception e) {
                    super.onHttpFail(e);
                    PostInteractionViewModel.this.commentLikePending = false;
                    errorMessage.postValue(e != null ? e.getMessage() : null);
                }

                @Override
                public void onHttpSuccess(@Nullable HttpData<Object> data) {
                    super.onHttpSuccess(data);
                    PostInteractionViewModel.this.commentLikePending = false;
                    // Both ids come from the beans as passed, so if the caller gave both, the
                    // bundle carries both even though only the comment's like was sent.
                    commentLikeState.postValue(new LikeCommentsBundle(like, commentBean != null ? commentBean.getComment_id() : null, replyBean != null ? replyBean.getReply_id() : null));
                }
            });
        }
    }

    /**
     * Likes the feed along with its owner's id, or unlikes it by feed id alone. setFeedTarget
     * takes feedId before ownerId, the reverse of this method's parameter order.
     */
    public final void toggleFeedLike(@NotNull LifecycleOwner lifecycleOwner, int ownerId, int feedId, boolean like) {
        if (feedLikePending) return;
        BodyRequest request;
        if (like) {
            LikeApi api = new LikeApi();
            api.setFeedTarget(feedId, ownerId);
            request = (PostRequest) EasyHttp.post(lifecycleOwner).api(api);
        } else {
            UnLikeApi api = new UnLikeApi();
            api.setFeedId(feedId);
            request = (PostRequest) EasyHttp.post(lifecycleOwner).api(api);
        }
        feedLikePending = true;
        request.request(new HttpCallbackProxy<HttpData<Object>>(null) {

            public void onHttpFail(@Nullable Exception e) {
                super.onHttpFail(e);
                PostInteractionViewModel.this.feedLikePending = false;
                errorMessage.postValue(e != null ? e.getMessage() : null);
            }

            public void onHttpSuccess(@Nullable HttpData<Object> data) {
                super.onHttpSuccess(data);
                PostInteractionViewModel.this.feedLikePending = false;
                feedLikeState.postValue(like);
            }

        });

    }

    /**
     * Follow and unfollow send the same targetUserId, which may be null and is passed on as is, to
     * different APIs.
     */
    public final void toggleFollow(@NotNull LifecycleOwner lifecycleOwner, @Nullable Integer targetUserId, boolean follow) {
        if (followPending) return;
        BodyRequest request;
        if (follow) {
            FollowApi api = new FollowApi();
            api.setTargetUserId(targetUserId);
            request = (PostRequest) EasyHttp.post(lifecycleOwner).api(api);
        } else {
            UnFollowApi api = new UnFollowApi();
            api.setTargetUserId(targetUserId);
            request = (PostRequest) EasyHttp.post(lifecycleOwner).api(api);
        }
        followPending = true;
        request.request(new HttpCallbackProxy<HttpData<Object>>(null) {
            public void onHttpFail(@Nullable Exception e) {
                super.onHttpFail(e);
                PostInteractionViewModel.this.followPending = false;
                errorMessage.postValue(e != null ? e.getMessage() : null);
            }

            public void onHttpSuccess(@Nullable HttpData<Object> data) {
                super.onHttpSuccess(data);
                PostInteractionViewModel.this.followPending = false;
                followState.postValue(follow);

            }

        });

    }

    /**
     * Collect sends both the feed id and the owner id, and uncollect sends only the feed id.
     * CollectCallback2 handles the response, clearing collectPending and posting the collect
     * value.
     */
    public final void toggleCollect(@NotNull LifecycleOwner lifecycleOwner, int feedId, int ownerId, boolean collect) {
        if (collectPending) return;
        BodyRequest request;
        if (collect) {
            CollectApi api = new CollectApi();
            api.setFeedIdAndTargetUserId(feedId, ownerId);
            request = (PostRequest) EasyHttp.post(lifecycleOwner).api(api);
        } else {
            UnCollectApi api = new UnCollectApi();
            api.setFeedId(feedId);
            request = (PostRequest) EasyHttp.post(lifecycleOwner).api(api);
        }
        collectPending = true;
        request.request(new CollectCallback2(PostInteractionViewModel.this, collect));
    }

}
