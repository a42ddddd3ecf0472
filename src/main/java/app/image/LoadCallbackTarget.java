/*
 * Glide target that hands a loaded Bitmap, a failure or a clear to an ImageLoadCallback instead of
 * a view, doing nothing when the callback is null.
 */
package app.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class LoadCallbackTarget extends CustomTarget
{
    public final ImageLoader.ImageLoadCallback callback; // 加载回调监听器

    public LoadCallbackTarget(ImageLoader.ImageLoadCallback callback, String url)
    {
        this.callback = callback;
    }

    @Override
    public final void onLoadCleared(Drawable seed)
    {
        ImageLoader.ImageLoadCallback callback = this.callback;
        if (callback != null)
            callback.onLoadCleared();
    }

    @Override
    public final void onLoadFailed(Drawable seed)
    {
        ImageLoader.ImageLoadCallback callback = this.callback;
        if (callback != null)
            callback.onLoadFailed();
    }

    @Override
    public final void onResourceReady(Object resource, Transition transition)
    {
        // The cast needs a bitmap request, such as the asBitmap one from ImageLoader.buildRequest;
        // any other resource type throws ClassCastException.
        Bitmap bitmap = (Bitmap) resource;
        ImageLoader.ImageLoadCallback callback = this.callback;
        if (callback != null)
            callback.onLoaded(bitmap);
    }
}
