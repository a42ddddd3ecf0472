/*
 * One click listener shared by several screens, where the mode passed in decides how owner and
 * bean are cast and which callback runs. Owner is the adapter or fragment that built the listener,
 * and bean is the row's Parcelable data. A mode paired with the wrong owner or bean type throws
 * ClassCastException at click time.
 */
package app.feeds;

import android.content.Context;
import android.os.Parcelable;
import android.view.View;

import com.belratro.xcommunity.net.bean.CommentBean;
import com.belratro.xcommunity.net.bean.CommentReplyBean;
import com.belratro.xcommunity.net.bean.CommentsReceivedList;
import com.belratro.xcommunity.net.bean.MyLikeAndCollectList;
import com.belratro.xcommunity.net.bean.User;
import com.belratro.xcommunity.ui.dialog.LikeNumDialog;

import app.feed.MineFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ItemActionListener implements View.OnClickListener {
    public final Object owner;
    public final int type;
    public final Parcelable bean;

    public ItemActionListener(Object owner, Parcelable bean,int type) {
        this.type = type;
        this.owner = owner;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 0:
                // Mode 0 replies to a comment: the reply callback gets the comment and a null
                // reply, and the click is dropped if no callback is set.
                final var adapter = (DetailAdapter) owner;
                final var commentBean = (CommentBean) bean;
                Function2<? super CommentBean, ? super CommentReplyBean, Unit> function2 = adapter.getOnReplyClick();
                if (function2 != null) {
                    function2.invoke(commentBean, null);
                }
                break;
            case 1:
                final var innerAdapter = (DetailAdapter) owner;
                final var replyBean = (CommentReplyBean) bean;
                // Mode 1 toggles the like on a reply, sending null for the comment, the reply, and
                // the inverse of its current liked flag.
                final Boolean  newLiked = !replyBean.getLiked();
                innerAdapter.getMLikeListener().invoke(null, replyBean, newLiked);
                break;
            case 2:
                // Modes 2 and 3 pass the bean straight to the owning adapter's public callback
                // field.
                CommentsReceivedAdapter commentsReceivedAdapter = (CommentsReceivedAdapter) owner;
                final var commentsReceivedBean = (CommentsReceivedList.CommentsReceivedBean) bean;
                commentsReceivedAdapter.onItemClick.invoke(commentsReceivedBean);
                break;

            case 3:
                LikeCollectAdapter likeCollectAdapter = (LikeCollectAdapter) owner;
                MyLikeAndCollectList.LikeAndCollectBean likeAndCollectBean = (MyLikeAndCollectList.LikeAndCollectBean) bean;
                likeCollectAdapter.clickListener.invoke(likeAndCollectBean);
                break;

            default:
                // Any other mode opens the like-count popup from MineFragment. A null liked_num
                // counts as 0, so the dialog always gets an int.
                MineFragment mineFragment = (MineFragment) owner;
                final User userInfo = (User) bean;
                Context requireContext = mineFragment.requireContext();
                final Integer like_num = userInfo.getLiked_num();
                int likeNum = 0;
                if (like_num != null) {
                    likeNum = like_num;
                }
                LikeNumDialog dialog = new LikeNumDialog(requireContext, likeNum);
                dialog.showPopupWindow();
                break;

        }
    }
}
