package app.image;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;

import com.yy.imui.chat.widget.cell.ChatImageCell;

import app.imagecache.ImageLoadParams;

/**
 * Forwards load results for chat images to an optional callback.
 */
public final class ChatImageTarget extends CustomTarget
{
    public final ImageLoader.ImageLoadCallback callback; // 图片加载回调
    public final ImageLoadParams source; // 图片来源

    public ChatImageTarget(ChatImageCell.ImageCallback callback, ImageLoadParams source)
    {
        // ChatImageCell.ImageCallback is stored as an ImageLoadCallback, so it must implement that
        // interface.
        this.callback = callback;
        this.source = source;
    }

    @Override
    public final void e(Drawable seed)
    {
        ImageLoader.ImageLoadCallback callback = this.callback;
        if (callback != null)
        {
            String url = source.url;
            callback.onLoadCleared();
        }
    }

    @Override
    public final void i(Drawable seed)
    {
        ImageLoader.ImageLoadCallback callback = this.callback;
        if (callback != null)
        {
            String url = source.url;
            callback.onLoadFailed();
        }
    }

    @Override
    public final void h(Object resource, c4.d_2 transition)
    {
        // The cast checks the type, but the decoded resource is not passed on: onLoaded always
        // receives null.
        w3.c_2 drawable = (w3.c_2) resource;
        ImageLoader.ImageLoadCallback callback = this.callback;
        if (callback != null)
        {
            String url = source.url;
            callback.onLoaded(null);
        }
    }
}
