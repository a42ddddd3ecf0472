package app.image;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.yy.comm.tangram.widgets.ProportionImageView;
import com.yy.comm.ui.imagebrowse.SmoothImageView;
import com.yy.comm.utils.AppUtils;
import com.yy.imui.chat.widget.cell.ChatImageCell;

import com.bumptech.glide.util.Executors;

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
		void onLoaded(Bitmap bitmap);

		void onLoadFailed();

		void onLoadCleared();
	}

	/**
	 * 显示聊天图片
	 */
	public static void loadWithListener(Context context, ImageLoadParams source, int placeholder, ChatImageCell.ImageCallback callback)
	{
		// Loads the ImageLoadParams model into a custom target instead of a view; only the
		// callback sees the result.
		RequestBuilder RequestBuild = Glide.c(context).f(context).n().L(source).g(l3.l_2.a);

		// Only a positive resource ID sets the placeholder and error image.
		if (placeholder > 0)
			RequestBuild.r(placeholder).j(placeholder);

		RequestBuild.K(new ChatImageTarget(callback, source), null, RequestBuild, Executors.a);
	}

	/**
	 * 加载图片到 ImageView 并回调结果
	 */
	public static void loadTransformed(ImageLoadParams source, ImageView view, int seed, int corner, ImageLoadCallback callback)
	{
		// Result is delivered as a bitmap-typed resource, cast in h below.
		RequestBuilder RequestBuild = Glide.e(view.getContext()).c().L(source).h().g(l3.l_2.c);

		if (seed > 0)
			RequestBuild.r(seed).j(seed);
		
		if (corner > 0)
			RequestBuild.C(new CenterCrop(), new RoundedCorners(AppUtils.dpToPxWithContext(view.getContext(), corner)));
		
		RequestBuild.K(new b4.b_2(view)
		{
			@Override
			public final void h(Object resource, c4.d_2 transition)
			{
				Bitmap bitmap = (Bitmap) resource;
				// super.h runs first so the view shows the bitmap before the callback fires.
				super.h(bitmap, transition);

				if (callback != null)
				{
					String url = source.url;
					callback.onLoaded(bitmap);
				}
			}

			@Override
			public final void e(Drawable seed)
			{
				super.e(seed);

				if (callback != null)
				{
					String url = source.url;
					callback.onLoadCleared();
				}
			}

			@Override
			public final void i(Drawable seed)
			{
				super.i(seed);

				if (callback != null)
				{
					String url = source.url;
					callback.onLoadFailed();
				}
			}
		}, null, RequestBuild, Executors.a);
	}

    /**
     * 加载图片并回调结果
     */
    @SuppressLint("CheckResult")
    public static void loadWithOptimized(String url, SmoothImageView view, ImageLoadCallback callback)
    {
        // Caps the loaded size at 1500 by 1500 pixels; the given view only supplies the context.
        RequestBuilder requestBuild = (RequestBuilder) buildRequest(view, url).q(1500, 1500);
        requestBuild.K(new LoadCallbackTarget(callback, url), null, requestBuild, Executors.a);
    }

	/**
	 * 加载图片到 ImageView
	 */
	public static void loadPlaceholder(int seed, ImageView view, String url)
	{
		RequestBuilder requestBuild = Glide.e(view.getContext()).n().M(url).g(l3.l_2.a);
		if (seed > 0)
			requestBuild.r(seed).j(seed);
		// Unlike buildRequest, this uses the n() builder and l3.l_2.a.
		requestBuild.J(view);
	}

	/**
	 * 加载图片到 ImageView
	 */
	@SuppressLint("CheckResult")
	public static void loadImage(String url, ImageView view, int seed, boolean transit)
	{
		RequestBuilder requestBuild = buildRequest(view, url);
		
		// transit adds d() to the request.
		if (transit)
			requestBuild.d();
		
		if (seed > 0)
		{
			requestBuild.r(seed);
			requestBuild.j(seed);
		}

		requestBuild.J(view);
	}

	/**
	 * 加载带变换的图片
	 */
	@SuppressLint("CheckResult")
	public static void loadRounded(String url, ProportionImageView view)
	{
		RequestBuilder requestBuild = buildRequest(view, url);
		requestBuild.C(new CenterCrop(), new RoundedCorners(AppUtils.dpToPxWithContext(view.getContext(), 8)));
		
		requestBuild.J(view);
	}

	/**
	 * 构建基础请求
	 */
	public static RequestBuilder buildRequest(View view, String url)
	{
		// Shared base: context from the view, URL, then h() and P().
		return Glide.e(view.getContext()).c().g(l3.l_2.c)
			.M(url)
			.h()
			.P();
	}
}
