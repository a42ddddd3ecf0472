/*
 * Shows a swipeable full-screen preview of images. The images are either the picker's current
 * selection or the whole image list, and the whole list pages in more items when the pager reaches
 * its tail. onCreate reads the start position and source from the intent, copies the chosen items
 * into its own list, hands that list to the page adapter and positions the pager. Subclasses
 * supply onPhotoTap and can call updateCountText when the page changes. The picker singleton holds
 * the shared selection and config, and its state passes through the instance-state bundle so it
 * survives the activity being recreated.
 */
package com.yy.comm.ui.imagepicker.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yy.comm.R;
import com.yy.comm.ui.imagepicker.adapter.ImagePageAdapter;
import com.yy.comm.widget.LoadingViewPager;

import java.util.ArrayList;
import java.util.List;

import imagepicker.ImagePicker;

import app.model2.ImageItem;

import imagescan.ImageQuery;

import com.yy.comm.utils.AppUtils;

public abstract class ImagePreviewBaseActivity extends ImageBaseActivity {

    /**
     * The adapter holds this same list, so appending here and then calling notifyDataSetChanged
     * adds pages.
     */
    public ArrayList<ImageItem> items = new ArrayList<>();        //当前的图片集合
    public ImagePicker picker;
    public ArrayList<ImageItem> selectedItems;
    public int position = 0;                                      //当前图片的位置
    public boolean fromItems = false;                             //是否是从以选择的item中跳转过来，还是从照片everything跳转过来
    public TextView countView;
    /**
     * Paging cursor passed to the media query; after each non-empty page it becomes the addTime of
     * the last item returned.
     */
    public long maxAddTime = Long.MAX_VALUE;                        //加载到大图界面，最后一张图片的添加时间
    public View topBar;
    public View contentView;
    public ImagePageAdapter adapter;
    public LoadingViewPager viewPager;


    public abstract void onPhotoTap();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_img_picker_preview);

        position = getIntent().getIntExtra("selected_image_position", 0);
        fromItems = getIntent().getBooleanExtra("extra_from_items", false);

        picker = ImagePicker.getInstance();
        selectedItems = picker.getSelectedImages();

        // addAll copies the elements into a separate list, so later tail loads into items never
        // change the picker's selected list.
        if (fromItems) {//从集合中展示所有图片
            items.addAll(selectedItems);
        } else {//从所有图片中展示所有图片
            items.addAll(picker.getCurrentImageItems());
            maxAddTime = getIntent().getLongExtra("curMaxAddTime", Long.MAX_VALUE);
        }

        contentView = findViewById(R.id.content_img_picker);
        topBar = findViewById(R.id.top_bar_picker);

        // The cast assumes the top bar's parent is a RelativeLayout; the status bar height goes
        // into topMargin so the bar sits below the status bar.
        RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) topBar.getLayoutParams();

        rlp.topMargin = AppUtils.getStatusBarHeight(this);
        topBar.setLayoutParams(rlp);

        topBar.findViewById(R.id.btn_ok).setVisibility(View.GONE);

        topBar.findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        countView = (TextView) findViewById(R.id.tv_des);

        viewPager = (LoadingViewPager) findViewById(R.id.viewpager);
        viewPager.setNoScroll(false);
        adapter = new ImagePageAdapter(this, items);
        adapter.setOnPhotoTapListener(new ImagePageAdapter.PageTapListener() {
            @Override
            public void onTap(View view, float x, float y) {
                onPhotoTap();
            }
        });
        viewPager.setAdapter(adapter);
        // false jumps straight to the start page without a scroll animation.
        viewPager.setCurrentItem(position, false);

        // Tail loading is only wired for the full list; the selected set is shown as it is.
        if (!fromItems) {//加载滑动到尾部监听
            viewPager.setTailOnLoadingListener(new LoadingViewPager.OnTailLoadingListener() {
                @Override
                public void onTailLoading() {
                    // Asks for up to 20 more items of the configured folder and media type, using
                    // the maxAddTime cursor.
                    List<ImageItem> newData = ImageQuery.queryImages(ImagePreviewBaseActivity.this, picker.getConfig().folderId, maxAddTime, 20, picker.getConfig().mediaType);
                    // finishLoading gets false when nothing came back, and true after the new
                    // items are appended and the adapter is refreshed.
                    if (newData.isEmpty()) {
                        finishLoading(false);
                    } else {
                        maxAddTime = newData.get(newData.size() - 1).addTime;
                        items.addAll(newData);
                        adapter.notifyDataSetChanged();
                        finishLoading(true);
                    }
                }
            });
        }
        //初始化当前页面的状态
        updateCountText();
    }

    /**
     * With fromItems it shows position+1 against the list size, e.g. index 2 of 5 items gives 3
     * and 5. Otherwise it shows position+1 against the selection limit, and hides the text when
     * the limit is 0 or less.
     */
    public void updateCountText() {
        if (fromItems) {
            countView.setText(getString(R.string.ip_preview_image_count, position + 1, items.size()));
            countView.setVisibility(View.VISIBLE);
        } else {
            int maxSelectLimit = picker.getConfig().selectLimit;
            if (maxSelectLimit > 0) {
                countView.setText(getString(R.string.ip_preview_image_count, position + 1, maxSelectLimit));
                countView.setVisibility(View.VISIBLE);
            } else {
                countView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        ImagePicker.getInstance().restoreInstanceState(savedInstanceState); //当内存不足时，activity可能被回收，这里恢复数据
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        ImagePicker.getInstance().saveInstanceState(outState);
    }
}
