/* Stand-in for MNPasswordEditText (com.maning.pswedittextlibrary, not served): a code input drawn as a row of boxes,
 * one character in each. */
package com.maning.pswedittextlibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/** The box count is the maxLength the layout gives (6 if none); the text is drawn one character a box, not as a line. */
public class MNPasswordEditText extends AppCompatEditText {
    private final Paint mBoxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mBox = new RectF();
    private int mCount = 6;
    private OnTextChangeListener mListener;

    public MNPasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (InputFilter filter : getFilters()) {
            if (filter instanceof InputFilter.LengthFilter) {
                mCount = ((InputFilter.LengthFilter) filter).getMax();
            }
        }
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(mCount)});
        setCursorVisible(false);
        setBackground(null);
        mBoxPaint.setStyle(Paint.Style.STROKE);
        mBoxPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        mBoxPaint.setColor(Color.GRAY);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // only the text after the change is reported
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mListener != null) {
                    mListener.onTextChange(s.toString(), s.length() == mCount);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // reported in onTextChanged
            }
        });
    }

    /** Told of each change of the text; isComplete when every box is filled. */
    public void setOnTextChangeListener(OnTextChangeListener listener) {
        mListener = listener;
    }

    public interface OnTextChangeListener {
        void onTextChange(String text, boolean isComplete);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float gap = 8 * getResources().getDisplayMetrics().density;
        float size = Math.min(getHeight() - 2f, (getWidth() - gap * (mCount - 1)) / mCount);
        float top = (getHeight() - size) / 2;
        CharSequence text = getText() != null ? getText() : "";
        Paint textPaint = getPaint();
        textPaint.setColor(getCurrentTextColor());
        textPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < mCount; i++) {
            float left = i * (size + gap);
            mBox.set(left + 1, top, left + size - 1, top + size);
            mBoxPaint.setColor(i == text.length() && isFocused() ? getCurrentTextColor() : Color.GRAY);
            canvas.drawRoundRect(mBox, size / 8, size / 8, mBoxPaint);
            if (i < text.length()) {
                canvas.drawText(text, i, i + 1, mBox.centerX(),
                        mBox.centerY() - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
            }
        }
    }
}
