/*
 * A RelativeLayout that inflates view_one_click_operation_login and shows one of two reward panels
 * for a login activity in place of its title. A caller passes an
 * OperationalActivitiesBean.Activities to showFirstLogin or showDailyLogin. Each method hides the
 * title, reveals its panel, picks a gold or stone icon from currency_type and writes the cost as
 * text. Nothing resets visibility, so calling both methods leaves both panels shown.
 */
package com.belratro.xcommunity.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.velmerio.avg.R
import com.belratro.xcommunity.net.api.PurchaseApi
import com.belratro.xcommunity.net.bean.OperationalActivitiesBean

class OneClickLoginOperationView : RelativeLayout {

    /**
     * Assigned in init, which every constructor calls, so the show methods can use these right
     * after construction.
     */
    lateinit var tvTitle:TextView
    lateinit var firstLoginView: OperationFirstLoginView
    lateinit var dailyLoginView : OperationDailyLoginView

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


    @SuppressLint("CutPasteId")
    fun init(context: Context, attrs: AttributeSet?) {
        //设置填充的layout
        LayoutInflater.from(context).inflate(R.layout.view_one_click_operation_login, this, true)
            .apply {
                tvTitle = findViewById(R.id.tv_title)
                firstLoginView = findViewById(R.id.firstLoginView)
                dailyLoginView = findViewById(R.id.dailyLoginView)
            }
    }


    fun showFirstLogin(firstLogin: OperationalActivitiesBean.Activities){
        tvTitle.visibility = View.GONE
        firstLoginView.visibility = View.VISIBLE
        // The icon goes in the end slot, after the number in reading order. A currency_type that
        // matches neither value keeps whatever end drawable the number already had.
        if(PurchaseApi.CostType.GOLD.value== firstLogin.currency_type){
            firstLoginView.mTvNum.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                R.mipmap.ic_good_gold,
                0
            )
        }
        else if(PurchaseApi.CostType.STONE.value == firstLogin.currency_type){
            firstLoginView.mTvNum.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                R.mipmap.ic_good_stone,
                0
            )
        }
        // cost is shown through its plain toString, with no formatting or grouping.
        firstLoginView.mTvNum.text = firstLogin.cost.toString()
    }


    fun showDailyLogin(firstLogin: OperationalActivitiesBean.Activities){
        tvTitle.visibility = View.GONE
        dailyLoginView.visibility = View.VISIBLE
        // Uses the same currency rule as showFirstLogin, applied to the daily panel.
        if(PurchaseApi.CostType.GOLD.value==firstLogin.currency_type){
            dailyLoginView.mTvNum.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                R.mipmap.ic_good_gold,
                0
            )
        }
        else if(PurchaseApi.CostType.STONE.value== firstLogin.currency_type){
            dailyLoginView.mTvNum.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                R.mipmap.ic_good_stone,
                0
            )
        }
        dailyLoginView.mTvNum.text = firstLogin.cost.toString()
    }
}
