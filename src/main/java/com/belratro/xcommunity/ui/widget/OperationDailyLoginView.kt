/*
 * Shows a daily-login activity's reward as a number followed by a currency icon. Construction
 * inflates the layout into this view and keeps its outlined number label. After that, bindData can
 * be called any number of times to refresh the icon and the text from an activity bean.
 */
package com.belratro.xcommunity.ui.widget

import com.belratro.xcommunity.R
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout

import com.belratro.xcommunity.net.api.PurchaseApi
import com.belratro.xcommunity.net.bean.OperationalActivitiesBean

class OperationDailyLoginView : RelativeLayout {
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
            LayoutInflater.from(context).inflate(R.layout.layout_operation_dailylogin, this, true)
        mTvNum = view.findViewById(R.id.tv_num)
        // The white outline is only stored here; StrokeTextView paints it on the label's next
        // draw.
        mTvNum.setMStrokeColor(context.getColor(R.color.color_ffffff))
    }

    fun bindData(dailyLogin: OperationalActivitiesBean.Activities) {
        // Gold gets the gold icon and stone gets the gem icon, matched against the PurchaseApi
        // cost-type values. Any other currency type leaves the end drawable unchanged, so a label
        // that is bound again keeps the icon from its earlier bind.
        if (PurchaseApi.CostType.GOLD.value == dailyLogin.currency_type) {
            mTvNum.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0, 0, R.mipmap.icon_gold5_common, 0
            )
        } else if (PurchaseApi.CostType.STONE.value == dailyLogin.currency_type) {
            mTvNum.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0, 0, R.mipmap.icon_gem3_common, 0
            )
        }
        mTvNum.text = "${dailyLogin.cost}"
    }
}
