/*
 * Pages through picker media items in a ViewPager, building each page's view on demand. Items of
 * type 1 become zoomable PhotoViews whose taps go to the optional PageTapListener. Every other
 * type shows the item's image full size under a centred play button, which opens a video player
 * for the item's path. The object returned to the pager is the page view itself, and both
 * isViewFromObject and destroyItem rely on that.
 */
package com.yy.comm.ui.imagepicker.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.yy.comm.R;

import java.util.ArrayList;

import app.image.ImageLoader;

import app.model2.ImageItem;

import com.yy.comm.utils.AppUtils;
import com.yy.comm.utils.IntentUtils;

public class ImagePageAdapter extends PagerAdapter {

    public Activity activity;
    public ArrayList<ImageItem> items = new ArrayList<>();
    /**
     * May stay null, in which case photo taps are ignored.
     */
    public PageTapListener pageTapListener;

    public interface PageTapListener {
        public void onPageTap(View view, float x, float y);
    }

    public void setOnPhotoTapListener(PageTapListener pageTapListener) {
        this.pageTapListener = pageTapListener;
    }

    /**
     * Keeps the caller's list by reference, replacing the empty default. Later changes to that
     * list show up once notifyDataSetChanged is called.
     */
    public ImagePageAdapter(Activity activity, ArrayList<ImageItem> list) {
        this.activity = activity;
        this.items = list;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the exact view it added to the
        // container.
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone makes notifyDataSetChanged destroy and rebuild all live
        // pages instead of reusing them.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final ImageItem item = items.get(position);
        if (1 == item.kind) {
            PhotoView photoView = new PhotoView(activity);
            ImageLoader.loadImage(item.path, photoView, R.drawable.ic_default_image, false);
            photoView.setOnPhotoTapListener(new OnPhotoTapListener() {
                @Override
                public void onPhotoTap(ImageView view, float x, float y) {
                    if (pageTapListener != null) pageTapListener.onPageTap(view, x, y);
                }
            });
            container.addView(photoView);
            return photoView;
        } else {
            FrameLayout frameLayout = new FrameLayout(activity);
            ImageView imageView = new ImageView(activity);
            imageView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ImageLoader.loadImage(item.path, imageView, 0, false);
            ImageView iv_video_play = new ImageView(activity);
            // The play icon is 50dp square, converted to pixels for this activity's density, and
            // centred over the image by the gravity set below.
            iv_video_play.setLayoutParams(new FrameLayout.LayoutParams(AppUtils.dpToPxWithContext(activity, 50), AppUtils.dpToPxWithContext(activity, 50)));
            FrameLayout.LayoutParams layoutParams = ((FrameLayout.LayoutParams) iv_video_play.getLayoutParams());
            layoutParams.gravity = Gravity.CENTER;
            iv_video_play.setLayoutParams(layoutParams);
            iv_video_play.setImageResource(R.drawable.ic_video_play_center);
            iv_video_play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // item is final so this handler captures the path of the item for this page,
                    // not whichever position is current when it is tapped.
                    Intent player = IntentUtils.getVideoPlayIntent(activity, item.path);
                    activity.startActivity(player);
                }
            });
            frameLayout.addView(imageView);
            frameLayout.addView(iv_video_play);
            container.addView(frameLayout);
            return frameLayout;
        }
    }
}
