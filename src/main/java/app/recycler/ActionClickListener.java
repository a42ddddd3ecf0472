package app.recycler;

import android.view.View;

import app.feeds.AvgMediaAdapter;
import app.feeds.DetailAdapter;
import app.video.VideoPlayerManager;

import com.belratro.xcommunity.net.bean.CommentReplyBean;

/**
 * Taps on detail rows keyed by code (not app.channel.ui.ActionClickListener): 1 the media header
 * of a work (AvgMediaAdapter a, DetailAdapter.AvgHeadHolder b) pauses or resumes its video; 2 the
 * reply button of a reply (CommentReplyBean a, DetailAdapter b) opens a reply to that reply.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int code;
    public final Object a;
    public final Object b;

    public ActionClickListener(int code, Object a, Object b) {
        this.code = code;
        this.a = a;
        this.b = b;
    }

    @Override
    public final void onClick(View view) {
        switch (this.code) {
            case 1: {
                DetailAdapter.AvgHeadHolder holder = (DetailAdapter.AvgHeadHolder) this.b;
                // Only a header showing a video (tagged with its url) reacts.
                if (holder.getBinding().fraContent.getTag() == null) {
                    return;
                }
                if (VideoPlayerManager.INSTANCE.isPlaying()) {
                    VideoPlayerManager.INSTANCE.pause();
                    holder.getBinding().imgPause.setVisibility(View.VISIBLE);
                } else {
                    VideoPlayerManager.INSTANCE.resume();
                    holder.getBinding().imgPause.setVisibility(View.GONE);
                }
                return;
            }
            case 2: {
                CommentReplyBean reply = (CommentReplyBean) this.a;
                DetailAdapter adapter = (DetailAdapter) this.b;
                // No comment: the reply itself is the target (as for a reply's like).
                if (adapter.getOnReplyClick() != null) {
                    adapter.getOnReplyClick().invoke(null, reply);
                }
                return;
            }
            default:
                throw new IllegalStateException("ActionClickListener code " + this.code);
        }
    }
}
