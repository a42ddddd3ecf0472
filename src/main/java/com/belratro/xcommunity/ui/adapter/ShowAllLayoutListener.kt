/*
 * Sets the expand and fold control under a moment's text after the text has been laid out, because
 * line counts and ellipsizing are only known after layout. The listener removes itself on its
 * first call, so each registration runs once. Truncated text shows a "show all" button that
 * toggles maxLines between 10000 and 5. Text that is not truncated but has more than five lines
 * shows the fold label. Shorter text hides the button.
 */
package com.belratro.xcommunity.ui.adapter

import android.view.View
import android.view.ViewTreeObserver
import com.belratro.xcommunity.R

class ShowAllLayoutListener(val holder: MomentsAdapter.CharacterPageVH, val adapter: MomentsAdapter) : ViewTreeObserver.OnGlobalLayoutListener {


    override fun onGlobalLayout() {
        holder.binding.tvContent.viewTreeObserver.removeOnGlobalLayoutListener(this)
        // Being truncated means the text is still limited, so the collapsed state with "show all"
        // applies.
        if (adapter.isContentEllipsized(holder.binding.tvContent)) {
            holder.binding.tvShowAll.visibility = View.VISIBLE
            holder.binding.tvShowAll.text = adapter.context.resources.getString(R.string.str_show_all)
            holder.binding.tvShowAll.setOnClickListener {
                // The state is read from the button's current label, so the label and maxLines
                // must always change together.
                if (holder.binding.tvShowAll.text.toString() == adapter.context.resources.getString(R.string.str_show_all)) {
                    // 10000 lines in effect lifts the limit.
                    holder.binding.tvContent.maxLines = 10000
                    holder.binding.tvShowAll.text = adapter.context.resources.getString(R.string.str_fold)
                } else {
                    holder.binding.tvContent.maxLines = 5
                    holder.binding.tvShowAll.text = adapter.context.resources.getString(R.string.str_show_all)
                }
            }
        } else {
            // More than five lines without ellipsizing means the text is already expanded, for
            // example after a rebind.
            if (holder.binding.tvContent.layout.lineCount > 5) {
                holder.binding.tvShowAll.visibility = View.VISIBLE
                holder.binding.tvShowAll.text = adapter.context.resources.getString(R.string.str_fold)
            } else {
                holder.binding.tvShowAll.visibility = View.GONE
            }
        }
    }
}
