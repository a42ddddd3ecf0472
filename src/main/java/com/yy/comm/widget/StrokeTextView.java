/*
 * Draws text with an outline: each draw paints the current text in STROKE style with the
 * configured color and width, horizontally centred, then lets AppCompatTextView paint the normal
 * fill over it. The two- and three-argument constructors read the stroke color and width from the
 * StrokeTextView styleable attributes. A plain TextView built from the same arguments is kept in
 * step with this view's layout params, bounds, text and measure specs.
 */
package com.yy.comm.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.yy.comm.R;
import com.yy.comm.utils.AppUtils;

/**
 * 带描边效果的TextView.
 */
public class StrokeTextView extends AppCompatTextView {
    public final Context context;

    /**
     * 描边颜色.
     */
    public int strokeColor;

    /**
     * 描边宽度(单位px).
     */
    public int strokeWidth;

    /**
     * Created on the first onDraw and reused afterwards; its text properties are copied from the
     * fill paint again on every draw.
     */
    public TextPaint strokePaint;
    /**
     * Each constructor builds it from the same context, attributes and style, so it is non-null
     * for any instance made through them.
     */
    public TextView mirrorView = null;

    /**
     * Skips initAttributes, so strokeColor and strokeWidth stay 0 until they are assigned
     * directly.
     */
    public StrokeTextView(Context context) {
        super(context);

        this.context = context;
        mirrorView = new TextView(context);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        mirrorView = new TextView(context, attrs);
        initAttributes(attrs);
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        mirrorView = new TextView(context, attrs, defStyle);
        initAttributes(attrs);
    }

    public final void initAttributes(AttributeSet attrs) {
        // The TypedArray is recycled after reading.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StrokeTextView);

        // Missing attributes fall back to R.color.color_7f000 for the color and
        // AppUtils.dpToPx(2.0F) pixels for the width.
        strokeColor = a.getColor(R.styleable.StrokeTextView_strokeColor, getResources().getColor(R.color.color_7f000));
        strokeWidth = a.getDimensionPixelSize(R.styleable.StrokeTextView_strokeWidth, AppUtils.dpToPx(2.0F));
        a.recycle();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        context.getAssets();
        if (strokePaint == null){
            strokePaint = new TextPaint();
        }
        Paint paint = getPaint();
        // Copies size, typeface, letter spacing, flags and alpha from the fill paint so stroke
        // glyphs line up with the fill glyphs.
        strokePaint.setTextSize(paint.getTextSize());
        strokePaint.setTypeface(paint.getTypeface());
        strokePaint.setLetterSpacing(paint.getLetterSpacing());
        strokePaint.setFlags(paint.getFlags());
        strokePaint.setAlpha(paint.getAlpha());
        // Only style, color and width are set apart from the fill paint, so the stroke pass
        // outlines the same glyph shapes.
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(strokeColor); //设置描边颜色
        strokePaint.setStrokeWidth(strokeWidth); //设置描边宽度
        final String text = getText().toString();
        // The x offset centres the measured text: a 200 px wide view with text measuring 120 px
        // draws from x = 40, and getBaseline() gives both passes the same baseline.
        canvas.drawText(
                text,
                (getWidth() - strokePaint.measureText(text)) / 2, //  X坐标居中显示
                getBaseline(),
                strokePaint);

        // Runs after the stroke pass so the fill is painted on top of the outline.
        super.onDraw(canvas);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top,
                            int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The mirror gets exactly the bounds this view was laid out with.
        mirrorView.layout(left, top, right, bottom);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        context.getAssets();
        TextView holder = mirrorView;
        final CharSequence holderText = holder.getText();
        // Text is copied only when the mirror's text is null or differs, and only then is a redraw
        // posted.
        if (holderText == null || !holderText.equals(this.getText())) {
            holder.setText(this.getText());
            postInvalidate();
        }
        holder.measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public final void onTextChanged(CharSequence text, int start,
                                 int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);

        // Forces a new measure pass, which is where onMeasure copies the changed text into
        // mirrorView.
        requestLayout();
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        mirrorView.setLayoutParams(params);
    }

}
