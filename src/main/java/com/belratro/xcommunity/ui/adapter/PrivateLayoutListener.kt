/*
 * Sets the expand and fold control for private moments once tvContent has been laid out, and runs
 * once because it removes itself first. Truncated text gets a "show all" button that toggles
 * maxLines between 10000 and 5. The label shown is the source of truth for which state applies.
 * Text longer than five lines that is not truncated shows the fold label. Otherwise the button is
 * hidden.
 */
package com.belratro.xcommunity.ui.adapter

import android.view.View
import android.view.ViewTreeObserver
import com.belratro.xcommunity.R

class PrivateLayoutListener(val holder: MomentsAdapter.PrivateMomentsVH, val adapter: MomentsAdapter) : ViewTreeObserver.OnGlobalLayoutListener {


    override fun onGlobalLayout() {
        holder.binding.tvContent.viewTreeObserver.removeOnGlobalLayoutListener(this)
        if (adapter.isContentEllipsized(holder.binding.tvContent)) {
            holder.binding.tvShowAll.visibility = View.VISIBLE
            holder.binding.tvShowAll.text = adapter.context.resources.getString(R.string.str_show_all)
            holder.binding.tvShowAll.setOnClickListener {
                // Comparing against the resource string ties the toggle to the label. If the label
                // text changed elsewhere, the click would always take the else branch.
                if (holder.binding.tvShowAll.text.toString() == adapter.context.resources.getString(R.string.str_show_all)) {
                    holder.binding.tvContent.maxLines = 10000
                    holder.binding.tvShowAll.text = adapter.context.resources.getString(R.string.str_fold)
                } else {
                    holder.binding.tvContent.maxLines = 5
                    holder.binding.tvShowAll.text = adapter.context.resources.getString(R.string.str_show_all)
                }
            }
        } else {
            // A layout that is not yet built counts as zero lines, which hides the button.
            if ((holder.binding.tvContent.layout?.lineCount ?: 0) > 5) {
                holder.binding.tvShowAll.visibility = View.VISIBLE
                holder.binding.tvShowAll.text = adapter.context.resources.getString(R.string.str_fold)
            } else {
                holder.binding.tvShowAll.visibility = View.GONE
            }
        }
    }
}
