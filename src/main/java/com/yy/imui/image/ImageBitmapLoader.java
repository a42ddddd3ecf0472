/*
 * Decodes the downloaded original for ImageFragment and puts it on screen. As a ObservableOnSubscribe,
 * subscribe runs a Glide bitmap request for localFilePath with the image's encryptKey and blocks
 * on a RequestFutureTarget until it finishes, so it must run off the main thread, as ImageFragment arranges
 * with a new-thread scheduler. As a Consumer, accept runs on the main thread: it shows the
 * bitmap, clears the SmoothImageView transition fields and turns off the gesture interception set
 * when the download began.
 */
package com.yy.imui.image;

import io.reactivex.ObservableEmitter;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import app.base3.AppContext;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.yy.comm.ui.imagebrowse.SmoothImageView;
import com.bumptech.glide.util.Executors;
import io.reactivex.functions.Consumer;
import com.yy.comm.ui.imagebrowse.ImageBrowseFragment;
import app.imagecache.ImageLoadParams;
import com.bumptech.glide.request.FutureTarget;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.internal.operators.observable.ObservableCreate;

import java.util.concurrent.ExecutionException;

public final class ImageBitmapLoader implements ObservableOnSubscribe<Bitmap>, Consumer<Bitmap> {
    /**
     * Fragment whose paths it reads and whose views it updates.
     */
    public final ImageFragment fragment;

    public ImageBitmapLoader(ImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void subscribe(ObservableEmitter<Bitmap> subscriber) {
        String key = fragment.localFilePath;
        String encryptKey = fragment.imageItem.encryptKey;
        ImageLoadParams params = new ImageLoadParams();
        params.localPath = key;
        params.cipherKey = encryptKey;
        // Uses the application context, so building the request does not depend on the fragment
        // being attached.
        Context context = AppContext.appContext;
        RequestBuilder request = Glide.with(context).asBitmap().load(params);
        // submit() waits for the full-size bitmap on a request future, delivered on the loading thread.
        FutureTarget future = request.submit();
        Bitmap bitmap;
        try {
            // Blocks the calling thread until Glide completes or fails.
            bitmap = (Bitmap) future.get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
            if (e instanceof InterruptedException) {
                Thread.currentThread().interrupt();
            }
            // A failure or interruption is emitted as an error, so accept only receives a loaded
            // bitmap.
            subscriber.onError(e);
            return;
        }
        subscriber.onNext(bitmap);
    }

    @Override
    public void accept(Bitmap bitmap) {
        if (ImageBrowseFragment.isLargeBitmap(bitmap)) {
            fragment.photoView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        fragment.expiredLayout.setVisibility(View.GONE);
        fragment.photoView.setImageBitmap(bitmap);
        // the full image replaces the thumbnail, so drop the transition state
        SmoothImageView imageView = fragment.photoView;
        imageView.thumbRect = null;
        imageView.transformRect = null;
        imageView.startTransform = null;
        imageView.endTransform = null;
        imageView.animTransform = null;
        // Turns off the interception ImageFragment set in the download's onStart, so drag gestures
        // work again.
        fragment.rootView.setIntercept(false);
        fragment.imageItem.isLoaded = true;
        // Same 500 ms delayed check for the view-original button as the other load paths.
        fragment.photoView.postDelayed(new ShowPlaceholderRunnableA(this), 500);
    }
}
