/*
 * Keeps the episode activity's currentIndex in step with the page selected in its ViewPager2.
 */
package app.channel.ui;

import androidx.viewpager2.widget.ViewPager2;

import com.belratro.xcommunity.ui.home.EpisodePlayActivity;

public final class EpisodePageChangeListener extends ViewPager2.OnPageChangeCallback {
    /**
     * Activity whose currentIndex field this listener writes.
     */
    public final EpisodePlayActivity activity;

    public EpisodePageChangeListener(EpisodePlayActivity episodePlayActivity) {
        this.activity = episodePlayActivity;
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
        super.onPageScrollStateChanged(i);
    }

    @Override
    public final void onPageScrolled(int i, float f, int i2) {
        super.onPageScrolled(i, f, i2);
    }

    @Override
    public final void onPageSelected(int i) {
        super.onPageSelected(i);
        // Stores the zero-based position of the newly selected page after the base class has
        // handled the event, so page 3 of a pager stores 2.
        this.activity.currentIndex = i;
    }
}
