/*
 * Moves a wrapped view vertically in two ways. applyOffset spreads an offset over a header and a
 * footer found by id and over the wrapped view itself. onAnimationUpdate scrolls the view's
 * content frame by frame as an Integer ValueAnimator runs, measuring each step from lastOffset,
 * which scrollIfPossible primes. findTouchedChild searches the view tree for the view under a
 * touch point.
 */
package app.ui.scroll;

import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.viewpager.widget.ViewPager;

import content.IScroll;
import app.refresh2.RefreshScrollHelper;
import ui.touch.TouchTargetArea;

/**
 * 滚动协调器
 */
public final class ScrollCoordinator implements IScroll, ValueAnimator.AnimatorUpdateListener {
    /**
     * 滚动视图
     */
    public View scrollView;

    /**
     * 头部视图
     */
    public View headerView;

    /**
     * 尾部视图
     */
    public View footerView;

    /**
     * This is the constructor's view. applyOffset searches it for the header and footer ids and
     * translates it when neither of them takes the offset.
     */
    public final View fixedView;

    /**
     * 目标视图
     */
    public View targetView;

    /**
     * 上一次的偏移量
     */
    public int lastOffset = 0;

    /**
     * 帮助类
     */
    public TouchTargetArea helper = new TouchTargetArea();

    /**
     * 是否支持加载更多
     */
    public boolean loadMoreEnabled = true;

    /**
     * 是否支持刷新
     */
    public boolean refreshEnabled = true;

    /**
     * 构造函数
     * @param scrollView 滚动视图
     */
    public ScrollCoordinator(View scrollView) {
        // All three references start as the same view. headerView and footerView stay null until
        // assigned, so applyOffset skips them until then.
        this.scrollView = scrollView;
        this.targetView = scrollView;
        this.fixedView = scrollView;
    }

    /**
     * 寻找触摸的子视图
     */
    public static View findTouchedChild(View parent, PointF point, View fixedView) {
        if (parent instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) parent;
            int count = group.getChildCount();
            PointF tmpPoint = new PointF();
            // Children are tested from the highest index down, so where two overlap, the later
            // child wins.
            while (count-- > 0) {
                View child = group.getChildAt(count);
                if (RefreshScrollHelper.isChildHit(group, child, point.x, point.y, tmpPoint)) {
                    // A hit on a ViewPager or a non-scrollable view is searched further. If
                    // nothing scrollable lies beneath it, the recursion yields fixedView rather
                    // than that child.
                    if (child instanceof ViewPager || !RefreshScrollHelper.isScrollableView(child)) {
                        // point is shifted by tmpPoint for the recursive call and shifted back
                        // afterwards, so the remaining siblings are tested in the parent's
                        // coordinates.
                        point.offset(tmpPoint.x, tmpPoint.y);
                        child = findTouchedChild(child, point, fixedView);
                        point.offset(-tmpPoint.x, -tmpPoint.y);
                    }
                    return child;
                }
            }
        }
        return fixedView;
    }

    /**
     * Both checks return false while their flag is off, and otherwise defer to the TouchTargetArea
     * helper with targetView.
     */
    public final boolean canRefresh() {
        if (!refreshEnabled) return false;
        return helper.isTouchInside(targetView);
    }

    public final boolean canLoadMore() {
        if (!loadMoreEnabled) return false;
        return helper.isTouchInsideChild(targetView);
    }

    public final void applyOffset(int offset, int refreshId, int loadMoreId) {
        boolean consumed = false;
        // An id of -1 skips the lookup. Positive offsets go to the header and negative ones to the
        // footer. A displaced view on the other side is reset to 0.
        if (refreshId != -1) {
            // This local shadows the headerView field; the field is handled separately at the end
            // of the method.
            View headerView = fixedView.findViewById(refreshId);
            if (headerView != null) {
                if (offset > 0) {
                    headerView.setTranslationY(offset);
                    consumed = true;
                } else if (headerView.getTranslationY() > 0) {
                    headerView.setTranslationY(0);
                }
            }
        }
        if (loadMoreId != -1) {
            View footerView = fixedView.findViewById(loadMoreId);
            if (footerView != null) {
                if (offset < 0) {
                    footerView.setTranslationY(offset);
                    consumed = true;
                } else if (footerView.getTranslationY() < 0) {
                    footerView.setTranslationY(0);
                }
            }
        }

        // Example: offset 40 with a header found gives the header 40 and fixedView 0. Offset 40
        // without a header gives fixedView 40.
        if (!consumed) {
            fixedView.setTranslationY(offset);
        } else {
            fixedView.setTranslationY(0);
        }

        // The fields are clamped independently of the id lookups: offset -30 sets the header field
        // to 0 and the footer field to -30.
        if (headerView != null) {
            headerView.setTranslationY(Math.max(0, offset));
        }
        if (footerView != null) {
            footerView.setTranslationY(Math.min(0, offset));
        }
    }

    public final ScrollCoordinator scrollIfPossible(int offset) {
        if (scrollView == null || offset == 0) {
            return null;
        }
        // A negative offset needs content further down (direction 1), and a positive one needs
        // content further up (direction -1). On success, this coordinator, which is also the
        // update listener, is returned.
        if (offset < 0 && scrollView.canScrollVertically(1) || offset > 0 && scrollView.canScrollVertically(-1)) {
            // can scroll
            lastOffset = offset;
        } else {
            return null;
        }
        return this;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Integer values; any other type makes this cast throw outside
        // the try block.
        final int nextOffset = (int) animation.getAnimatedValue();
        try {
            // Only the change since the last frame is scrolled, scaled by scaleY and truncated:
            // going from lastOffset 100 to 70 at scale 1 scrolls by -30.
            float preOffset = scrollView.getScaleY() * (nextOffset - lastOffset);
            if (scrollView instanceof AbsListView) {
                ((AbsListView)scrollView).scrollListBy((int)preOffset);
            } else {
                scrollView.scrollBy(0, (int)preOffset);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // lastOffset advances even when scrolling threw, so the next frame measures from this
        // value.
        lastOffset = nextOffset;
    }
}
