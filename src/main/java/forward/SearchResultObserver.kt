/*
 * Shows forward-screen search results from a list whose first element holds contacts and second
 * holds groups. If both are empty it calls updateSearchState(false, true); otherwise it calls
 * updateSearchState(false, false) and shows and fills each non-empty section.
 */
package forward

import android.view.View
import app.search.ui.SearchResult
import com.yy.imui.ui.ForwardActivity
import io.reactivex.functions.Consumer

class SearchResultObserver(val activity: ForwardActivity) : Consumer<Any?> {

    @Override
    override fun accept(value: Any?) {
        val list = value as List<*>
        if (list.isEmpty()) {
            // An empty outer list leaves the search state unchanged.
            return
        }
        val contacts = list[0] as ArrayList<SearchResult>
        val groups = list[1] as ArrayList<SearchResult>
        if (contacts.isEmpty() && groups.isEmpty()) {
            activity.updateSearchState(false, true)
        } else {
            activity.updateSearchState(false, false)
            val fragment = activity.contactFragment!!
            if (!contacts.isEmpty()) {
                fragment.containerView.setVisibility(View.VISIBLE)
                // The more view appears only for more than three results, for example four
                // contacts; nothing here hides it again.
                if (contacts.size > 3) {
                    fragment.moreView.setVisibility(View.VISIBLE)
                }
                fragment.adapter?.setResults(contacts)
            }

            val groupFragment = activity.groupFragment!!
            if (!groups.isEmpty()) {
                groupFragment.containerView.setVisibility(View.VISIBLE)
                if (groups.size > 3) {
                    groupFragment.moreView.setVisibility(View.VISIBLE)
                }
                groupFragment.adapter?.setResults(groups)
            }
        }

    }

}
