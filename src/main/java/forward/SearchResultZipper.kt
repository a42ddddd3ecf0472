package forward

import app.search.ui.SearchResult
import io.reactivex.functions.BiFunction

/**
 * Joins the contact and group hits of one forward search into the two-item list
 * SearchResultObserver reads (contacts at 0, groups at 1).
 */
object SearchResultZipper : BiFunction<ArrayList<SearchResult>, ArrayList<SearchResult>, List<ArrayList<SearchResult>>> {
    override fun apply(contacts: ArrayList<SearchResult>, groups: ArrayList<SearchResult>): List<ArrayList<SearchResult>> {
        return listOf(contacts, groups)
    }
}
