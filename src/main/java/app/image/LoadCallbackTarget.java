package app.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;

/**
 * Forwards load events to an optional callback; the url argument is not kept.
 */
public final class LoadCallbackTarget extends CustomTarget
{
    public final ImageLoader.ImageLoadCallback callback; // 加载回调监听器

    public LoadCallbackTarget(ImageLoader.ImageLoadCallback callback, String url)
    {
        this.callback = callback;
    }

    @Override
    public final void e(Drawable seed)
    {
        ImageLoader.ImageLoadCallback callback = this.callback;
        if (callback != null)
            callback.onLoadCleared();
    }

    @Override
    public final void i(Drawable seed)
    {
        ImageLoader.ImageLoadCallback callback = this.callback;
        if (callback != null)
            callback.onLoadFailed();
    }

    @Override
    public final void h(Object resource, c4.d_2 transition)
    {
        // The resource is assumed to be a Bitmap; any other type throws ClassCastException.
        Bitmap bitmap = (Bitmap) resource;
        ImageLoader.ImageLoadCallback callback = this.callback;
        if (callback != null)
            callback.onLoaded(bitmap);
    }
}
