/*
 * A vertical index bar that draws a list of labels, by default the 26 letters and "#", in equal
 * bands from top to bottom and maps a touch's height to one label. While the finger is down, each
 * change of touched label goes to the listener, is shown in an optional tip TextView and is
 * highlighted. Lifting or cancelling clears the highlight and background and hides the tip. Every
 * touch event is consumed, and setHeader swaps the labels and requests a new layout.
 */
package com.yy.comm.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.yy.comm.R;

public class SideBar extends View {
    public OnLetterChangedListener letterChangedListener;
    /**
     * Measuring, drawing and touch handling all read its length; an empty array draws nothing and
     * ignores touches.
     */
    public String[] letters;
    public TextView tipView;
    public final Paint paint;
    /**
     * Index of the highlighted label, or -1 for none; it also stops repeat callbacks while the
     * finger stays within one label.
     */
    public int selectedIndex;
    public final int textColor;
    public final int textPressedColor;
    /**
     * Gap between labels, used only to compute the wanted height; drawing spreads labels evenly
     * over the real height instead.
     */
    public final int textSpacing;

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public SideBar(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.letters = new String[]{"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
        this.selectedIndex = -1;
        this.paint = new Paint();
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.SideBar, defStyleAttr, 0);
        // Both fallback values of 20 are raw pixels.
        int textSize = typedArray.getDimensionPixelSize(R.styleable.SideBar_sideBarTextSize, 20);
        int normalColor = typedArray.getColor(R.styleable.SideBar_textColor, Color.BLACK);
        this.textColor = normalColor;
        int pressedColor = typedArray.getColor(R.styleable.SideBar_textPressedColor, Color.GRAY);
        this.textPressedColor = pressedColor;
        this.textSpacing = typedArray.getDimensionPixelSize(R.styleable.SideBar_textSpaceDistance, 20);
        this.paint.setColor(normalColor);
        this.paint.setTypeface(Typeface.DEFAULT_BOLD);
        this.paint.setAntiAlias(true);
        this.paint.setTextSize((float) textSize);
        typedArray.recycle();
    }

    public void setHeader(String[] headers) {
        this.letters = headers;
        requestLayout();
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        float y = motionEvent.getY();
        int previousIndex = this.selectedIndex;
        OnLetterChangedListener onLetterChangedListener = this.letterChangedListener;
        // Subtracts the top padding, adds the negative ascent, divides by the content height,
        // multiplies by the label count, then truncates toward zero. Example: 540 px content, no
        // padding, 27 labels, ascent -15, y 100 gives 85/540*27 = 4.25, so index 4 ("E"). For y 5
        // the raw value is -0.5, which truncates to 0, so the first label is selected.
        int touchedIndex = (int) (((y - ((float) getPaddingTop())) + this.paint.ascent()) / ((float) ((getHeight() - getPaddingBottom()) - getPaddingTop())) * ((float) this.letters.length));
        // UP and CANCEL clear the background and selection, and hide the tip.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            this.selectedIndex = -1;
            invalidate();
            if (this.tipView != null) {
                this.tipView.setVisibility(View.INVISIBLE);
            }
        } else if (previousIndex != touchedIndex && touchedIndex >= 0) {
            if (touchedIndex < this.letters.length) {
                if (onLetterChangedListener != null) {
                    onLetterChangedListener.onLetterChanged(this.letters[touchedIndex]);
                }
                if (this.tipView != null) {
                    this.tipView.setText(this.letters[touchedIndex]);
                    this.tipView.setVisibility(View.VISIBLE);
                }
                this.selectedIndex = touchedIndex;
                invalidate();
            }
        }
        // Returning true for every action keeps the whole gesture on this bar.
        return true;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.letters.length != 0) {
            // Each label gets an equal integer band with its baseline at the band's bottom; 540 px
            // over 27 labels gives 20 px bands, so label i sits at paddingTop + 20(i+1).
            int height = ((getHeight() - getPaddingTop()) - getPaddingBottom()) / this.letters.length;
            int width = getWidth();
            for (int i = 0; i < this.letters.length; i++) {
                // The paint is shared, so color and fake bold are reset for each label; otherwise
                // the highlight would carry over to the labels after it.
                this.paint.setColor(this.textColor);
                this.paint.setFakeBoldText(false);
                if (i == this.selectedIndex) {
                    this.paint.setColor(this.textPressedColor);
                    this.paint.setFakeBoldText(true);
                }
                canvas.drawText(this.letters[i], (width / 2) - this.paint.measureText(this.letters[i]) / 2.0f, (float) (getPaddingTop() + (i * height) + height), this.paint);
            }
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
        // Width comes from the first entry's text (none: no text) plus horizontal padding.
        if (widthMode != View.MeasureSpec.EXACTLY) {
            int measureText = (this.letters.length == 0 ? 0 : (int) this.paint.measureText(this.letters[0])) + getPaddingLeft() + getPaddingRight();
            if (widthMode == View.MeasureSpec.AT_MOST) {
                // AT_MOST caps the text-based width at the space offered; UNSPECIFIED takes it as
                // is.
                widthSize = Math.min(measureText, widthSize);
            } else {
                widthSize = measureText;
            }
        }
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
        int ascent = (int) this.paint.ascent();
        if (heightMode != View.MeasureSpec.EXACTLY) {
            int textHeight = ((int) (this.paint.descent() + -ascent)) * this.letters.length
                    + (this.letters.length - 1) * this.textSpacing + getPaddingTop() + getPaddingBottom();
            if (heightMode == View.MeasureSpec.AT_MOST) {
                heightSize = Math.min(textHeight, heightSize);
            } else {
                heightSize = textHeight;
            }
        }
        setMeasuredDimension(widthSize, heightSize);
    }

    public void setOnTouchingLetterChangedListener(OnLetterChangedListener onLetterChangedListener) {
        this.letterChangedListener = onLetterChangedListener;
    }

    /**
     * Optional; its text and visibility are driven from dispatchTouchEvent.
     */
    public void setTextView(TextView textView) {
        this.tipView = textView;
    }

    /**
     * Receives the newly touched label each time the index changes to a valid one; nothing is sent
     * when the finger lifts.
     */
    public interface OnLetterChangedListener {
        void onLetterChanged(String letter);
    }
}
