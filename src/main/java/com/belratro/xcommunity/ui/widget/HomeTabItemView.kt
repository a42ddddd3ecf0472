/*
 * A tab label view that inflates view_home_tab_item and switches between a selected look (bold
 * text, selected color and size, indicator image shown) and a normal look. Colors are kept as
 * resource ids and sizes in sp. setSelStatus applies the set of values matching the state. Each
 * setter repaints only when the current state already matches its set; otherwise the value waits
 * for the next setSelStatus call.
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

class HomeTabItemView : ConstraintLayout {
    /**
     * The label is stored before init runs so that init can copy it into the TextView. The XML
     * constructors leave it empty.
     */
    constructor( context: Context,text:String) : super(context) {
        this.text = text
        init(context, null)
    }

    private var text : String = ""
    private lateinit var tvText : TextView
    private lateinit var imgSel : ImageView


    /**
     * Starts false, so the normal setters take effect at once while the selected setters wait for
     * setSelStatus(true).
     */
    private var selected = false

    /**
     * Holds a color resource id, not a color value; it is resolved through resources.getColor
     * whenever it is applied.
     */
    private var selColor = R.color.c_424242

    private var norColor = R.color.six_eight_six         //普通颜色

    private var selSize = 18.0f

    private var norSize = 14.0f         //字体大小




    fun getMSelColor(): Int {
        return selColor
    }

    fun getMSelSize(): Float {
        return selSize
    }

    fun getMNorColor(): Int {
        return norColor
    }

    fun getMNorSize(): Float {
        return norSize
    }

    fun setMSelColor(c:Int) {
        selColor = c
        if (selected)
            tvText.setTextColor(resources.getColor(selColor))
    }

    fun setMSelSize(value: Float) {
        selSize = value
        if (selected)
            tvText.setTextSize(TypedValue.COMPLEX_UNIT_SP,selSize)
    }

    fun setMNorColor(c: Int) {
        norColor = c
        if (!selected)
            tvText.setTextColor(resources.getColor(norColor))
    }

    fun setMNorSize(value: Float) {
        norSize = value
        if (!selected)
            tvText.setTextSize(TypedValue.COMPLEX_UNIT_SP,norSize)
    }

    @SuppressLint("CutPasteId")
    fun init(context: Context, attrs: AttributeSet?) {
        //设置填充的layout
        LayoutInflater.from(context).inflate(R.layout.view_home_tab_item, this, true).apply {
            imgSel = findViewById(R.id.img_sel)
            tvText = findViewById(R.id.tv_text)
            tvText.text = text
        }

    }

    /**
     * Must run after init, because it touches both inflated views. Sizes are given in sp, so 18f
     * means 18sp.
     */
    fun setSelStatus(b: Boolean) {
        selected = b
        if (selected) {

            tvText.setTextColor(resources.getColor(selColor))
            tvText.setTextSize(TypedValue.COMPLEX_UNIT_SP,selSize)
            tvText.setTypeface(Typeface.DEFAULT_BOLD)
            imgSel.visibility = VISIBLE
        } else {

            tvText.setTextColor(resources.getColor(norColor))
            tvText.setTextSize(TypedValue.COMPLEX_UNIT_SP,norSize)
            tvText.setTypeface(Typeface.DEFAULT)
            imgSel.visibility = GONE
        }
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
