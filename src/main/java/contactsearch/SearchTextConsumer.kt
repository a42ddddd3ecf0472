/*
 * Reacts to each emission of search-box text by updating ContactSearchActivity's views and its
 * searchAdapter according to the activity's searchMode. Modes 1 and 6 pass the trimmed keyword to
 * setSearchMode, and mode 7 passes it to search. Mode 2 tracks the keyword and paging itself and
 * only searches from 8 characters up. Any other mode only hides the no-result view.
 */
package contactsearch

import android.text.TextUtils
import android.view.View
import com.yy.imui.contact.search.ContactSearchActivity
import io.reactivex.functions.Consumer

/**
* 输入框输入文字Consumer
*/
class SearchTextConsumer(val activity: ContactSearchActivity): Consumer<CharSequence> {
    /**
     * Runs on every text change; the no-result view is hidden first so a stale empty state does
     * not survive new input, and trimming makes whitespace-only text count as empty.
     */
    override fun accept(charSequence: CharSequence) {
            activity.binding.searchFriendNoResult.visibility = View.GONE
            val keyword = charSequence.toString().trim()

        when (activity.searchMode) {
            1 -> {
                if (!TextUtils.isEmpty(keyword)) {
                    activity.binding.imgSearchDel.visibility = View.VISIBLE
                    activity.searchAdapter.setSearchMode(activity.searchMode, keyword)
                } else {
                    activity.binding.imgSearchDel.visibility = View.GONE
                    activity.searchAdapter.setSearchMode(activity.searchMode, "")
                }
            }
            2 -> if (!TextUtils.isEmpty(keyword)) {
                activity.binding.layoutSearchFromphonebook.visibility = View.GONE
                activity.binding.imgSearchDel.visibility = View.VISIBLE
                activity.binding.tvSearchContactText.text = keyword
                // A changed keyword resets pageIndex to 1 and stores it, so paging restarts;
                // retyping the same keyword keeps the current page.
                if (keyword!=activity.searchKeyword){
                    activity.pageIndex =1
                    activity.searchKeyword = keyword
                }
                // 不足 8 位时只清空结果，不进行搜索
                if (keyword.length < 8) {
                    // Example: "1234567" clears the adapter list, while "12345678" calls search.
                    activity.searchAdapter.apply {
                        items.clear()
                        notifyDataSetChanged()
                    }
                } else {
                    activity.searchAdapter.search(keyword)
                }
            } else {
                // Empty input in mode 2 clears the shown keyword and the results and switches back
                // to the contact-search layout.
                activity.binding.imgSearchDel.visibility = View.GONE
                activity.binding.tvSearchContactText.text = ""
                activity.binding.layoutSearchContactSearch.visibility = View.VISIBLE
                activity.binding.layoutSearchFromphonebook.visibility = View.GONE
                activity.searchAdapter.apply {
                    items.clear()
                    notifyDataSetChanged()
                }
            }
            6 -> {
                if (!TextUtils.isEmpty(keyword)) {
                    activity.binding.imgSearchDel.visibility = View.VISIBLE
                    activity.searchAdapter.setSearchMode(activity.searchMode, keyword)
                } else {
                    activity.binding.imgSearchDel.visibility = View.GONE
                    activity.searchAdapter.setSearchMode(activity.searchMode, "")
                }
            }
            7 -> {
                if (!TextUtils.isEmpty(keyword)) {
                    activity.binding.imgSearchDel.visibility = View.VISIBLE
                    activity.searchAdapter.search(keyword)
                } else {
                    activity.binding.imgSearchDel.visibility = View.GONE
                    // Mode 7 hands empty input to search instead of clearing items itself.
                    activity.searchAdapter.search("")
                }
            }
        }
    }
}
