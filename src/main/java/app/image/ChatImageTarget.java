/*
 * Glide target for GIF loads that reports the outcome to an ImageLoadCallback rather than drawing
 * into a view. Each of the three Glide events maps to one callback method and is dropped when the
 * callback is null, and the drawables Glide passes in are not used.
 */
package app.image;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;


import app.imagecache.ImageLoadParams;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.load.resource.gif.GifDrawable;

public final class ChatImageTarget extends CustomTarget
{
    public final ImageLoader.ImageLoadCallback callback; // 图片加载回调
    public final ImageLoadParams source; // 图片来源

    public ChatImageTarget(ImageLoader.ImageLoadCallback callback, ImageLoadParams source)
    {
        this.callback = callback;
        this.source = source;
    }

    /**
     * Glide calls this when it releases the request; the callback learns only that the release
     * happened.
     */
    @Override
    public final void onLoadCleared(Drawable seed)
    {
        ImageLoader.ImageLoadCallback callback = this.callback;
        if (callback != null)
        {
            String url = source.remoteUrl;
            callback.onLoadCleared();
        }
    }

    @Override
    public final void onLoadFailed(Drawable seed)
    {
        ImageLoader.ImageLoadCallback callback = this.callback;
        if (callback != null)
        {
            String url = source.remoteUrl;
            callback.onLoadFailed();
        }
    }

    @Override
    public final void onResourceReady(Object resource, Transition transition)
    {
        // The cast checks the type, and the decoded resource is passed on to onLoaded.
        GifDrawable drawable = (GifDrawable) resource;
        ImageLoader.ImageLoadCallback callback = this.callback;
        if (callback != null)
        {
            String url = source.remoteUrl;
            // Only the GIF's first frame reaches the callback, as a Bitmap, so the animation
            // itself is never delivered.
            callback.onLoaded(drawable.getFirstFrame());
        }
    }
}
