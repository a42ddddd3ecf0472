/*
 * Shows a full-screen folder chooser made of a dimming mask, a spacer view and a list fed by the
 * given adapter. After the first layout the list height is capped, then the list slides up while
 * the mask fades in. dismiss plays the reverse before the window closes, and tapping the mask or
 * the spacer calls it. Picking a folder updates the selection in the image grid activity reached
 * through the callback and, for a different folder, clears and reloads the grid.
 */
package folder;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yy.comm.R;
import com.yy.comm.ui.imagepicker.ui.ImageGridActivity;
import com.yy.comm.widget.LoadingRecyclerView;

import com.yy.comm.ui.imagepicker.adapter.FolderAdapter;
import app.model2.ImageFolder;
import imagepicker.preview.ImagePickerCallback;

/**
 * 文件夹select弹框
 *
 */
public final class FolderPopup extends PopupWindow implements View.OnClickListener {

    /**
     * 列表
     */
    @NonNull
    public final ListView listView;
    /**
     * 背景(阴影)
     */
    @NonNull
    public final View mask;
    /**
     * 留白区域
     */
    @NonNull
    public final View margin;
    /**
     * 回调
     */
    @Nullable
    @SuppressWarnings("all")
    public Callback callback;
    /**
     * 留白区域高度
     */
    @SuppressWarnings("all")
    public int listHeight;

    public FolderPopup(@NonNull final Context context, @NonNull final FolderAdapter adapter) {
        super(context);
        View view = View.inflate(context, R.layout.pop_folder, null);
        mask = view.findViewById(R.id.masker);
        mask.setOnClickListener(this);
        margin = view.findViewById(R.id.margin);
        margin.setOnClickListener(this);
        listView = view.findViewById(R.id.listView);
        listView.setAdapter(adapter);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // setAnimationStyle(0) turns off the window's own enter and exit animation, leaving only
        // the animators below and in dismiss.
        setBackgroundDrawable(new ColorDrawable(0));
        setAnimationStyle(0);

        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so sizing and the entry animation run on the
                // first layout only.
                view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // The list is capped at five eighths of the popup height: with a 1600 px view the
                // cap is 1000, so a 1200 px list shrinks to 1000 while a 600 px list keeps its
                // height.
                int height = view.getHeight() * 5 / 8;
                int contentHeight = listView.getHeight();
                ViewGroup.LayoutParams params = listView.getLayoutParams();
                params.height = contentHeight > height ? height : contentHeight;
                listView.setLayoutParams(params);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) margin.getLayoutParams();
                // The spacer takes listHeight, which stays 0 unless it is set before the first
                // layout.
                layoutParams.height = listHeight;
                margin.setLayoutParams(layoutParams);
                ObjectAnimator alpha = ObjectAnimator.ofFloat(mask, "alpha", 0, 1);
                // The slide distance is read right after setLayoutParams, before the relayout, so
                // it is the list's height before the cap is applied.
                ObjectAnimator y = ObjectAnimator.ofFloat(listView, "translationY", listView.getHeight(), 0);
                AnimatorSet set = new AnimatorSet();
                set.setDuration(400);
                set.playTogether(alpha, y);
                set.setInterpolator(new AccelerateDecelerateInterpolator());
                set.start();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull AdapterView<?> parent, View view, int position, long id) {
                if (callback != null) {
                    // callback must be an ImagePickerCallback; the cast reaches the grid activity
                    // whose adapter, picker position and popup are updated.
                    ImageGridActivity activity = ((ImagePickerCallback) callback).activity;
                    FolderAdapter folderAdapter = activity.folderAdapter;
                    if (folderAdapter.selectIndex != position) {
                        folderAdapter.selectIndex = position;
                        folderAdapter.notifyDataSetChanged();
                    }
                    activity.imagePicker.currentFolderPosition = position;
                    activity.folderPopup.dismiss();
                    ImageFolder folder = (ImageFolder) parent.getAdapter().getItem(position);
                    // Picking the current folder again only closes the popup. A different folder
                    // clears its tracks and the grid items, resets loadCursor to Long.MAX_VALUE
                    // and re-arms the load-more listener to fetch the first page.
                    if (folder != null && !folder.equals(activity.currentFolder)) {
                        activity.currentFolder = folder;
                        folder.tracks.clear();
                        activity.imageAdapter.items.clear();
                        activity.imageAdapter.notifyDataSetChanged();
                        activity.loadCursor = Long.MAX_VALUE;
                        LoadingRecyclerView.RecyclerLoadListener loadMoreHelper = activity.recyclerView.tailListener;
                        if (loadMoreHelper != null) {
                            loadMoreHelper.hasMore = true;
                            // Loads the first page of the new folder.
                            loadMoreHelper.loading = true;
                            loadMoreHelper.onLoad();
                        }
                        activity.folderNameView.setText(folder.albumKey);
                    }
                }
            }
        });
    }


    @Override
    public final void dismiss() {
        ObjectAnimator alpha = ObjectAnimator.ofFloat(mask, "alpha", 1, 0);
        // The exit reverses the entry: the mask fades from 1 to 0 and the list slides down by its
        // height over 300 ms.
        ObjectAnimator y = ObjectAnimator.ofFloat(listView, "translationY", 0, listView.getHeight());
        AnimatorSet set = new AnimatorSet();
        set.setDuration(300);
        set.playTogether(alpha, y);
        set.setInterpolator(new AccelerateDecelerateInterpolator());
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(@NonNull Animator animation) {
                listView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(@NonNull Animator animation) {
                // The window closes only when the animation ends, through the superclass so this
                // override is not re-entered; a cancelled animation leaves the popup open.
                FolderPopup.super.dismiss();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        set.start();
    }

    @Override
    public final void onClick(View v) {
        dismiss();
    }

    public interface Callback {
    }
}
