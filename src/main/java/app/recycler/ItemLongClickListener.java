package app.recycler;

import android.view.View;

import app.feeds.DetailAdapter;

import com.belratro.xcommunity.net.bean.CommentReplyBean;

/**
 * Long press on a reply row: hands the reply (with no comment) to the adapter's long-press
 * callback, which opens the reply's action menu; the press is consumed.
 */
public final class ItemLongClickListener implements View.OnLongClickListener {
    public final CommentReplyBean reply;
    public final DetailAdapter adapter;

    public ItemLongClickListener(CommentReplyBean reply, DetailAdapter adapter) {
        this.reply = reply;
        this.adapter = adapter;
    }

    @Override
    public final boolean onLongClick(View view) {
        this.adapter.getMCommentLongClickListener().invoke(null, this.reply);
        return true;
    }
}
