/*
 * Shows a single-choice list of purchasable products that mixes stone items and gold items in one
 * RecyclerView. onItemViewType sends each position through resolveItemType to one of two
 * registered item types, each with its own layout, bind logic and holder. Both types share
 * selectedPosition. Binding the selected row highlights it and reports its item to
 * mItemSelectListener, and a tap moves the selection and rebinds the old and new rows.
 */
package com.belratro.xcommunity.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.icu.text.DecimalFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter4.BaseMultiItemAdapter
import com.belratro.xcommunity.common.R
import com.belratro.xcommunity.common.databinding.ItemGoldProductBinding
import com.belratro.xcommunity.common.databinding.ItemStoneProductBinding
import com.belratro.xcommunity.net.bean.GoldProductBean
import com.belratro.xcommunity.net.bean.StoneProductBean

/**
 * exchangeRate multiplies the stone counts to give the gold shown on stone rows. Since it is a
 * var, a new value appears only on rows bound after the change.
 */
class ProductListAdapter(data: List<Any>, var exchangeRate: Int) : BaseMultiItemAdapter<Any>(data) {

    companion object {
        const val TYPE_1_STONE = 1

        const val TYPE_2_GOLD = 2

        /**
         * Anything that is not a GoldProductBean falls to the stone type, and the stone bind then
         * skips items that are not StoneProductBean.
         */
        private fun resolveItemType(position: Int, data: List<Any>): Int {
            if (data[position] is GoldProductBean) return TYPE_2_GOLD
            return TYPE_1_STONE
        }

    }

    /**
     * Called during the bind of the selected row with no isInitialized check, so it must be set
     * before the first bind. It fires again each time that row is rebound.
     */
    lateinit var mItemSelectListener: (Any) -> Unit

    /**
     * Starts at 0, so the first row is selected and reported when the list first shows.
     */
    var selectedPosition = 0

    init {
        addItemType(TYPE_1_STONE, object : BaseMultiItemAdapter.OnMultiItemAdapterListener<Any, StoneVH> {
            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): StoneVH {
                val binding = ItemStoneProductBinding.inflate(LayoutInflater.from(context), parent, false)
                return StoneVH(binding)
            }

            @SuppressLint("SetTextI18n")
            override fun onBind(holder: StoneVH, position: Int, item: Any?) {
                if (item == null || item !is StoneProductBean) return
                // The first-charge strip needs both non-empty copy text and at least one gift gem.
                if (!item.operate_copy.isNullOrEmpty() && item.gift_num >= 1) {
                    holder.binding.linFirstCharge.visibility = View.VISIBLE
                    holder.binding.tvFirstCharge.text = item.operate_copy
                    holder.binding.tvGiftGemNum.text = item.gift_num.toString()
                } else {
                    holder.binding.linFirstCharge.visibility = View.GONE
                }

                holder.binding.tvGemNum.text = item.normal_num.toString()
                // The gold shown covers both gift and normal gems. With 10 gift, 100 normal and a
                // rate of 10, this is 110 * 10 = 1100.
                holder.binding.tvExchangeGoldNum.text = ((item.gift_num + item.normal_num) * exchangeRate).toString()

                // cost_rmb is divided by 100 as a float and shown with two decimals. For example,
                // 650 becomes 6.50 and 5 becomes 0.05.
                val price: Float = item.cost_rmb * 1.0f / 100
                val df = DecimalFormat("0.00")
                val priceS = df.format(price)
                holder.binding.tvPrice.text = context.resources.getString(R.string.price, priceS)

                // The click handler captures the position from this bind.
                holder.binding.root.setOnClickListener {
                    onItemSelected(position, it)
                }
                if (position == selectedPosition) {
                    holder.binding.conC.setBackgroundResource(R.drawable.bg_product_item_sel)
                    mItemSelectListener.invoke(item)
                } else {
                    holder.binding.conC.setBackgroundResource(R.drawable.bg_product_item_nor)
                }
            }

            // Both rows are rebound, so the old row loses the highlight and the new one gains it,
            // and the new row's bind fires mItemSelectListener. Tapping the row that is already
            // selected notifies it twice and reports it again.
            private fun onItemSelected(position: Int, view: View) {
                var oldPosition = selectedPosition
                selectedPosition = position
                notifyItemChanged(oldPosition)
                notifyItemChanged(selectedPosition)
            }

        }).addItemType(TYPE_2_GOLD, object : BaseMultiItemAdapter.OnMultiItemAdapterListener<Any, GoldVH> {
            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): GoldVH {
                val binding = ItemGoldProductBinding.inflate(LayoutInflater.from(context), parent, false)
                return GoldVH(binding)
            }

            override fun onBind(holder: GoldVH, position: Int, item: Any?) {
                if (item == null || item !is GoldProductBean) return
                holder.binding.tvGoldNum.text = context.resources.getString(R.string.gold_num, item.num)
                // Gold rows are priced in stones, shown as a plain number.
                holder.binding.tvPrice.text = item.cost_stone.toString()

                holder.binding.root.setOnClickListener {
                    onItemSelected(position, it)
                }
                if (position == selectedPosition) {
                    holder.binding.conC.setBackgroundResource(R.drawable.bg_product_item_sel)
                    mItemSelectListener.invoke(item)
                } else {
                    holder.binding.conC.setBackgroundResource(R.drawable.bg_product_item_nor)
                }
            }

            // This is the same selection update as for stone rows. selectedPosition is shared, so
            // the selection can move between the two types.
            private fun onItemSelected(position: Int, view: View) {
                var oldPosition = selectedPosition
                selectedPosition = position
                notifyItemChanged(oldPosition)
                notifyItemChanged(selectedPosition)
            }

        }).onItemViewType { position, list -> resolveItemType(position, list) }
    }

    /**
     * Holds the binding of a stone row for the stone bind logic.
     */
    class StoneVH(viewBinding: ItemStoneProductBinding) : RecyclerView.ViewHolder(viewBinding.root) {
        val binding = viewBinding
    }

    class GoldVH(viewBinding: ItemGoldProductBinding) : RecyclerView.ViewHolder(viewBinding.root) {
        val binding = viewBinding
    }

}
