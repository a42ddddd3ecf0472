/*
 * Receives the media item a detail head should show and switches the head between video and image.
 * A non-empty video URL shows the speaker icon, enables sound and registers the URL with the
 * shared VideoPlayerManager. It then moves the player into fraContent. An empty URL hides both
 * icons, pauses and drops a playing source, and empties the container before loading the image
 * with Glide. The tag on fraContent holds the URL of the video shown there, or null while an image
 * is shown.
 */
package app.feeds;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.bumptech.glide.Glide;
import com.belratro.xcommunity.databinding.ItemDetailAvgHeadBinding;
import com.belratro.xcommunity.net.bean.AVGDetailBean;

import app.video.VideoPlayerManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AvgMediaObserver extends Lambda implements Function1 {
    public final DetailAdapter.AvgHeadHolder holder;
    public final DetailAdapter adapter;

    @Override
    public Object invoke(Object obj) {
        AVGDetailBean.AVGMedias media = (AVGDetailBean.AVGMedias) obj;
        ItemDetailAvgHeadBinding viewBinding = this.holder.getBinding();
        // An empty video URL marks image-only media.
        if (media.getVideo_url().length() > 0) {
            viewBinding.imgTrumpet.setVisibility(View.VISIBLE);
            VideoPlayerManager.INSTANCE.setSoundEnabled(true);
            VideoPlayerManager.INSTANCE.addSource(media.getVideo_url());
            // Clears any callback left from an earlier owner before the player is moved into this
            // holder's container.
            VideoPlayerManager.INSTANCE.setCallback(null);
            viewBinding.fraContent.setTag(media.getVideo_url());
            FrameLayout frameLayout = viewBinding.fraContent;
            // The player is attached before playback starts, so the video draws in this holder's
            // container.
            VideoPlayerManager.INSTANCE.attachToContainer(frameLayout);
            // A finished player that last held this same URL is resumed instead of reloaded. For
            // example, after video A ends, showing A again calls resume, while showing B calls
            // playVideo with B's URL. A player that has not finished always gets playVideo.
            if (VideoPlayerManager.INSTANCE.isCompleted()) {
                String currentVideoId = VideoPlayerManager.INSTANCE.getCurrentVideoId();
                if (Intrinsics.areEqual(currentVideoId, media.getVideo_url())) {
                    VideoPlayerManager.INSTANCE.resume();
                } else {
                    VideoPlayerManager.INSTANCE.playVideo(media.getVideo_url());
                }
            } else {
                VideoPlayerManager.INSTANCE.playVideo(media.getVideo_url());
            }
        } else {
            viewBinding.imgTrumpet.setVisibility(View.GONE);
            viewBinding.imgPause.setVisibility(View.GONE);
            viewBinding.fraContent.setTag(null);
            // Only a playing video is paused and has its source removed; a paused or finished one
            // keeps its source.
            if (VideoPlayerManager.INSTANCE.isPlaying()) {
                VideoPlayerManager.INSTANCE.pause();
                String currentVideoId = VideoPlayerManager.INSTANCE.getCurrentVideoId();
                // Throws NullPointerException if the player reports playing with no current id.
                Intrinsics.checkNotNull(currentVideoId);
                VideoPlayerManager.INSTANCE.removeSource(currentVideoId);
            }
            VideoPlayerManager.INSTANCE.setCallback(null);
            // Removes any player view from the container before the image is loaded.
            viewBinding.fraContent.removeAllViews();
            Context context = this.adapter.getContext();
            Glide.with(context).load(media.getImg_url()).into(viewBinding.imgContent);
        }
        return Unit.INSTANCE;
    }

    public AvgMediaObserver(DetailAdapter detailAdapter, DetailAdapter.AvgHeadHolder avgHeadHolder) {
        super(1);
        this.adapter = detailAdapter;
        this.holder = avgHeadHolder;
    }
}
