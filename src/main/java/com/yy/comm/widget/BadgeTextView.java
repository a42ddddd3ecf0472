/*
 * A square badge that shows either a bare dot or a count. The constructor reads badge_isDot and
 * badge_max_99, starts the view GONE and installs a text watcher. setNum then drives both the text
 * and the visibility. Every text change, whether from setNum or from outside, passes through the
 * watcher, which wipes text in dot mode and caps counts above 99 when max99 is set.
 */
package com.yy.comm.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import com.yy.comm.R;

/**
 * <p>
 * If it is a dot, you can set it like this.
 * <pre class="prettyprint">
 * {@code
 *
 *     <com.yy.comm.widget.BadgeTextView
 *         android:layout_width="@dimen/dimen_10dp"
 *         android:layout_height="@dimen/dimen_10dp"
 *         android:background="@drawable/background_common_badge_bg"
 *         android:gravity="center"
 *         android:textColor="@color/white"
 *         android:textSize="@dimen/dimen_10sp"
 *         android:visibility="gone"
 *         app:badge_isDot="true" />
 *
 * }
 * </pre>
 * <p>
 * If it is not a dot, you can set it like this. Set badge_max_99 to true: when the num is greater than 99, it will be displayed as 99.
 * <pre class="prettyprint">
 * {@code
 *
 *    <com.yy.comm.widget.BadgeTextView
 *        android:layout_width="@dimen/dimen_18dp"
 *        android:layout_height="@dimen/dimen_18dp"
 *        android:background="@drawable/background_common_badge_bg"
 *        android:gravity="center"
 *        android:textColor="@color/white"
 *        android:textSize="@dimen/dimen_10sp"
 *        android:visibility="gone"
 *        app:badge_isDot="false"
 *        app:badge_max_99="false" />
 *
 * }
 * </pre>
 */

public class BadgeTextView extends androidx.appcompat.widget.AppCompatTextView {

    /**
     * When true no digits are shown: setNum leaves the text alone, and the watcher clears any text
     * that arrives while making the view visible.
     */
    public boolean isDot;
    public boolean max99;

    public BadgeTextView(Context context) {
        this(context, null);
    }

    public BadgeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BadgeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.isDot = false;
        this.max99 = false;
        setGravity(Gravity.CENTER);
        // Hidden from the start, so nothing shows until setNum gets a non-zero value or, in dot
        // mode, some text is set.
        setVisibility(View.GONE);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BadgeTextView);
        this.isDot = typedArray.getBoolean(R.styleable.BadgeTextView_badge_isDot, false);
        this.max99 = typedArray.getBoolean(R.styleable.BadgeTextView_badge_max_99, false);
        typedArray.recycle();
        addTextChangedListener(new TextWatcher() {
            @Override
            public final void afterTextChanged(Editable editable) {
                BadgeTextView badgeTextView = BadgeTextView.this;
                if (badgeTextView.isDot && !TextUtils.isEmpty(editable)) {
                    // Clearing the text re-enters afterTextChanged with empty text, where neither
                    // branch matches, so the rewrite stops after one pass.
                    badgeTextView.setText("");
                    badgeTextView.setVisibility(View.VISIBLE);
                } else if (!TextUtils.isEmpty(editable) && TextUtils.isDigitsOnly(editable) && badgeTextView.max99 && Integer.parseInt(editable.toString()) > 99) {
                    // Example: setNum(150) with max99 sets "150", this branch calls setNum(99),
                    // and "99" fails the > 99 test, which ends the chain. Signed text such as "-5"
                    // is not digits only and is never capped.
                    badgeTextView.setNum(99);
                }
            }

            @Override
            public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }
        });
    }


    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec size is used for both sides in any mode, so an 18dp width gives an 18x18
        // view and the height spec is ignored; only a zero size falls back to normal measuring.
        int size = MeasureSpec.getSize(widthMeasureSpec);
        if (size > 0) {
            setMeasuredDimension(size, size);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setNum(int num) {
        int visibility;
        // Zero hides the badge. Any other value, negative included, shows it, and outside dot mode
        // the number is written as text, so it goes through the watcher's 99 cap.
        if (num == 0) {
            visibility = View.GONE;
        } else {
            if (!isDot) {
                setText("" + num);
            }
            visibility = View.VISIBLE;
        }
        setVisibility(visibility);
    }
}
