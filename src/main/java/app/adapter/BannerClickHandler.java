package app.adapter;

import android.content.Context;
import android.view.View;

import app.feeds.ChannelBannerAdapter;
import app.feeds.DetailAdapter;

import com.belratro.xcommunity.net.bean.ChannelBanner;
import com.belratro.xcommunity.net.bean.CommentBean;
import com.belratro.xcommunity.net.bean.CommentReplyBean;
import com.belratro.xcommunity.ui.home.ImgScanlActivity;

import java.util.ArrayList;

/**
 * Row clicks of the banner and comment lists merged into one class keyed by kind: 1 a channel
 * banner (ChannelBannerAdapter a, ChannelBanner b) goes to the banner click listener; 2 the like
 * button of a comment (DetailAdapter a, CommentBean b) toggles its like; 3 the picture of a reply
 * (CommentReplyBean a, DetailAdapter b) opens it full screen.
 */
public final class BannerClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object a;
    public final Object b;

    public BannerClickHandler(int kind, Object a, Object b) {
        this.kind = kind;
        this.a = a;
        this.b = b;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 1: {
                ChannelBannerAdapter adapter = (ChannelBannerAdapter) this.a;
                if (adapter.itemClickListener != null) {
                    adapter.itemClickListener.invoke((ChannelBanner) this.b);
                }
                return;
            }
            case 2: {
                DetailAdapter adapter = (DetailAdapter) this.a;
                CommentBean comment = (CommentBean) this.b;
                // Asks for the opposite of the current state; the screen updates the row when the
                // request comes back.
                adapter.getMLikeListener().invoke(comment, null, !comment.getLiked());
                return;
            }
            case 3: {
                CommentReplyBean reply = (CommentReplyBean) this.a;
                DetailAdapter adapter = (DetailAdapter) this.b;
                Context context = adapter.getContext();
                ArrayList<String> images = new ArrayList<>();
                images.add(reply.getUrl());
                context.startActivity(ImgScanlActivity.Launcher.newIntent(context, images, 0));
                return;
            }
            default:
                throw new IllegalStateException("BannerClickHandler kind " + this.kind);
        }
    }
}
