/*
 * A tab label view that inflates view_indetail_tab_item and toggles between a selected look and a
 * normal look. Text stays 15sp in both states; only color, font weight and the indicator image
 * change. The color setters repaint at once only when they match the current state. setMTex can be
 * used after any constructor, because each constructor runs init first.
 */
package com.belratro.xcommunity.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.velmerio.avg.R

class InDetailTabItemView : ConstraintLayout {
    private lateinit var tvText : TextView
    private lateinit var imgSel : ImageView
    private var text: String = ""
    private var selected = false
    /**
     * These are color resource ids, resolved with resources.getColor each time they are applied.
     */
    private var selColor = R.color.c_424242
    private var norColor = R.color.c_707070         //普通颜色


    fun getMSelColor(): Int {
        return selColor
    }

    fun getMNorColor(): Int {
        return norColor
    }

    fun setMSelColor(c:Int) {
        selColor = c
        if (selected)
            tvText.setTextColor(resources.getColor(selColor))
    }

    fun setMNorColor(c: Int) {
        norColor = c
        if (!selected)
            tvText.setTextColor(resources.getColor(norColor))
    }

    fun getMTex(): String {
        return text
    }

    fun setMTex(value: String) {
        text = value
        // Updates the visible label at once, and the stored text is what getMTex returns.
        tvText.text = text
    }

    @SuppressLint("CutPasteId")
    fun init(context: Context, attrs: AttributeSet?) {
        //设置填充的layout
        LayoutInflater.from(context).inflate(R.layout.view_indetail_tab_item, this, true).apply {
            imgSel = findViewById(R.id.img_sel)
            tvText = findViewById(R.id.tv_text)
            // Sets the label to the empty default, so it shows nothing until setMTex is called.
            tvText.text = text
        }

    }

    fun setSelStatus(b: Boolean) {
        selected = b
        if (selected) {
            tvText.setTextColor(resources.getColor(selColor))
            tvText.setTextSize(TypedValue.COMPLEX_UNIT_SP,15F)
            tvText.setTypeface(Typeface.DEFAULT_BOLD)
            imgSel.visibility = VISIBLE
        } else {
            tvText.setTextColor(resources.getColor(norColor))
            tvText.setTextSize(TypedValue.COMPLEX_UNIT_SP,15F)
            tvText.setTypeface(Typeface.DEFAULT)
            imgSel.visibility = GONE
        }
    }

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context, attrs)
    }
}
