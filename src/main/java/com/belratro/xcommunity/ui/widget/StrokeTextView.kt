package com.belratro.xcommunity.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.TextPaint
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

/**
 * Draws text with an outline by painting a hidden copy of itself underneath. The copy shares the
 * same attributes, text, layout params and bounds. On each draw it is set to fill-and-stroke in
 * the outline colour before the normal text is painted over it.
 */
class StrokeTextView : AppCompatTextView {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Built from the same attributes, so the copy's font, size and padding match this view.
        textView = TextView(context, attrs, defStyleAttr)
    }

    private lateinit var textView: TextView
    private var strokeColor = Color.parseColor("#FFFFFF")

    fun applyStroke() {
        val paint: TextPaint = textView.paint
        paint.strokeWidth = 5F           //设置空心边框宽度

        paint.style = Paint.Style.FILL_AND_STROKE
        textView.setTextColor(strokeColor)    //设置描边颜色
        textView.gravity = gravity
    }

    fun getMStrokeColor(): Int {
        return strokeColor
    }

    override fun onDraw(canvas: Canvas) {//在文字绘制之前绘制描边效果，以保证文字显示在描边之上
        if (textView.text != text) {
            textView.text = text
        }
        applyStroke()
        textView.draw(canvas)
        super.onDraw(canvas)//继续绘制文字
    }

    override fun setLayoutParams(params: ViewGroup.LayoutParams) {
        // The layout params and bounds are mirrored to the copy so both texts line up when drawn.
        textView.layoutParams = params
        super.setLayoutParams(params)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        textView.layout(left, top, right, bottom)
        super.onLayout(changed, left, top, right, bottom)
    }

    fun setMStrokeColor(color: Int) {
        // The new colour reaches the copy in applyStroke during the next draw, which the
        // invalidation requests.
        strokeColor = color
        postInvalidate()
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (textView.text != text) {//文字变化时同步到描边层
            textView.text = text
            postInvalidate()
        }
        // The copy is measured with the same specs so its size follows this view's.
        textView.measure(widthMeasureSpec, heightMeasureSpec)
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
