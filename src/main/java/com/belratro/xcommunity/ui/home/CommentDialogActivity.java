/*
 * A screen that loads comment pages through PostInteractionViewModel and shows them in a
 * DetailAdapter list. It sends new comments, replies, likes and deletes back through the same view
 * model. Its observers patch the list in place as results arrive. Each add or delete moves the
 * comment count by one through setCommentNum, which also sets the screen's result. Any action that
 * needs a session sends a logged-out user to LoginActivity.
 */
package com.belratro.xcommunity.ui.home;

import android.content.Intent;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseBindingActivity;
import app.channel.ui.PostInteractionViewModel;
import app.feeds.DetailAdapter;
import app.ui.layout.SessionPrefs;
import app.ui.layout.ToastHelper;

import com.belratro.xcommunity.databinding.ActivityCommentDialogBinding;
import com.belratro.xcommunity.net.bean.CommentBean;
import com.belratro.xcommunity.net.bean.CommentReplyBean;
import com.belratro.xcommunity.net.bean.DelCommentReplyBean;
import com.belratro.xcommunity.ui.dialog.CommentActionDialog;
import com.belratro.xcommunity.ui.login.LoginActivity;

import kotlin.Unit;

/**
 * The comments of a light script, over its detail screen: the list (more at the end of it), a new
 * comment or a reply from the input bar, like, and the long-press actions (reply, report, delete).
 * LightScriptDetailActivity opens it with the feed id, the author id and the comment count, and
 * gets the count it ends with back ("exra.details.comment.num"), so its toolbar number follows.
 */
public final class CommentDialogActivity extends BaseBindingActivity<ActivityCommentDialogBinding> {

    public PostInteractionViewModel viewModel;
    public DetailAdapter adapter;
    public int feedId;
    public int authorId;
    public int commentNum;

    @Override
    public ActivityCommentDialogBinding createBinding() {
        return ActivityCommentDialogBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        // The extra keys must match the sender's spelling exactly, and each value falls back to 0
        // when it is missing.
        feedId = intent.getIntExtra("exra.details.feeds.id", 0);
        authorId = intent.getIntExtra("exra.details.author.id", 0);
        commentNum = intent.getIntExtra("exra.details.comment.num", 0);
        viewModel = new ViewModelProvider(this).get(PostInteractionViewModel.class);

        // The first callback opens the long-press actions. The second toggles a like, but only for
        // a logged-in user, and sends anyone else to login instead.
        adapter = new DetailAdapter(new ArrayList<>(), this,
                (comment, reply) -> {
                    showActions(comment, reply);
                    return Unit.INSTANCE;
                },
                (comment, reply, like) -> {
                    if (!SessionPrefs.isLoggedIn()) {
                        startActivity(new Intent(this, LoginActivity.class));
                    } else {
                        viewModel.toggleCommentLike(this, feedId, like, comment, reply);
                    }
                    return Unit.INSTANCE;
                });
        adapter.setAuthorId(authorId);
        adapter.setOnReplyClick((comment, reply) -> {
            showInput(comment, reply);
            return Unit.INSTANCE;
        });
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(this));
        getBinding().recyclerView.setAdapter(adapter);

        // Pull-to-refresh is turned off, so the only further loading is load-more at the end of
        // the list.
        getBinding().refreshLayout.setEnableRefresh(false);
        getBinding().refreshLayout.setOnLoadMoreListener(layout -> {
            // Once the view model reports no more comments, load-more is closed with the
            // no-more-data state instead of sending another request.
            if (viewModel.noMoreComments) {
                getBinding().refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                viewModel.loadComments(this, feedId);
            }
        });

        // Pages arrive one at a time: the first one fills the list, later ones go after it.
        viewModel.comments.observe(this, list -> {
            getBinding().refreshLayout.finishLoadMore();
            // A commentPage of 2 or less is treated as the first page, and the list is replaced
            // with a copy of it. A higher value appends the page, so page 3 would be added after
            // the rows already shown.
            if (viewModel.commentPage <= 2) {
                adapter.submitList(new ArrayList<Object>(list));
            } else {
                adapter.addAll(list);
            }
        });
        // A new comment goes to the top and the list scrolls to it. This observer also hides the
        // loading dialog that showInput's publish callback opened.
        viewModel.newComment.observe(this, comment -> {
            dismissLoadingDialog();
            getBinding().linCommitSus.reset();
            adapter.add(0, comment);
            getBinding().recyclerView.scrollToPosition(0);
            setCommentNum(commentNum + 1);
        });
        viewModel.newReply.observe(this, reply -> {
            dismissLoadingDialog();
            getBinding().linCommitSus.reset();
            // The reply is attached to the loaded comment whose id equals its root comment id, and
            // is placed at the front of that comment's replies. If no loaded comment matches, the
            // list stays as it is, but the count still goes up by one.
            List<Object> items = adapter.getItems();
            for (int i = 0; i < items.size(); i++) {
                Object item = items.get(i);
                if (item instanceof CommentBean && reply.getRootCommentId() != null
                        && ((CommentBean) item).getComment_id() == reply.getRootCommentId()) {
                    CommentBean comment = (CommentBean) item;
                    if (comment.getReplies() == null) {
                        comment.setReplies(new ArrayList<>());
                    }
                    comment.getReplies().add(0, reply);
                    adapter.notifyItemChanged(i);
                    break;
                }
            }
            setCommentNum(commentNum + 1);
        });
        viewModel.deletedComment.observe(this, this::removeDeleted);
        // A like change refreshes every row rather than a single one.
        viewModel.commentLikeState.observe(this, state -> adapter.notifyDataSetChanged());
        // Errors close the loading dialog so that a failed publish or delete does not leave it
        // showing.
        viewModel.errorMessage.observe(this, message -> {
            dismissLoadingDialog();
            ToastHelper.show(message);
        });

        // The count passed in by the caller is shown before the first page arrives.
        getBinding().tvCommentNum.setText(String.valueOf(commentNum));
        getBinding().tvInput.setOnClickListener(v -> showInput(null, null));
        getBinding().imgClose.setOnClickListener(v -> finish());
        getBinding().vT.setOnClickListener(v -> finish());
        // This requests the first page, and later pages come from load-more.
        viewModel.loadComments(this, feedId);
    }

    /** Opens the input bar for a new comment, or for a reply when a comment or reply is given. */
    public final void showInput(CommentBean comment, CommentReplyBean reply) {
        if (!SessionPrefs.isLoggedIn()) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        // The input bar holds the activity only through a WeakReference, so it does not keep the
        // activity alive.
        getBinding().linCommitSus.setMActivity(new java.lang.ref.WeakReference<>(this));
        // The publish callback is replaced on every call, so it always targets the most recent
        // comment or reply chosen.
        getBinding().linCommitSus.setToPublish((content, attachment) -> {
            showLoading(true);
            if (comment == null && reply == null) {
                viewModel.publishComment(this, authorId, feedId, content, attachment);
            } else if (reply != null) {
                // A reply to a reply goes under its root comment, or root 0 when the root id is
                // null, and carries the replied-to reply id. A reply to a comment uses that
                // comment's id, with reply id 0.
                viewModel.publishReply(this, reply.getUser(), feedId, reply.getRootCommentId() != null ? reply.getRootCommentId() : 0,
                        content, reply.getReply_id(), attachment);
            } else {
                viewModel.publishReply(this, comment.getUser(), feedId, comment.getComment_id(), content, 0, attachment);
            }
            return Unit.INSTANCE;
        });
        getBinding().linCommitSus.showWithAnimation();
    }

    /** Long-press actions of a comment or reply: reply, report, delete (CommentActionDialog). */
    public final void showActions(CommentBean comment, CommentReplyBean reply) {
        // The comment's user and content are used when a comment is given, and the reply's are
        // used otherwise.
        final com.belratro.xcommunity.net.bean.User user = comment != null ? comment.getUser() : reply.getUser();
        String content = comment != null ? comment.getContent() : reply.getContent();
        // Null content is passed to the dialog as an empty string.
        CommentActionDialog dialog = new CommentActionDialog(this, user, content == null ? "" : content);
        dialog.replyCallback = () -> {
            showInput(comment, reply);
            return Unit.INSTANCE;
        };
        dialog.complainCallback = () -> {
            startActivity(comment != null
                    ? ComplaintActivity.ComplaintIntentFactory.newIntentForComment(this, user.getUser_id(), comment.getComment_id())
                    : ComplaintActivity.ComplaintIntentFactory.newIntentForReply(this, user.getUser_id(), reply.getReply_id()));
            return Unit.INSTANCE;
        };
        dialog.deleteCallback = () -> {
            // Only one id is sent for deletion: the comment id, or the reply id when there is no
            // comment.
            viewModel.deleteComment(this, comment != null ? comment.getComment_id() : null, reply != null ? reply.getReply_id() : null);
            return Unit.INSTANCE;
        };
        dialog.showPopupWindow();
    }

    /** Drops a deleted comment, or a deleted reply from its comment, and counts one less. */
    public final void removeDeleted(DelCommentReplyBean deleted) {
        // Only top-level CommentBean rows are scanned. A matching comment id removes the whole
        // row, while a matching reply id removes just that reply from its comment. The scan stops
        // at the first match.
        List<Object> items = adapter.getItems();
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            if (!(item instanceof CommentBean)) {
                continue;
            }
            CommentBean comment = (CommentBean) item;
            if (deleted.getCommentId() != null && comment.getComment_id() == deleted.getCommentId()) {
                adapter.removeAt(i);
                setCommentNum(commentNum - 1);
                return;
            }
            if (deleted.getReply_id() != null && comment.getReplies() != null) {
                for (CommentReplyBean reply : comment.getReplies()) {
                    if (reply.getReply_id() == deleted.getReply_id()) {
                        comment.getReplies().remove(reply);
                        adapter.notifyItemChanged(i);
                        setCommentNum(commentNum - 1);
                        return;
                    }
                }
            }
        }
    }

    /** Shows the new count and makes it the screen's result. */
    public final void setCommentNum(int num) {
        // The count is clamped at zero, so a delete at 0 leaves it at 0. The result is set again
        // on every change, so the caller always receives the latest count. If nothing is added or
        // deleted, no result is set.
        commentNum = Math.max(num, 0);
        getBinding().tvCommentNum.setText(String.valueOf(commentNum));
        Intent result = new Intent();
        result.putExtra("exra.details.comment.num", commentNum);
        setResult(RESULT_OK, result);
    }
}
