/*
 * Clips its children to a rounded rectangle whose four corner radii come from separate XML
 * dimension attributes, each defaulting to 0, which gives a square corner. The path is built
 * lazily in dispatchDraw. It is rebuilt only after onSizeChanged marks it dirty, so drawing at a
 * steady size reuses it.
 */
package com.yy.imui.play.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout

import com.yy.imui.R

/**
 * 支持四角独立圆角的布局。
 */
class RoundedCornerLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val path = Path()
    private val rectF = RectF()
    /**
     * Holds x/y radius pairs clockwise from top-left, as Path.addRoundRect expects; each corner
     * uses one radius for both axes, so topLeft fills indices 0 and 1.
     */
    private val cornerRadii = FloatArray(8)
    // path 缓存失效标志
    private var isPathDirty = true

    init {
        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.RoundedCornerLayout, defStyleAttr, 0)
        try {
            val topLeft     = a.getDimension(R.styleable.RoundedCornerLayout_topLeftRadius, 0f)
            val topRight    = a.getDimension(R.styleable.RoundedCornerLayout_topRightRadius, 0f)
            val bottomRight = a.getDimension(R.styleable.RoundedCornerLayout_bottomRightRadius, 0f)
            val bottomLeft  = a.getDimension(R.styleable.RoundedCornerLayout_bottomLeftRadius, 0f)
            cornerRadii[0] = topLeft;     cornerRadii[1] = topLeft
            cornerRadii[2] = topRight;    cornerRadii[3] = topRight
            cornerRadii[4] = bottomRight; cornerRadii[5] = bottomRight
            cornerRadii[6] = bottomLeft;  cornerRadii[7] = bottomLeft
        } finally {
            // Recycled in finally so the TypedArray is released even if reading a dimension
            // throws.
            a.recycle()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        isPathDirty = true
    }

    override fun dispatchDraw(canvas: Canvas) {
        if (isPathDirty) {
            rectF.set(0f, 0f, width.toFloat(), height.toFloat())
            path.reset()
            path.addRoundRect(rectF, cornerRadii, Path.Direction.CW)
            isPathDirty = false
        }
        // Save and restore limit the clip to the children, so the background drawn before
        // dispatchDraw isn't rounded.
        canvas.save()
        canvas.clipPath(path)
        super.dispatchDraw(canvas)
        canvas.restore()
    }
}
