/*
 * Static helpers that build Glide requests for chat and profile images and deliver the result
 * either into an ImageView or to an ImageLoadCallback. Most bitmap loads start from buildRequest
 * and add size, crop or corner options, while GIF loads build their own request with the ALL disk
 * cache. Placeholder and error images are set only for a positive resource id, and callback loads
 * go through a target that skips a null callback.
 */
package app.image;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.net.Uri;

import java.io.File;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.yy.comm.tangram.widgets.ProportionImageView;
import com.yy.comm.ui.imagebrowse.SmoothImageView;
import com.yy.comm.utils.AppUtils;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;

import app.imagecache.ImageLoadParams;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

/**
 * 图片加载工具
 */
public final class ImageLoader
{
	/**
	 * 图片加载回调
	 */
	public interface ImageLoadCallback
	{
		/**
		 * For GIF loads through ChatImageTarget this is the first frame only.
		 */
		void onLoaded(Bitmap bitmap);

		void onLoadFailed();

		void onLoadCleared();
	}

	/**
	 * 显示聊天图片
	 */
	public static void loadWithListener(Context context, ImageLoadParams source, int placeholder, ImageLoadCallback callback)
	{
		// The ImageLoadParams object itself is the load model, not a URL string, and both source
		// and decoded data are cached on disk.
		RequestBuilder RequestBuild = Glide.with(context).asGif().load(source).diskCacheStrategy(DiskCacheStrategy.ALL);

		// 0 or below means no placeholder; a positive id serves as both the loading image and the
		// error image.
		if (placeholder > 0)
			RequestBuild.placeholder(placeholder).error(placeholder);

		// The result goes to ChatImageTarget rather than a view, so the caller sees the image only
		// through the callback.
		RequestBuild.into(new ChatImageTarget(callback, source));
	}

	/**
	 * 加载图片到 ImageView 并回调结果
	 */
	public static void loadTransformed(ImageLoadParams source, ImageView view, int seed, int corner, ImageLoadCallback callback)
	{
		// DATA caching keeps the fetched source on disk, so the crop and corner transforms below
		// are applied again on each load.
		RequestBuilder RequestBuild = Glide.with(view.getContext()).asBitmap().load(source).dontAnimate().diskCacheStrategy(DiskCacheStrategy.DATA);

		if (seed > 0)
			RequestBuild.placeholder(seed).error(seed);
		
		// corner is in dp and converted to pixels for the view's display; CenterCrop runs before
		// RoundedCorners, so the corners are cut on the cropped image.
		if (corner > 0)
			RequestBuild.transform(new CenterCrop(), new RoundedCorners(AppUtils.dpToPxWithContext(view.getContext(), corner)));
		
		// BitmapImageViewTarget updates the view first in each override, and the callback is told
		// afterwards.
		RequestBuild.into(new BitmapImageViewTarget(view)
		{
			@Override
			public final void onResourceReady(Bitmap resource, Transition transition)
			{
				Bitmap bitmap = (Bitmap) resource;
				// super.onResourceReady runs first so the view shows the bitmap before the callback fires.
				super.onResourceReady(bitmap, transition);

				if (callback != null)
				{
					String url = source.remoteUrl;
					callback.onLoaded(bitmap);
				}
			}

			@Override
			public final void onLoadCleared(Drawable seed)
			{
				super.onLoadCleared(seed);

				if (callback != null)
				{
					String url = source.remoteUrl;
					callback.onLoadCleared();
				}
			}

			@Override
			public final void onLoadFailed(Drawable seed)
			{
				super.onLoadFailed(seed);

				if (callback != null)
				{
					String url = source.remoteUrl;
					callback.onLoadFailed();
				}
			}
		});
	}

    /**
     * 加载图片并回调结果
     */
    @SuppressLint("CheckResult")
    public static void loadWithOptimized(String url, SmoothImageView view, ImageLoadCallback callback)
    {
        // The view supplies only the context: the decoded bitmap, capped at 1500 by 1500 pixels,
        // goes to LoadCallbackTarget instead of into the view.
        RequestBuilder requestBuild = (RequestBuilder) buildRequest(view, url).override(1500, 1500);
        requestBuild.into(new LoadCallbackTarget(callback, url));
    }

	/**
	 * 加载图片到 ImageView
	 */
	public static void loadPlaceholder(int seed, ImageView view, String url)
	{
		RequestBuilder requestBuild = Glide.with(view.getContext()).asGif().load(url).diskCacheStrategy(DiskCacheStrategy.ALL);
		if (seed > 0)
			requestBuild.placeholder(seed).error(seed);
		// Unlike buildRequest, this uses the GIF builder and DiskCacheStrategy.ALL.
		requestBuild.into(view);
	}

	/**
	 * 加载图片到 ImageView
	 */
	@SuppressLint("CheckResult")
	public static void loadImage(String url, ImageView view, int seed, boolean transit)
	{
		// Starts with no animation, no transformation and DATA caching, so centerCrop below is the
		// only transform this path can add.
		RequestBuilder requestBuild = buildRequest(view, url);
		
		// transit adds centerCrop() to the request.
		if (transit)
			requestBuild.centerCrop();
		
		if (seed > 0)
		{
			requestBuild.placeholder(seed);
			requestBuild.error(seed);
		}

		requestBuild.into(view);
	}

	/**
	 * 加载带变换的图片
	 */
	@SuppressLint("CheckResult")
	public static void loadRounded(String url, ProportionImageView view)
	{
		RequestBuilder requestBuild = buildRequest(view, url);
		// Fixed 8dp corners after a center crop, with the view as both context source and target.
		requestBuild.transform(new CenterCrop(), new RoundedCorners(AppUtils.dpToPxWithContext(view.getContext(), 8)));
		
		requestBuild.into(view);
	}

	/**
	 * 本地图片路径转成可加载的 URL; 已是 URL 的原样返回
	 */
	public static String getImageUrl(String path)
	{
		if (path == null || path.contains("://"))
			return path;
		return Uri.fromFile(new File(path)).toString();
	}

	/**
	 * 构建基础请求
	 */
	public static RequestBuilder buildRequest(View view, String url)
	{
		// Shared base: context from the view, URL, then dontAnimate() and dontTransform().
		return Glide.with(view.getContext()).asBitmap().diskCacheStrategy(DiskCacheStrategy.DATA)
			.load(url)
			.dontAnimate()
			.dontTransform();
	}
}
