package com.yy.comm.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.yy.comm.R;
import com.yy.comm.utils.AppUtils;

/**
 * <p>
 * Puts a badge over the top right corner of the first visible child.
 * <p>
 * badgeView_isDot set badgeView is a dot, default true
 * <p>
 * badgeView_max_99 set if badgeView num exceeds 99 then show 99
 * <p>
 * badgeView_background set the badge background
 * <p>
 * the badge size you can use badgeView_badge_width define, default 10dp
 * <p>
 * badgeView_top_space and badgeView_right_space move the badge from the corner
 * <p>
 * How to use?
 * <p>
 * if not a dot,you can set this
 * <pre class="prettyprint">
 * {@code
 *
 *     <com.yy.comm.widget.BadgeView
 *         android:id="@+id/badgeView"
 *         android:layout_width="0dp"
 *         android:layout_height="wrap_content"
 *         app:badgeView_isDot="false"
 *         app:badgeView_top_space="@dimen/dp_6"
 *         app:badgeView_badge_width="@dimen/dp_10"
 *         app:badgeView_max_99="true">
 *
 *         <com.flyco.tablayout.widget.MsgView
 *             android:id="@+id/rtv_2_2"
 *             android:layout_width="match_parent"
 *             ...
 *             />
 *
 *     </com.yy.comm.widget.BadgeView>
 *
 * }
 * </pre>
 * if you set app:badgeView_isDot="false" and app:badgeView_max_99="false", the BadgeView will show 200 when num = 200.
 */
public class BadgeView extends FrameLayout {

    public final BadgeTextView badgeText;
    public int badgeWidth;
    public final int rightSpace;
    public final int topSpace;


    public BadgeView(Context context) {
        this(context, null);
    }

    public BadgeView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    /**
     * The same attribute set is passed to the inner BadgeTextView, so its own badge_* attributes
     * are read as well. The isDot and max99 values below can only switch those on, never off.
     */
    public BadgeView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.badgeWidth = 0;
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.BadgeView);
        // Badge side length in pixels, used for both width and height. It defaults to 10dp when
        // unset.
        int badgeSize = typedArray.getDimensionPixelSize(R.styleable.BadgeView_badgeView_badge_width, AppUtils.dpToPx(10.0F));
        this.badgeWidth = badgeSize;
        boolean isDot = typedArray.getBoolean(R.styleable.BadgeView_badgeView_isDot, true);
        boolean max99 = typedArray.getBoolean(R.styleable.BadgeView_badgeView_max_99, false);
        // The badge is created here but attached only in onLayout, once a visible child exists.
        this.badgeText = new BadgeTextView(context, attributeSet, defStyleAttr);
        BadgeTextView badgeTextView = this.badgeText;
        badgeTextView.setLayoutParams(new LayoutParams(badgeSize, badgeSize));
        if (isDot) {
            badgeTextView.isDot = true;
        }
        if (max99) {
            badgeTextView.max99 = true;
        }
        Drawable drawable = typedArray.getDrawable(R.styleable.BadgeView_badgeView_background);
        if (drawable != null) {
            badgeTextView.setBackground(drawable);
        }
        this.topSpace = typedArray.getDimensionPixelSize(R.styleable.BadgeView_badgeView_top_space, 0);
        this.rightSpace = typedArray.getDimensionPixelSize(R.styleable.BadgeView_badgeView_right_space, 0);
        typedArray.recycle();

    }

    /**
     * The badge is laid out against the first child that is not GONE.
     * Invisible children still count.
     */
    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        int childCount = getChildCount();
        View view = null;
        int index = 0;
        while (true) {
            if (index >= childCount) {
                break;
            }
            View childAt = getChildAt(index);
            if (childAt.getVisibility() != View.GONE) {
                view = childAt;
                break;
            }
            index++;
        }
        if (view != null) {
            BadgeTextView badgeTextView = this.badgeText;
            // The badge is added only once. Calling addView during layout requests another layout
            // pass, and the parent check stops it from being added again.
            if (badgeTextView.getParent() == null) {
                addView(badgeTextView);
            }
            // The badge's right edge sits on the child's right edge and is moved by rightSpace.
            // For example, with a child right of 200, a badge width of 30 and rightSpace 0, the
            // badge spans 170 to 200.
            int right = (view.getRight() - this.badgeWidth) + this.rightSpace;
            // A positive topSpace moves the badge down from the child's top edge.
            int top = view.getTop() + this.topSpace;
            badgeTextView.layout(right, top, right + this.badgeWidth, top + this.badgeWidth);
        }
    }
}
