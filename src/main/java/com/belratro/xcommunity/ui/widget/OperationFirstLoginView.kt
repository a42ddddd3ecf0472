/*
 * Renders a first-login activity's reward as an outlined number with a trailing currency icon. The
 * constructors inflate the layout and cache the number label. Each bindData call then sets the
 * icon and the number from one activity bean, and it may be repeated.
 */
package com.belratro.xcommunity.ui.widget

import com.belratro.xcommunity.R
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import com.belratro.xcommunity.net.api.PurchaseApi
import com.belratro.xcommunity.net.bean.OperationalActivitiesBean

class OperationFirstLoginView : LinearLayout {
    constructor(context: Context) : super(context) {
        initView(context, null)
    }
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView(context, attrs)
    }
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context, attrs)
    }

    lateinit var mTvNum: StrokeTextView

    @SuppressLint("CutPasteId")
    private fun initView(context: Context, attrs: AttributeSet?) {
        val view =
            LayoutInflater.from(context).inflate(R.layout.layout_operation_firstlogin, this, true)
        mTvNum = view.findViewById(R.id.tv_num)
        // The outline colour is kept by the label and painted behind the digits when the label
        // draws.
        mTvNum.setMStrokeColor(context.getColor(R.color.color_ffffff))
    }

    fun bindData(firstLogin: OperationalActivitiesBean.Activities) {
        // Only the gold and stone cost types change the icon. For other values the previously set
        // end drawable stays as it was, and only the number is replaced.
        if (PurchaseApi.CostType.GOLD.value == firstLogin.currency_type) {
            mTvNum.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0, 0, R.mipmap.icon_gold5_common, 0
            )
        } else if (PurchaseApi.CostType.STONE.value == firstLogin.currency_type) {
            mTvNum.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0, 0, R.mipmap.icon_gem3_common, 0
            )
        }
        mTvNum.text = "${firstLogin.cost}"
    }
}
