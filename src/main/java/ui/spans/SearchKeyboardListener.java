/*
 * RxJava Consumer that ignores the emitted value and opens the soft keyboard on the search bar's
 * edit field each time it receives one.
 */
package ui.spans;

import com.yy.comm.utils.AppUtils;
import com.yy.comm.widget.SearchBar;
import io.reactivex.functions.Consumer;

public final class SearchKeyboardListener implements Consumer {

    public final SearchBar searchBar;

    @Override
    public final void accept(Object obj) {
        AppUtils.showSoftInput(searchBar.binding.editSearch);
    }

    public SearchKeyboardListener(SearchBar searchBar) {
        this.searchBar = searchBar;
    }
}
