/*
 * Shows the intent's images in a ViewPager built in code, one fragment per image from
 * createPageFragment, and grows the list at either end on demand. Selecting the first or last page
 * calls loadMore, which copies the list and runs loadPreviousImages or loadNextImages on an io
 * thread. Back on the main thread, the result is prepended or appended and the adapter is
 * refreshed. The images list, the loadingMore flag and the pager's current item are shared by the
 * page listener and that callback, and only one load runs at a time.
 */
package com.yy.comm.ui.imagebrowse;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import app.imagebrowser.ImageInfo;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Full-screen pager of images (intent extras "images", an ArrayList of ImageInfo, and
 * "currentIndex"): one page fragment per image; reaching the first or last page asks the subclass
 * for the images before or after the loaded ones and adds them.
 */
public abstract class ImageBrowseActivity extends AppCompatActivity {

    public ArrayList<ImageInfo> images = new ArrayList<>();
    public int currentIndex;
    public ViewPager viewPager;

    private PagerAdapter adapter;
    /**
     * True from the start of a load until its result or error arrives, so a page change meanwhile
     * starts no second load.
     */
    private boolean loadingMore;

    /** The page showing images.get(index). */
    public abstract Fragment createPageFragment(int index);

    /** Images that come before the loaded ones (oldest first); may be empty. Runs off the UI thread. */
    public abstract List<ImageInfo> loadPreviousImages(ArrayList<ImageInfo> loadedImages);

    /** Images that come after the loaded ones; may be empty. Runs off the UI thread. */
    public abstract List<ImageInfo> loadNextImages(ArrayList<ImageInfo> loadedImages);

    private final class PagerAdapter extends FragmentStatePagerAdapter {
        PagerAdapter() {
            // Only the page on screen reaches the resumed state; the others stay started.
            super(getSupportFragmentManager(), BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return createPageFragment(position);
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Makes the pager drop and recreate every page on notifyDataSetChanged, so after
            // images are prepended each position gets the fragment for its new index.
            return POSITION_NONE;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<ImageInfo> passed = getIntent().getParcelableArrayListExtra("images");
        if (passed != null) {
            images = passed;
        }
        // Clamps the requested index into the list: with 5 images an extra of 9 gives min(9, 4) =
        // 4; with no images min(x, -1) is -1 and max makes it 0.
        currentIndex = Math.max(0, Math.min(getIntent().getIntExtra("currentIndex", 0), images.size() - 1));
        viewPager = new ViewPager(this);
        viewPager.setId(View.generateViewId());
        viewPager.setBackgroundColor(Color.BLACK);
        setContentView(viewPager);
        adapter = new PagerAdapter();
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(currentIndex, false);
        // Added after the first page is set, so opening on an end image starts no load until the
        // user moves to an end page.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
                if (position == 0) {
                    loadMore(false);
                } else if (position == images.size() - 1) {
                    loadMore(true);
                }
            }
        });
    }

    private void loadMore(final boolean next) {
        if (loadingMore || images.isEmpty()) {
            return;
        }
        loadingMore = true;
        // The background call gets its own copy, so it never reads the list while the main thread
        // changes it.
        final ArrayList<ImageInfo> loaded = new ArrayList<>(images);
        Observable.fromCallable(() -> next ? loadNextImages(loaded) : loadPreviousImages(loaded))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<ImageInfo>>() {
                    @Override
                    public void accept(List<ImageInfo> more) {
                        loadingMore = false;
                        if (more == null || more.isEmpty() || isFinishing()) {
                            return;
                        }
                        int current = viewPager.getCurrentItem();
                        if (next) {
                            images.addAll(more);
                            adapter.notifyDataSetChanged();
                        } else {
                            images.addAll(0, more);
                            adapter.notifyDataSetChanged();
                            // Prepending shifts every index, so the pager moves by the count added
                            // to keep the same image: on page 0 with 3 older images it jumps to
                            // page 3, without animation.
                            viewPager.setCurrentItem(current + more.size(), false);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Clearing the flag lets a later visit to an end page try again.
                        loadingMore = false;
                    }
                });
    }

    /** Leaves the browser (a page's image was tapped or dragged away). */
    public void exitBrowse() {
        finish();
        // This screen fades out and the one beneath appears without animation.
        overridePendingTransition(0, android.R.anim.fade_out);
    }
}
