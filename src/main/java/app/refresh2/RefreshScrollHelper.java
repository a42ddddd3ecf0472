/*
 * Static view helpers for scroll checks under a touch point, dp conversion and measuring, plus an
 * Interpolator built on overshootCurve. canChildScrollUp and canChildScrollDown descend through
 * ViewGroups to the topmost visible child under the point, found with isChildHit. At each step
 * they shift the point into that child's coordinates and restore it afterwards. A child tagged as
 * fixed ends the search with false. getInterpolation scales overshootCurve so that an input of 1
 * lands on 1.
 */
package app.refresh2;

import app.codes.LookupTables;

import android.content.res.Resources;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.viewpager.widget.ViewPager;

import com.scwang.smart.refresh.layout.kernel.R;

import androidx.core.view.ScrollingView;
import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingParent;
import com.scwang.smart.refresh.layout.api.RefreshComponent;

/**
 * 刷新与滚动辅助工具
 * 同时作为刷新动画使用的缓动插值器
 */
public final class RefreshScrollHelper implements Interpolator {

    /**
     * 设备屏幕密度（基于系统显示参数获取）
     */
    public final static float DENSITY = Resources.getSystem().getDisplayMetrics().density;
    
    /**
     * 缩放因子，使曲线在 1 处的取值归一为 1
     */
    public final static float DENSITY_SCALE = 1f / overshootCurve(1);
    
    /**
     * 归一化后的偏移量
     */
    public final static float DENSITY_OFFSET = 1f - overshootCurve(1) * DENSITY_SCALE;

    /**
     * 检查视图是否已滚动到底部（不能再向下滚动）
     * @param child 要检查的视图
     * @param point 触摸点坐标（用于ViewGroup子视图命中测试）
     * @param touch 为true时，不要求视图能够向上滚动
     * @return 视图不能向下滚动且满足上述条件时返回true，否则返回false
     */
    public static boolean canChildScrollDown(View child, PointF point, boolean touch) {
        // 优先通过Android API检查垂直滚动
        if (child.canScrollVertically(1) && child.getVisibility() == View.VISIBLE) {
            // A visible view that can still scroll down answers false at once, without searching
            // its children.
            return false;
        } else if (child instanceof ViewGroup && point != null) {
            // Views of these scrolling types are not searched. Their own canScrollVertically
            // result stands. Type RefreshComponent is always searched.
            boolean scrollableView = !(child instanceof RefreshComponent)
                && (child instanceof AbsListView
                || child instanceof ScrollView
                || child instanceof ScrollingView
                || child instanceof WebView
                || child instanceof NestedScrollingChild);

            // 处理ViewGroup的子视图命中测试
            if (!scrollableView) {
                final ViewGroup viewGroup = (ViewGroup) child;
                int count = viewGroup.getChildCount();
                // isChildHit fills tmpPoint with the shift into the hit child's coordinates; it is
                // added to point for the recursive call and subtracted afterwards, so the caller's
                // point is unchanged on return.
                final PointF tmpPoint = new PointF();
                // 从上往下查找包含触摸点的子视图
                while (count > 0) {
                    // Children are scanned from the highest index down, so the child drawn on top
                    // wins where several overlap the point.
                    View childAt = viewGroup.getChildAt(--count);
                    if (RefreshScrollHelper.isChildHit(viewGroup, childAt, point.x, point.y, tmpPoint)) {
                        // fixed-top ends only this downward check and fixed-bottom only the upward
                        // one, while plain fixed ends both.
                        Object tag = childAt.getTag(R.id.srl_tag);
                        // 如果子视图被标记为固定视图，直接返回false
                        if ("fixed".equals(tag)||"fixed-top".equals(tag)) {
                            return false;
                        }
                        // 递归检查子视图的滚动状态
                        point.offset(tmpPoint.x, tmpPoint.y);
                        boolean result = canChildScrollDown(childAt, point, touch);
                        point.offset(-tmpPoint.x, -tmpPoint.y);
                        return result;
                    }
                }
            }        
        }
        // Reached when no hit child decided the answer, including an invisible view that could
        // scroll down. With touch set the result is true; otherwise it is true only if the view
        // can scroll up.
        return touch || child.canScrollVertically(-1);
    }


    /**
     * 判断视图是否为可滚动的内容视图
     * @param child 要检查的视图
     * @return 是可滚动视图、ViewPager 或嵌套滚动容器时返回true
     */
    public static boolean isScrollableView(View child) {
        // RefreshComponent is excluded even when it is also one of the types below.
        if (child instanceof RefreshComponent) {
            return false;
        }
        boolean scrollableView = child instanceof AbsListView
                || child instanceof ScrollView
                || child instanceof ScrollingView
                || child instanceof WebView
                || child instanceof NestedScrollingChild;

        // ViewPager and NestedScrollingParent count here, but they are not in the list that stops the child search
        // in canChildScrollDown.
        return scrollableView
                || child instanceof ViewPager
                || child instanceof NestedScrollingParent;
    }


    /**
     * 检查视图是否已滚动到顶部（不能再向上滚动）
     * @param child 要检查的视图
     * @param point 触摸点坐标（用于ViewGroup子视图命中测试）
     * @return 如果视图不能向上滚动返回true，否则返回false
     */
    public static boolean canChildScrollUp(View child,PointF point) {
        // 优先通过Android API检查垂直滚动
        if (child.canScrollVertically(-1) && child.getVisibility() == View.VISIBLE) {
            // Unlike canChildScrollDown, every ViewGroup is searched here, scrolling types
            // included.
            return false;
        } else if (child instanceof ViewGroup&&point != null){
            final ViewGroup viewGroup = (ViewGroup) child;
            int count = viewGroup.getChildCount();
            final PointF tmpPoint = new PointF();
            // 从上往下查找包含触摸点的子视图
            while (count > 0) {
                View childAt = viewGroup.getChildAt(--count);
                if (RefreshScrollHelper.isChildHit(viewGroup, childAt, point.x, point.y, tmpPoint)) {
                    Object tag = childAt.getTag(R.id.srl_tag);
                    // 如果子视图被标记为固定视图，直接返回false
                    if ("fixed".equals(tag)||"fixed-bottom".equals(tag)) {
                        return false;
                    }
                    // 递归检查子视图的滚动状态
                    point.offset(tmpPoint.x, tmpPoint.y);
                    boolean result = canChildScrollUp(childAt, point);
                    point.offset(-tmpPoint.x, -tmpPoint.y);
                    return result;
                }
            }
        }
        // With no hit child deciding, the view counts as at its top, even an invisible view that
        // could scroll up.
        return true;
    }


    /**
     * 将dp值转换为像素值
     * @param dp 输入的dp值
     * @return 对应的像素值
     */
    public static int dpToPx(float dp) {
        // Adding 0.5 before truncating rounds positive values to nearest: 10 dp at density 2.625
        // gives 26.25 + 0.5, so 26. Negative values truncate toward zero, so -1.4 px becomes 0.
        return (int) (dp * DENSITY + 0.5f);
    }


    /**
     * 检查子视图是否被点击点命中
     * 通过逆向坐标变换计算点击点在子视图中的相对位置
     * @param pt 父视图
     * @param child 子视图
     * @param x 点击点x坐标（相对于父视图）
     * @param y 点击点y坐标（相对于父视图）
     * @param p PointF对象，用于存储转换后的坐标
     * @return 如果点击点在子视图范围内返回true，否则返回false
     */
    public static boolean isChildHit(View pt, View child, float x, float y, PointF p) {
        if (child.getVisibility() != View.VISIBLE) {
            return false;
        }
        float[] point = new float[]{x, y};
        // Only the parent's scroll and the child's left and top are used to reach the child's
        // local coordinates; translation, scale and rotation are not applied.
        point[0] += pt.getScrollX() - child.getLeft();
        point[1] += pt.getScrollY() - child.getTop();
        boolean isChild = (point[0] >= 0
            && point[1] >= 0
            && point[0] < child.getWidth()
            && point[1] < child.getHeight());
        // 如果命中，保存转换后的坐标
        if (isChild) {
            // p holds only the shift from parent to child space: parent scrollY 50 with child top
            // 200 gives p.y = -150, whatever the touch position. The right and bottom edges are
            // exclusive, so x 99.9 hits a 100-wide child and 100 misses.
            p.set(point[0] - x, point[1] - y);
        }
        return isChild;
    }


    /**
     * 测量子视图的高度
     * @param childView 要测量的视图
     * @return 测量后的高度
     */
    public static int measureChildHeight(View childView) {
        ViewGroup.LayoutParams lp = childView.getLayoutParams();
        if (lp == null) {
            // A view without layout params is measured as match-parent width and wrap-content
            // height.
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // A zero parent spec with zero padding turns MATCH_PARENT and WRAP_CONTENT widths into an
        // UNSPECIFIED spec of 0, and a width of 0 or more into EXACTLY that width.
        int mWidthMeasureSpec = ViewGroup.getChildMeasureSpec(0, 0, lp.width);
        int mHeightMeasureSpec;
        // 根据高度参数选择合适的测量规格
        if (lp.height > 0) {
            // Only a positive fixed height is enforced; 0, MATCH_PARENT and WRAP_CONTENT all
            // measure unconstrained, giving the view's natural height.
            mHeightMeasureSpec = View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY);
        } else {
            mHeightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        }

        childView.measure(mWidthMeasureSpec, mHeightMeasureSpec);
        return childView.getMeasuredHeight();
    }

    /**
     * 缓动曲线函数
     * 前段为 t - (1 - e^-t)，后段为指数衰减
     * @param t 输入的时间参数
     * @return 输出的缓动值
     */
    public static float overshootCurve(float t) {

        // Stretching by 8 puts inputs below 0.125 on the first segment and the rest on the decay
        // segment.
        final float SCALE = 8f;

        // 转换到特殊的时间空间
        t *= SCALE;
        float result;
        if (t < 1) {
            // t - (1 - e^-t) is 0 at t = 0 and nears e^-1, about 0.368, as t approaches 1. The
            // decay segment passes e^(1 - t) to LookupTables.blend, and that factor falls from 1
            // toward 0 as t grows.
            result = t - (1f - (float) Math.exp(-t));
        } else {
            // 其余区域，应用指数衰减
            result = LookupTables.blend(1f, (float) Math.exp(1f - t), 0.63212055f, 0.36787945f);
        }

        return result;
    }

    /**
     * 插值方法，返回当前时间点的缓动值
     * @param input 输入的时间参数 (0-1)
     * @return 输出的缓动值
     */
    @Override
    public final float getInterpolation(float input) {
        // 应用归一化缩放
        input = DENSITY_SCALE * overshootCurve(input);
        // DENSITY_SCALE is the reciprocal of overshootCurve(1), so an input of 1 scales to 1. Only
        // positive values get DENSITY_OFFSET, so an input of 0 stays exactly 0, because
        // overshootCurve(0) is 0.
        if (input > 0) {
            // 添加偏移
            input += DENSITY_OFFSET;
        }
        return input;
    }
}
