/*
 * A button that centres its text together with one compound drawable. Before each draw it uses the
 * left drawable, else the right, else the top; it never looks at the bottom one. It measures text
 * plus drawable plus drawable padding, gives the leftover space to right or bottom padding, and
 * shifts the canvas by half of it. With none of these drawables the text alone is centred the same
 * way.
 */
package com.yy.comm.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * <p>
 * 居中 android 左或右 Button
 */
public class ButtonDrawable extends AppCompatButton {
    public int rightPadding = 0;
    public int bottomPadding = 0;

    public ButtonDrawable(Context context) {
        super(context);
    }

    public ButtonDrawable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ButtonDrawable(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onDraw(Canvas canvas) {
        Drawable[] drawables = getCompoundDrawables();
        if (drawables != null && drawables.length > 0) {
            // left first, then right, then top
            Drawable drawable = drawables[0];
            int type;
            if (drawable == null) {
                drawable = drawables[2];
                type = 2;
            } else {
                type = 0;
            }
            if (drawable == null) {
                type = 1;
                drawable = drawables[1];
            }

            if (drawable != null) {
                switch (type) {
                    case 0:
                    case 2: {
                        float textWidth = getPaint().measureText(getText().toString());
                        int drawablePadding = getCompoundDrawablePadding();
                        int drawableWidth = drawable.getIntrinsicWidth();
                        float bodyWidth = textWidth + drawableWidth + drawablePadding;
                        // Example: a 200px-wide button with 80px text, a 24px drawable and 8px
                        // padding gives bodyWidth 112, right padding 88 and a shift of 44.
                        int rightPadding = (int) (getWidth() - bodyWidth);
                        if (rightPadding != this.rightPadding) {
                            // setPadding here also sets the left, top and bottom padding to zero,
                            // replacing any padding given in XML.
                            setPadding(0, 0, rightPadding, 0);
                            // Stored so that later draws skip setPadding while the leftover width
                            // stays the same.
                            this.rightPadding = rightPadding;
                        }
                        canvas.translate((getWidth() - bodyWidth) / 2, 0);
                        break;
                    }
                    default: {
                        // The top-drawable case works vertically: text height is line height times
                        // line count, and the leftover height becomes bottom padding plus a
                        // downward shift of half of it.
                        float textHeight = getLineHeight() * getLineCount();
                        int drawablePadding;  // 间距
                        drawablePadding = getCompoundDrawablePadding();
                        float bodyHeight = drawablePadding + textHeight + drawable.getIntrinsicHeight();
                        int bottomPadding = (int) (getHeight() - bodyHeight);
                        if (bottomPadding != this.bottomPadding) {
                            setPadding(0, 0, 0, bottomPadding);
                            this.bottomPadding = bottomPadding;
                        }

                        float y = (getHeight() - bodyHeight) / 2;
                        canvas.translate(0, y);
                        break;
                    }
                }
            } else {
                // No left, right or top drawable: the text width alone sets the right padding and
                // the shift.
                float textWith = getPaint().measureText(getText().toString());
                int rightPadding = (int) (getWidth() - textWith);

                if (rightPadding != this.rightPadding) {
                    setPadding(0, 0, rightPadding, 0);
                    this.rightPadding = rightPadding;
                }
                canvas.translate((getWidth() - textWith) / 2, 0);
            }
        }
        super.onDraw(canvas);
    }

}
