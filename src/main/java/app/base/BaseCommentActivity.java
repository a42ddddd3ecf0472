/*
 * Base activity for a detail screen that shows a feed item with a paged comment list, an input
 * panel and like, reply and delete actions on each comment. initView creates the
 * PostInteractionViewModel and subscribes to its comment streams; each handler edits the
 * DetailAdapter's item list in place and notifies the affected row. commentCount rises by one for
 * each new comment or reply. User actions flow back the other way: adapter callbacks
 * (ReplyClickRef, CommentLikeClickRef, CommentLongClickRef, LoadMoreReplyRef) call the view model
 * with the feed id read from the launching intent. initView must store the view model before any
 * getter or callback uses it, and the layout must contain the publish view, list and refresh
 * layout ids looked up here.
 */
package app.base;

import android.content.Intent;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.channel.ui.PostInteractionViewModel;
import app.codes.AppUtils;
import kotlin.collections.CollectionsKt;
import app.feeds.DetailAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import app.ui.layout.SessionPrefs;
import com.belratro.xcommunity.R;
import com.belratro.xcommunity.net.bean.CommentBean;
import com.belratro.xcommunity.net.bean.CommentReplyBean;
import com.belratro.xcommunity.net.bean.DelCommentReplyBean;
import com.belratro.xcommunity.net.bean.LikeCommentsBundle;
import com.belratro.xcommunity.net.bean.ReplyCommentsBundle;
import com.belratro.xcommunity.net.bean.User;
import com.belratro.xcommunity.ui.home.AvgDetailActivity;
import com.belratro.xcommunity.ui.home.PostImgDetailActivity;
import com.belratro.xcommunity.ui.login.LoginActivity;
import com.belratro.xcommunity.ui.widget.PublishCommentView;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;

/**
 * @desc: 帖子 & 动态 评论列表基类
 */
public abstract class BaseCommentActivity<VB extends ViewBinding>
        extends BaseBindingActivity<VB> {

    public static final int DEFAULT_INDEX = 0;
    /**
     * Live count of comments on this screen, starting at 0; the newComment and newReply handlers
     * each add one, and observers of this LiveData see every new value.
     */
    public final MutableLiveData<Integer> commentCount = new MutableLiveData<>(0);
    /**
     * Set once in initView; read through getContentViewModel, which throws while it is still null.
     */
    public PostInteractionViewModel contentViewModel;
    /**
     * Adapter built by DetailAdapterFactory with an empty list on first read, then returned
     * unchanged by every later getAdapter call.
     */
    public final Lazy adapter = AppUtils.lazy(new DetailAdapterFactory());
    /**
     * Feed id read from the launching intent on first use and kept after that; 0 when the extra is
     * absent.
     */
    public final Lazy feedsId = AppUtils.lazy(new FeedsIdProvider());
    /**
     * Publish view looked up by id on first read, so the content view must be set before then.
     */
    public final Lazy publishCommentView = AppUtils.lazy(new PublishCommentViewFinder());

    public final DetailAdapter getAdapter() {
        return (DetailAdapter) adapter.getValue();
    }

    /**
     * Throws UninitializedPropertyAccessException until initView has stored the view model, so any
     * callback that reaches it earlier fails.
     */
    public final PostInteractionViewModel getContentViewModel() {
        PostInteractionViewModel mContentViewModel = contentViewModel;
        if (mContentViewModel != null) {
            return mContentViewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mContentViewModel");
        throw null;
    }
    public final int getFeedsId() {
        return ((Number) feedsId.getValue()).intValue();
    }

    /**
     * Throws NullPointerException when the layout has no publish_comment_view; the list and
     * refresh layout getters below make the same check for their ids.
     */
    public final PublishCommentView getPublishCommentView() {
        Object value = publishCommentView.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-mPublishCommentView>(...)");
        return (PublishCommentView) value;
    }

    public final Lazy recyclerView = AppUtils.lazy(new RecyclerViewFinder());

    public final RecyclerView getRecyclerView() {
        Object value = recyclerView.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-mRecyclerView>(...)");
        return (RecyclerView) value;
    }

    public final Lazy refreshLayout = AppUtils.lazy(new RefreshLayoutFinder());

    public final RefreshLayout getRefreshLayout() {
        Object value = refreshLayout.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-mRefreshLayout>(...)");
        return (RefreshLayout) value;
    }

    /**
     * Opens the input panel and gives it the callback that receives the typed text and the mention
     * user id on submit. The activity is held by a weak reference, which by itself does not keep
     * it alive.
     */
    public final void showPublishDialog(final Function2<? super String, ? super String, Unit> toPublish) {
        getPublishCommentView().setMActivity(new WeakReference<>(this));
        getPublishCommentView().setToPublish(toPublish);
        getPublishCommentView().showWithAnimation();
    }

    /**
     * Publishes a reply for ReplyInputCallback. When bean is null the target comes from replyBean:
     * its user, its root comment id and its own reply id; otherwise bean supplies the user and
     * comment id and replyId is 0. For example a bean with comment_id 42 sends commentId 42 and
     * replyId 0. Callers must pass a non-null bean or replyBean, or the chosen getter throws.
     */
    public static final void sendComment(BaseCommentActivity activity,
                                         CommentBean bean, CommentReplyBean replyBean,
                                         String inputContent, String inputMentionUserId) {
        // When SessionPrefs.isGuest() returns false the login screen opens and nothing is sent;
        // only the other case reaches publishReply.
        if (!SessionPrefs.INSTANCE.isGuest()) {
            activity.startActivity(new Intent(activity, LoginActivity.class));
        } else {
            // The newComment and newReply handlers call dismissLoadingDialog once a result
            // arrives.
            activity.showLoading(true);
            // isComment is true exactly when bean is null, so in that case all three values below
            // come from replyBean.
            final Boolean isComment = bean != null ? false
                    : true;

            final User user = isComment ? replyBean.getUser() : bean.getUser();
            final Integer commentId = isComment ? replyBean.getRootCommentId() : bean.getComment_id();
            final int replyId = isComment ? replyBean.getReply_id() : 0;

            // The feed id is sent as read from the intent, including 0 when the extra was missing.
            activity.getContentViewModel().publishReply(activity, user, activity.getFeedsId(),
                    commentId, inputContent, replyId, inputMentionUserId);
        }
    }

    /**
     * Creates the view model scoped to this activity, registers every LiveData handler with this
     * activity as lifecycle owner, then wires the list. Handlers registered this way get values
     * only while the activity is at least started and are removed when it is destroyed.
     */
    @Override
    public void initView() {
        PostInteractionViewModel contentViewModel = new ViewModelProvider(this).get(PostInteractionViewModel.class);
        // checkNotNullParameter throws if the provider returned null, so the field is never set to
        // null here.
        Intrinsics.checkNotNullParameter(contentViewModel, "<set-?>");
        this.contentViewModel = contentViewModel;


        // Each page of comments goes below the rows the adapter already holds (the screen's header
        // rows and the earlier pages).
        getContentViewModel().comments.observe(this, new ObserverWrapper(new Function1<List, Unit>() {
            @Override
            public Unit invoke(List list) {
                // Each page ends a load-more, so both the loading dialog and the footer spinner
                // close before the rows are added.
                dismissLoadingDialog();
                getRefreshLayout().finishLoadMore();
                // A null page throws NullPointerException here instead of adding nothing.
                Intrinsics.checkNotNullExpressionValue(list, "it");
                getAdapter().addAll(list);
                return Unit.INSTANCE;
            }

        }));


        // Appends a page of loaded replies to the matching comment and redraws that row. The scan
        // runs over all items, so every comment row whose id matches gets the replies, and items
        // that are not CommentBean are skipped.
        getContentViewModel().replyComments.observe(this, new ObserverWrapper(new Function1<ReplyCommentsBundle, Unit>() {
            @Override
            public Unit invoke(ReplyCommentsBundle replyCommentsBundle) {

                Iterator<? extends Object> it = getAdapter().getItems().iterator();
                int index = 0;
                while (it.hasNext()) {
                    Object next = it.next();
                    int nextIndex = index + 1;
                    // Guards the int position against wrapping past Integer.MAX_VALUE:
                    // CollectionsKt.throwIndexOverflow throws ArithmeticException instead of
                    // letting a negative index reach the adapter. The loops below use the same
                    // guard.
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    Object obj = next;
                    if (obj instanceof CommentBean) {
                        int commentId = ((CommentBean) obj).getComment_id();
                        Integer bundleCommentId = replyCommentsBundle.getCommentId();
                        // A bundle with a null comment id matches no row, so nothing changes.
                        if (bundleCommentId != null && commentId == bundleCommentId.intValue()) {
                            List<CommentReplyBean> replies = ((CommentBean) obj).getReplies();
                            // The matched comment must already hold a replies list; a null list
                            // throws here.
                            Intrinsics.checkNotNull(replies);
                            replies.addAll(replyCommentsBundle.getReplies());
                            getAdapter().notifyItemChanged(index);
                        }
                    }
                    index = nextIndex;
                }
                return Unit.INSTANCE;
            }
        }));

        // Handles a newly published top-level comment: closes the loading dialog, raises the
        // count, clears the input panel, then inserts the comment and scrolls to it.
        getContentViewModel().newComment.observe(this, new ObserverWrapper(new Function1<CommentBean, Unit>() {
            @Override
            public Unit invoke(CommentBean commentBean) {
                dismissLoadingDialog();
                Integer curValue = commentCount.getValue();
                if (curValue == null) {
                    curValue = 0;
                }
                // setValue applies at once on the main thread, so each event reads the latest
                // count before adding one to it.
                commentCount.setValue(curValue + 1);
                getPublishCommentView().reset();

                // The insert position depends on the concrete screen: index 2 for
                // AvgDetailActivity, 1 for PostImgDetailActivity and 0 for any other subclass, so
                // the comment lands after the rows placed ahead of the comments.
                if (BaseCommentActivity.this instanceof AvgDetailActivity) {
                    Intrinsics.checkNotNullExpressionValue(commentBean, "it");
                    getAdapter().add(2, commentBean);
                } else if (BaseCommentActivity.this instanceof PostImgDetailActivity) {
                    Intrinsics.checkNotNullExpressionValue(commentBean, "it");
                    getAdapter().add(1, commentBean);
                } else {
                    Intrinsics.checkNotNullExpressionValue(commentBean, "it");
                    getAdapter().add(0, commentBean);
                }
                // getChildCount counts the child views currently laid out, not items: with 5
                // laid-out children the list scrolls to position 2, with 2 or fewer to position 1.
                if (getRecyclerView().getChildCount() > 2) {
                    getRecyclerView().scrollToPosition(2);
                } else {
                    getRecyclerView().scrollToPosition(1);
                }
                return Unit.INSTANCE;
            }
        }));


        // Places a newly published reply under its root comment and redraws that comment row. A
        // relatedReplyId of 0 marks a direct reply to the comment, which goes first in its
        // replies; any other value names the reply being answered.
        getContentViewModel().newReply.observe(this, new ObserverWrapper(new Function1<CommentReplyBean, Unit>() {
            @Override
            public Unit invoke(CommentReplyBean commentReplyBean) {
                dismissLoadingDialog();
                Integer curValue = commentCount.getValue();
                if (curValue == null) {
                    curValue = 0;
                }
                commentCount.setValue(curValue + 1);
                getPublishCommentView().reset();

                Iterator<? extends Object> it = getAdapter().getItems().iterator();
                int index = 0;
                label:
                while (it.hasNext()) {
                    Object next = it.next();
                    int nextIndex = index + 1;
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    Object obj = next;
                    if (obj instanceof CommentBean) {
                        int commentId = ((CommentBean) obj).getComment_id();
                        Integer rootCommentId = commentReplyBean.getRootCommentId();
                        if (rootCommentId != null && commentId == rootCommentId.intValue()) {
                            Integer relatedReplyId = commentReplyBean.getRelatedReplyId();
                            // A null relatedReplyId takes the else branch, where it matches no
                            // reply, so the search moves on without inserting.
                            if (relatedReplyId != null && relatedReplyId.intValue() == 0) {
                                ((CommentBean) obj).setReplies_num(((CommentBean) obj).getReplies_num() + 1);
                                List<CommentReplyBean> replies = ((CommentBean) obj).getReplies();
                                Intrinsics.checkNotNull(replies);
                                replies.add(0, commentReplyBean);
                            } else {
                                Iterable existingReplies = ((CommentBean) obj).getReplies();
                                // A root comment with no replies list cannot hold a nested reply,
                                // so the search moves on to later items.
                                if (existingReplies == null) {
                                    index = nextIndex;
                                    continue;
                                }
                                Iterator replyIterator = existingReplies.iterator();
                                int replyIndex = 0;
                                while (true) {
                                    if (!replyIterator.hasNext()) {
                                        // no reply to attach to here, keep looking
                                        index = nextIndex;
                                        continue label;
                                    }
                                    Object nextReply = replyIterator.next();
                                    int nextReplyIndex = replyIndex + 1;
                                    if (replyIndex < 0) {
                                        CollectionsKt.throwIndexOverflow();
                                        throw null;
                                    }
                                    CommentReplyBean reply = (CommentReplyBean) nextReply;
                                    Integer relatedId = commentReplyBean.getRelatedReplyId();
                                    // Example: replies with ids [7, 9, 12] and relatedReplyId 9
                                    // match at replyIndex 1, so the new reply goes in at index 2,
                                    // giving [7, 9, new, 12].
                                    if (relatedId != null && relatedId.intValue() == reply.getReply_id()) {
                                        ((CommentBean) obj).setReplies_num(((CommentBean) obj).getReplies_num() + 1);
                                        List<CommentReplyBean> replies = ((CommentBean) obj).getReplies();
                                        Intrinsics.checkNotNull(replies);
                                        // insert right after the reply being answered
                                        replies.add(nextReplyIndex, commentReplyBean);
                                        // break leaves only the reply loop; control then reaches
                                        // the notify and return below, so one row is redrawn.
                                        break;
                                    }
                                    replyIndex = nextReplyIndex;
                                }
                            }
                            // Reached after a direct or a nested insert; the first matching
                            // comment row ends the whole search.
                            getAdapter().notifyItemChanged(index);
                            return Unit.INSTANCE;
                        }
                    }
                    index = nextIndex;
                }
                return Unit.INSTANCE;
            }
        }));

        // Removes a deleted comment row, or a deleted reply inside a comment row. The comment id
        // is tried first; when it is null or no row matches, the reply id is tried next.
        getContentViewModel().deletedComment.observe(this, new ObserverWrapper(new Function1<DelCommentReplyBean, Unit>() {
            @Override
            public Unit invoke(DelCommentReplyBean deleteBean) {
                dismissLoadingDialog();
                Number commentId = deleteBean.getCommentId();
                if (commentId != null) {
                    int commentIdValue = commentId.intValue();
                    Iterator<? extends Object> it = getAdapter().getItems().iterator();
                    int index = 0;
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        Object next = it.next();
                        int nextIndex = index + 1;
                        if (index < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        if ((next instanceof CommentBean) && commentIdValue == ((CommentBean) next).getComment_id()) {
                            // Only the first row with that id is removed, and the handler returns,
                            // skipping the reply search.
                            getAdapter().removeAt(index);
                            return Unit.INSTANCE;
                        }
                        index = nextIndex;
                    }
                }
                Number replyId = deleteBean.getReply_id();
                if (replyId != null) {
                    int replyIdValue = replyId.intValue();
                    Iterator<? extends Object> itemIterator = getAdapter().getItems().iterator();
                    int index = 0;
                    label:
                    while (true) {
                        if (!itemIterator.hasNext()) {
                            break;
                        }
                        Object next = itemIterator.next();
                        int nextIndex = index + 1;
                        if (index < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        if (next instanceof CommentBean) {
                            List<CommentReplyBean> replies = ((CommentBean) next).getReplies();
                            Iterator<CommentReplyBean> replyIterator = replies != null ? replies.iterator() : null;
                            if (replyIterator != null) {
                                while (true) {
                                    if (!replyIterator.hasNext()) {
                                        break;
                                    } else if (replyIterator.next().getReply_id() == replyIdValue) {
                                        // Removing through the iterator keeps the walk of that
                                        // same list valid; the comment's reply count then drops by
                                        // one and only its row is redrawn.
                                        replyIterator.remove();
                                        ((CommentBean) next).setReplies_num(((CommentBean) next).getReplies_num() - 1);
                                        getAdapter().notifyItemChanged(index);
                                        // break label leaves both loops at the first matching
                                        // reply, so a reply id is removed at most once.
                                        break label;
                                    }
                                }
                            }
                        }
                        index = nextIndex;
                    }
                }
                return Unit.INSTANCE;
            }
        }));

        // Applies a like or unlike to the matching comment, or else to the matching reply, and
        // redraws its row. likes_num moves by one in the chosen direction: a comment with 10 likes
        // becomes 11 on like and 9 on unlike.
        getContentViewModel().commentLikeState.observe(this, new ObserverWrapper(new Function1<LikeCommentsBundle, Unit>() {
            @Override
            public Unit invoke(LikeCommentsBundle likeState) {
                // A null bundle throws NullPointerException here.
                Intrinsics.checkNotNullExpressionValue(likeState, "it");
                Number commentId = likeState.getCommentId();
                if (commentId != null) {
                    int commentIdInt = commentId.intValue();
                    Iterator<? extends Object> it = getAdapter().getItems().iterator();
                    int index = 0;
                    while (it.hasNext()) {
                        Object next = it.next();
                        int nextIndex = index + 1;
                        if (index < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        Object obj = next;
                        if ((obj instanceof CommentBean) && ((CommentBean) obj).getComment_id() == commentIdInt) {
                            ((CommentBean) obj).setLiked(likeState.isLike());
                            ((CommentBean) obj).setLikes_num(likeState.isLike() ? ((CommentBean) obj).getLikes_num() + 1 : ((CommentBean) obj).getLikes_num() - 1);
                            getAdapter().notifyItemChanged(index);
                            return Unit.INSTANCE;
                        }
                        index = nextIndex;
                    }
                }
                // Reached when the bundle has no comment id or no comment row matches it; the
                // search then covers the replies held by every comment row.
                Number replyId = likeState.getReplyId();
                if (replyId != null) {
                    int replyIdInt = replyId.intValue();
                    Iterator<? extends Object> itemIterator = getAdapter().getItems().iterator();
                    int index = 0;
                    while (itemIterator.hasNext()) {
                        Object next = itemIterator.next();
                        int nextIndex = index + 1;
                        if (index < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        Object obj = next;
                        if (obj instanceof CommentBean) {
                            Iterable replies = ((CommentBean) obj).getReplies();
                            if (replies != null) {
                                Iterator replyIterator = replies.iterator();
                                while (replyIterator.hasNext()) {
                                    CommentReplyBean commentReplyBean = (CommentReplyBean) replyIterator.next();
                                    if (commentReplyBean.getReply_id() == replyIdInt) {
                                        commentReplyBean.setLiked(likeState.isLike());
                                        commentReplyBean.setLikes_num(likeState.isLike() ? commentReplyBean.getLikes_num() + 1 : commentReplyBean.getLikes_num() - 1);
                                        getAdapter().notifyItemChanged(index);
                                        return Unit.INSTANCE;
                                    }
                                }
                            }
                        }
                        index = nextIndex;
                    }
                }
                return Unit.INSTANCE;
            }
        }));

        initCommentList();
    }

    /**
     * Load-more is the only paging gesture: pull-to-refresh is turned off and ListRefreshListener
     * handles load-more. The list gets a vertical LinearLayoutManager and the shared adapter, and
     * the adapter's more-replies request and reply tap are bound to LoadMoreReplyRef and
     * ReplyClickRef on this activity.
     */
    public final void initCommentList() {
        getRefreshLayout().setEnableRefresh(false);
        getRefreshLayout().setOnLoadMoreListener(new ListRefreshListener(this, 0));
        getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        getRecyclerView().setAdapter(getAdapter());

        getAdapter().setOnPageSelected(
                new LoadMoreReplyRef(this));

        getAdapter().setOnReplyClick(
                new ReplyClickRef(this));
    }


    /**
     * Builds the adapter with no items, passing long-press and like handlers bound to this
     * activity as FunctionReference wrappers that call back into it.
     */
    public final class DetailAdapterFactory extends Lambda<DetailAdapter> implements Function0<DetailAdapter> {
        public DetailAdapterFactory() {
            super(0);
        }

        @Override
        public DetailAdapter invoke() {
            BaseCommentActivity<VB> baseCommentActivity = BaseCommentActivity.this;
            return new DetailAdapter(EmptyList.INSTANCE, baseCommentActivity, new CommentLongClickRef(baseCommentActivity), new CommentLikeClickRef(baseCommentActivity));
        }
    }


    /**
     * Called once by the feedsId Lazy, so a later change to the intent is not seen by getFeedsId.
     */
    public final class FeedsIdProvider extends Lambda<Integer> implements Function0<Integer> {
        public FeedsIdProvider() {
            super(0);
        }

        @Override
        public Integer invoke() {
            return Integer.valueOf(BaseCommentActivity.this.getIntent().getIntExtra("exra.details.feeds.id", 0));
        }
    }

    /**
     * findViewById returns null before the content view is set or when the id is missing; the
     * getters above turn that null into a NullPointerException.
     */
    public final class PublishCommentViewFinder extends Lambda<PublishCommentView> implements Function0<PublishCommentView> {
        public PublishCommentViewFinder() {
            super(0);
        }

        @Override
        public PublishCommentView invoke() {
            return (PublishCommentView) BaseCommentActivity.this.findViewById(R.id.publish_comment_view);
        }
    }


    public final class RecyclerViewFinder extends Lambda<RecyclerView> implements Function0<RecyclerView> {
        public RecyclerViewFinder() {
            super(0);
        }

        @Override
        public RecyclerView invoke() {
            return (RecyclerView) BaseCommentActivity.this.findViewById(R.id.details_message_items);
        }
    }

    /**
     * The view with id details_message_refresh must implement RefreshLayout, or this cast throws
     * ClassCastException.
     */
    public final class RefreshLayoutFinder extends Lambda<RefreshLayout> implements Function0<RefreshLayout> {
        public RefreshLayoutFinder() {
            super(0);
        }

        @Override
        public RefreshLayout invoke() {
            return (RefreshLayout) BaseCommentActivity.this.findViewById(R.id.details_message_refresh);
        }
    }

}
