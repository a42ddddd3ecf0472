/*
 * Handles clicks on a comment row in DetailAdapter. A click either opens the comment's image
 * full-screen or asks the adapter's page-selected callback for more replies. The action is fixed
 * when the listener is built: the constructor that takes the bean first sets mode 0, and the one
 * that takes the adapter first sets mode 1. Argument order alone therefore picks the behaviour.
 */
package app.feeds;

import android.content.Context;
import android.view.View;

import com.belratro.xcommunity.net.bean.CommentBean;
import com.belratro.xcommunity.net.bean.CommentReplyBean;
import com.belratro.xcommunity.ui.home.ImgScanlActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CommentActionListener implements View.OnClickListener {
    public final CommentBean commentBean;
    public final DetailAdapter adapter;
    // 0：查看评论图片；1：加载回复
    public final int type;

    public CommentActionListener(CommentBean commentBean, DetailAdapter adapter) {
        type = 0;
        this.commentBean = commentBean;
        this.adapter = adapter;
    }

    /**
     * 回复加载点击
     */
    public CommentActionListener(DetailAdapter adapter, CommentBean commentBean) {
        type = 1;
        this.adapter = adapter;
        this.commentBean = commentBean;
    }


    @Override
    public void onClick(View view) {
        switch (type) {
            case 0:
                // Puts the single comment image URL in a one-element list and opens the viewer at
                // index 0, so the viewer starts on that image.
                ArrayList<String> arrayList = new ArrayList<>();
                String url = commentBean.getUrl();
                arrayList.add(url);
                Context context = adapter.getContext();
                context.startActivity(ImgScanlActivity.Launcher.newIntent(adapter.getContext(), arrayList, 0));
                break;
            default:
                Function2<? super Integer, ? super Integer, Unit> pageSelectedListener = adapter.getOnPageSelected();
                // With no callback registered, the click does nothing. Otherwise the callback gets
                // the comment id and the cursor. For example, replies with ids 11, 12 and 15 give
                // invoke(commentId, 15), and a null or empty reply list gives invoke(commentId,
                // null).
                if (pageSelectedListener != null) {
                    List<CommentReplyBean> replies = commentBean.getReplies();
                    Integer reply_id = null;

                    if (replies != null && !replies.isEmpty()) {
                        // Takes the last reply's id as the paging cursor; an empty list is
                        // skipped above and leaves the cursor null.
                        CommentReplyBean commentReplyBean = replies.get(replies.size() - 1);
                        if (commentReplyBean != null) {
                            reply_id = commentReplyBean.getReply_id();
                        }
                    }
                    pageSelectedListener.invoke(commentBean.getComment_id(), reply_id);
                }
                break;
        }
    }
}
