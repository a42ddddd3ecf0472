package search;

import com.yy.imui.search.ItemClickListener;

import java.util.ArrayList;

import app.search.ui.SearchResult;

/**
 * A section of the local search screen (contacts, group chats) that shows the hits of the current
 * keyword.
 */
public interface SearchPage {
    /** Clears the hits of the previous keyword. */
    void reset();

    void setItemClickListener(ItemClickListener listener);

    void showResults(ArrayList<SearchResult> results);
}
